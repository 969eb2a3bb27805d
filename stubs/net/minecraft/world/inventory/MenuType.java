// Stand-in of Minecraft 1.20.1 (not the real game): makes a menu of one kind.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    /** create(int, Inventory) */
    public T m_39985_(int id, Inventory inventory) {
        return factory.create(id, inventory, null);
    }

    public T create(int id, Inventory inventory, FriendlyByteBuf extraData) {
        return factory.create(id, inventory, extraData);
    }
}
