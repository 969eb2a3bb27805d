// Stand-in of Minecraft 1.20.1 (not the real game): an item kind, its stack size, durability and
// equipment slot.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Item kind with stack size, durability and slot; use swaps armour here, where Minecraft's base
 * Item only passes.
 */
public class Item {
    private static final List<EquipmentSlot> ARMOUR =
            List.of(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD);
    private final int maxStackSize;
    private final int maxDamage;
    private final EquipmentSlot equipmentSlot;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.equipmentSlot = properties.equipmentSlot;
    }

    /**
     * use: armour is put on, swapped with what the player wears in its slot (inventory slots 36-39:
     * feet, legs, chest, head); a plain item does nothing.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        int worn = ARMOUR.indexOf(equipmentSlot);
        if (worn >= 0) {
            ItemStack held = player.m_21120_(hand);
            player.m_21008_(hand, player.m_150109_().m_8020_(36 + worn));
            player.m_150109_().m_6836_(36 + worn, held);
        }
        return new InteractionResultHolder<>(player.m_21120_(hand));
    }

    /** appendHoverText */
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public EquipmentSlot getEquipmentSlot() {
        return equipmentSlot;
    }

    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;
        private EquipmentSlot equipmentSlot = EquipmentSlot.MAINHAND;

        /** stacksTo */
        public Properties m_41487_(int maxStackSize) {
            // Minecraft throws IllegalStateException when a durability was already set; this stub
            // takes any size.
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties equipmentSlot(EquipmentSlot equipmentSlot) {
            this.equipmentSlot = equipmentSlot;
            return this;
        }
    }
}
