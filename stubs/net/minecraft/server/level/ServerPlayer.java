// Stand-in of Minecraft 1.20.1 (not the real game): the integrated server's player, who opens
// menus, ticks them and sends the client its inventory.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private int containerCounter;
    private final ItemStack[] sentInventory = new ItemStack[Inventory.SIZE];

    public ServerPlayer(Level level) {
        super(level);
    }

    /** openMenu */
    public void m_5893_(MenuProvider provider) {
        openMenu(provider, null);
    }

    /** Closes the open menu, makes the new one and opens it on the client with the extra data. */
    public void openMenu(MenuProvider provider, FriendlyByteBuf extraData) {
        if (containerMenu != null) {
            m_6915_();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        if (menu != null) {
            containerMenu = menu;
            Minecraft.m_91087_().openMenu(menu, extraData, provider.m_5446_());
        }
    }

    @Override
    public void m_6915_() {
        Minecraft.m_91087_().f_91074_.clientSideCloseContainer();
        doCloseContainer();
    }

    public void doCloseContainer() {
        if (containerMenu != null) {
            containerMenu.m_6877_(this);
            containerMenu = null;
        }
    }

    /** A server tick: closes a menu that is no longer valid or broadcasts it, then syncs the inventory. */
    public void tick() {
        if (containerMenu != null) {
            if (containerMenu.m_6875_(this)) {
                containerMenu.m_38946_();
            } else {
                m_6915_();
            }
        }
        Inventory client = Minecraft.m_91087_().f_91074_.m_150109_();
        for (int slot = 0; slot < Inventory.SIZE; slot++) {
            ItemStack stack = m_150109_().m_8020_(slot);
            if (!ItemStack.matches(sentInventory[slot], stack)) {
                sentInventory[slot] = stack.m_41777_();
                client.m_6836_(slot, stack.m_41777_());
            }
        }
    }
}
