// Stand-in of Minecraft 1.20.1 (not the real game).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    /** handleInventoryButtonClick: the server's open menu with that id takes the button. */
    public void m_105208_(int containerId, int buttonId) {
        ServerPlayer player = Minecraft.m_91087_().server;
        AbstractContainerMenu menu = player.containerMenu;
        if (menu != null && menu.f_38840_ == containerId && menu.m_6366_(player, buttonId)) {
            menu.m_38946_();
        }
    }
}
