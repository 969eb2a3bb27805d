// Stand-in of Minecraft 1.20.1 (not the real game): the client, with its screen, font and player,
// and the integrated server's player beside it.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class Minecraft {
    /** The GUI-scaled window. */
    public static final int WIDTH = 480;
    public static final int HEIGHT = 270;
    private static Minecraft instance;

    /** screen */
    public Screen f_91080_;
    /** font */
    public final Font f_91062_ = new Font();
    /** player */
    public LocalPlayer f_91074_;
    /** gameMode */
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    /** The integrated server's player. */
    public ServerPlayer server;

    public Minecraft() {
        instance = this;
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    public void setScreen(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    /** Opens the server's new menu here: the client's copy, every slot sent, then its screen. */
    public void openMenu(AbstractContainerMenu serverMenu, FriendlyByteBuf extraData, Component title) {
        Screen screen = MenuScreens.create(serverMenu.getType(), serverMenu.f_38840_, f_91074_.m_150109_(),
                extraData, title);
        if (screen == null) {
            return;
        }
        AbstractContainerMenu menu = ((AbstractContainerScreen<?>) screen).getMenu();
        f_91074_.containerMenu = menu;
        serverMenu.setRemote(menu);
        serverMenu.m_38946_();
        setScreen(screen);
    }
}
