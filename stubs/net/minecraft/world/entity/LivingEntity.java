// Stand-in of Minecraft 1.20.1 (not the real game): hands and the equipment slot of an item.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level) {
        super(level);
    }

    /** getItemInHand */
    public abstract ItemStack m_21120_(InteractionHand hand);

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    /** getEquipmentSlotForItem: armour's own slot, anything else the main hand. */
    public static EquipmentSlot m_147233_(ItemStack stack) {
        return stack.m_41619_() ? EquipmentSlot.MAINHAND : stack.m_41720_().getEquipmentSlot();
    }
}
