// Stand-in of Minecraft 1.20.1 (not the real game): the screen made for each menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    private MenuScreens() {
    }

    /** register */
    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type,
            ScreenConstructor<M, U> factory) {
        SCREENS.put(type, factory);
    }

    public static boolean hasScreen(MenuType<?> type) {
        return SCREENS.containsKey(type);
    }

    /** Makes the client's menu through its type and the screen for it; null where none is registered. */
    @SuppressWarnings("unchecked")
    public static Screen create(MenuType<?> type, int id, Inventory inventory, FriendlyByteBuf extraData,
            Component title) {
        ScreenConstructor<AbstractContainerMenu, ?> factory =
                (ScreenConstructor<AbstractContainerMenu, ?>) SCREENS.get(type);
        return factory == null ? null : factory.create(type.create(id, inventory, extraData), inventory, title);
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
