/*
 * Registers three menu types under the repairbox namespace through a deferred register, which
 * register attaches to the mod event bus. Each type's factory receives the window id, the player
 * inventory and the buffer sent with the open-screen packet, and passes them to the matching menu
 * constructor.
 */
package com.talvevio.repairbox.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    /**
     * Entries are queued when the class loads but only created once register has hooked this
     * register into the bus.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "repairbox");

    public static final RegistryObject<MenuType<RepairBoxMenu>> REPAIR_BOX_MENU =
            MENUS.register("repair_box_menu",
                    () -> IForgeMenuType.create((id, inv, buf) -> new RepairBoxMenu(id, inv, buf)));

    public static final RegistryObject<MenuType<RepairBoxConfigMenu>> REPAIR_BOX_CONFIG_MENU =
            MENUS.register("repair_box_config_menu",
                    () -> IForgeMenuType.create((id, inv, buf) -> new RepairBoxConfigMenu(id, inv, buf)));

    // Blacklist config menu
    public static final RegistryObject<MenuType<RepairBoxBlacklistMenu>> REPAIR_BOX_BLACKLIST_MENU =
            MENUS.register("repair_box_blacklist_menu",
                    () -> IForgeMenuType.create((id, inv, buf) -> new RepairBoxBlacklistMenu(id, inv, buf)));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
