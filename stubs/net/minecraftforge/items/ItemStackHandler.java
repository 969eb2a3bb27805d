// Stand-in of Forge 47 (not the real loader): a list of item slots that round-trips through NBT.
package net.minecraftforge.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler {
    protected List<ItemStack> stacks;

    public ItemStackHandler(int size) {
        stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_));
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
    }

    /**
     * Slots are saved as a compound keyed by slot number, unlike Forge, which writes an Items list
     * of tags each carrying a Slot byte.
     */
    public CompoundTag serializeNBT() {
        CompoundTag items = new CompoundTag();
        for (int slot = 0; slot < stacks.size(); slot++) {
            if (!stacks.get(slot).m_41619_()) {
                items.m_128365_(String.valueOf(slot), stacks.get(slot).save());
            }
        }
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("Items", items);
        nbt.m_128405_("Size", stacks.size());
        return nbt;
    }

    public void deserializeNBT(CompoundTag nbt) {
        stacks = new ArrayList<>(Collections.nCopies(nbt.m_128451_("Size"), ItemStack.f_41583_));
        CompoundTag items = nbt.m_128469_("Items");
        for (int slot = 0; slot < stacks.size(); slot++) {
            if (items.m_128441_(String.valueOf(slot))) {
                stacks.set(slot, ItemStack.of(items.m_128469_(String.valueOf(slot))));
            }
        }
    }
}
