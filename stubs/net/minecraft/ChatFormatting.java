// Stand-in of Minecraft 1.20.1 (not the real game): the formatting codes the mod names.
package net.minecraft;

public enum ChatFormatting {
    GRAY,
    DARK_PURPLE
}
