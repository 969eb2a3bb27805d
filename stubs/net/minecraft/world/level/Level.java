// Stand-in of Minecraft 1.20.1 (not the real game): a level is only its side here.
package net.minecraft.world.level;

public class Level {
    /** isClientSide */
    public final boolean f_46443_;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }
}
