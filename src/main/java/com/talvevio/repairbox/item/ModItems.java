/*
 * Registers the repair box item under the repairbox namespace through a deferred register, so
 * REPAIR_BOX is only a handle until register(eventBus) attaches ITEMS to the mod event bus.
 * JobsTest shows two given boxes land one per slot.
 */
package com.talvevio.repairbox.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Items under the "repairbox" namespace. They exist only after register(eventBus) has run.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "repairbox");

    public static final RegistryObject<Item> REPAIR_BOX =
            ITEMS.register("repair_box", () -> new RepairBoxItem(new Item.Properties().m_41487_(1)));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
