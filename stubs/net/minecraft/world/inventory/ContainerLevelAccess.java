// Stand-in of Minecraft 1.20.1 (not the real game).
package net.minecraft.world.inventory;

public interface ContainerLevelAccess {
    /** NULL: a menu bound to no block */
    ContainerLevelAccess f_39287_ = new ContainerLevelAccess() {
    };
}
