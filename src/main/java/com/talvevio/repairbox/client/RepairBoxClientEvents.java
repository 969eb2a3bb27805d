/*
 * Listens client-side only on the Forge event bus for item tooltip events and tests the hovered
 * stack against the repair box item; the static handler is registered through the
 * EventBusSubscriber annotation.
 */
package com.talvevio.repairbox.client;

import com.talvevio.repairbox.item.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 客户端事件处理——物品提示信息等客户端-only 逻辑。
 */
@Mod.EventBusSubscriber(modid = "repairbox", value = Dist.CLIENT)
public class RepairBoxClientEvents {

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.m_150930_(ModItems.REPAIR_BOX.get())) {
        }
    }
}
