// Stand-in of Forge 47 (not the real loader): a menu slot over one slot of an ItemStackHandler.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final ItemStackHandler itemHandler;

    public SlotItemHandler(ItemStackHandler itemHandler, int index, int xPosition, int yPosition) {
        super(new SimpleContainer(0), index, xPosition, yPosition);
        this.itemHandler = itemHandler;
    }

    @Override
    public ItemStack m_7993_() {
        return itemHandler.getStackInSlot(getContainerSlot());
    }

    @Override
    public void m_5852_(ItemStack stack) {
        itemHandler.setStackInSlot(getContainerSlot(), stack);
        m_6654_();
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        // Accepts any non-empty stack; Forge also asks the handler's isItemValid for that slot.
        return !stack.m_41619_();
    }
}
