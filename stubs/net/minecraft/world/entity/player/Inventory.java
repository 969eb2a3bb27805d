// Stand-in of Minecraft 1.20.1 (not the real game): 41 slots, 0-8 hotbar, 9-35 main, 36-39 boots,
// leggings, chestplate, helmet, 40 offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public static final int SIZE = 41;
    public static final int OFFHAND_SLOT = 40;

    /** selected: the hotbar slot in hand */
    public int f_35977_;

    public Inventory() {
        super(SIZE);
    }

    /** Merges into equal stacks of slots 0-35, then fills the first empty one; false if some is left. */
    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < 36 && !stack.m_41619_(); slot++) {
            ItemStack held = m_8020_(slot);
            if (!held.m_41619_() && ItemStack.isSameItemSameTags(held, stack)) {
                int amount = Math.min(stack.m_41613_(), held.getMaxStackSize() - held.m_41613_());
                held.setCount(held.m_41613_() + amount);
                stack.m_41774_(amount);
            }
        }
        for (int slot = 0; slot < 36 && !stack.m_41619_(); slot++) {
            if (m_8020_(slot).m_41619_()) {
                ItemStack placed = stack.m_41777_();
                placed.setCount(Math.min(stack.m_41613_(), stack.getMaxStackSize()));
                stack.m_41774_(placed.m_41613_());
                m_6836_(slot, placed);
            }
        }
        return stack.m_41619_();
    }
}
