/*
 * Defines a usable item that opens the repair box menu for the stack in the using hand and shows a
 * fixed three-line tooltip. On the server, a menu provider builds a RepairBoxMenu around that held
 * stack. The open packet carries the selected hotbar index, and the client-side menu factory
 * registered in ModMenus receives it through the buffer. The client itself opens nothing here.
 */
package com.talvevio.repairbox.item;

import com.talvevio.repairbox.menu.RepairBoxMenu;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class RepairBoxItem extends Item {

    public RepairBoxItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The provider below captures this exact stack object, so the server menu works on the
        // stack that is in the hand.
        ItemStack stack = player.m_21120_(hand);

        // The menu is opened only on the server side, where the player is cast to ServerPlayer.
        if (!level.f_46443_) {
            MenuProvider provider = new MenuProvider() {
                @Override
                public Component m_5446_() {
                    return Component.m_237115_("screen.repairbox.repair_box");
                }

                @Override
                public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
                    // Only the server builds its menu straight from the held stack; the client
                    // builds its own from the packet buffer.
                    return new RepairBoxMenu(id, inv, stack);
                }
            };

            // The selected hotbar slot is sent along so the client can find the box
            NetworkHooks.openScreen((ServerPlayer) player, provider, buf -> buf.m_130130_(player.m_150109_().f_35977_));
        }

        // The same client-side flag that guards the menu opening selects the result returned here.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.repairbox.repair_box.line1").m_130940_(ChatFormatting.GRAY));
        // An empty component leaves a blank line between the gray and purple lines.
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("tooltip.repairbox.repair_box.line2").m_130940_(ChatFormatting.DARK_PURPLE));
    }
}
