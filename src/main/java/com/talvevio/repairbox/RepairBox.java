package com.talvevio.repairbox;

import com.talvevio.repairbox.client.RepairBoxConfigScreen;
import com.talvevio.repairbox.client.RepairBoxScreen;
import com.talvevio.repairbox.config.RepairBoxConfig;
import com.talvevio.repairbox.item.ModItems;
import com.talvevio.repairbox.menu.ModMenus;
import com.talvevio.repairbox.network.RepairBoxNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@Mod(RepairBox.MODID)
public class RepairBox {
    public static final String MODID = "repairbox";

    /**
     * Mod entry point. It registers the config, items, menus and network on the mod event bus,
     * then hooks common setup and screen registration.
     */
    public RepairBox(IEventBus modEventBus, ModContainer modContainer) {
        // Registered as COMMON, so the same config file is loaded on both client and server.
        modContainer.registerConfig(ModConfig.Type.COMMON, RepairBoxConfig.SERVER_SPEC);
        ModItems.register(modEventBus);
        ModMenus.register(modEventBus);
        RepairBoxNetwork.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerScreens);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // 公共初始化
    }

    /**
     * Links each menu type to the client screen opened for it. A menu with no screen here has
     * nothing to show on the client.
     */
    private void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.REPAIR_BOX_MENU.get(),
                (menu, playerInv, title) -> new RepairBoxScreen(menu, playerInv, title));
        event.register(ModMenus.REPAIR_BOX_CONFIG_MENU.get(),
                (menu, playerInv, title) -> new RepairBoxConfigScreen(menu, playerInv, title));
    }
}
