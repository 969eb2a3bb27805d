package com.talvevio.repairbox;

import com.talvevio.repairbox.client.RepairBoxBlacklistScreen;
import com.talvevio.repairbox.client.RepairBoxConfigScreen;
import com.talvevio.repairbox.client.RepairBoxScreen;
import com.talvevio.repairbox.config.RepairBoxConfig;
import com.talvevio.repairbox.item.ModItems;
import com.talvevio.repairbox.menu.ModMenus;
import com.talvevio.repairbox.network.RepairBoxNetwork;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(RepairBox.MODID)
public class RepairBox {
    public static final String MODID = "repairbox";

    /**
     * Mod entry point. It registers the config, items, menus and network on the mod event bus,
     * then hooks common setup and screen registration.
     */
    public RepairBox() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Registered as COMMON, so the same config file is loaded on both client and server.
        RepairBoxConfig.register();
        ModItems.register(modEventBus);
        ModMenus.register(modEventBus);
        RepairBoxNetwork.register();

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerScreens);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // 公共初始化
    }

    /**
     * Links each menu type to the client screen opened for it. A menu with no screen here has
     * nothing to show on the client. Constructor references keep the client-only screen classes
     * out of this class's method signatures, so a dedicated server never loads them.
     */
    private void registerScreens(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenus.REPAIR_BOX_MENU.get(), RepairBoxScreen::new);
            MenuScreens.m_96206_(ModMenus.REPAIR_BOX_CONFIG_MENU.get(), RepairBoxConfigScreen::new);
            MenuScreens.m_96206_(ModMenus.REPAIR_BOX_BLACKLIST_MENU.get(), RepairBoxBlacklistScreen::new);
        });
    }
}
