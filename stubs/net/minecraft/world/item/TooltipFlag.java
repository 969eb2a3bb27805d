// Stand-in of Minecraft 1.20.1 (not the real game).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {
    };
}
