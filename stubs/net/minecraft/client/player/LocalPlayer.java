// Stand-in of Minecraft 1.20.1 (not the real game): the client's player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level) {
        super(level);
    }

    /** closeContainer: the screen goes, and the server closes its menu. */
    @Override
    public void m_6915_() {
        clientSideCloseContainer();
        Minecraft.m_91087_().server.doCloseContainer();
    }

    public void clientSideCloseContainer() {
        Minecraft.m_91087_().setScreen(null);
        containerMenu = null;
    }
}
