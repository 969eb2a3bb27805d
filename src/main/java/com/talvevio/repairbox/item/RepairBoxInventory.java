/*
 * Keeps a two-slot item handler and a repair-point counter inside the tag of the stack it wraps.
 * The constructor loads the slots from the Inventory entry. Slot contents reach the stack only
 * when saveToItem is called, but every setStoredRepair writes the counter through at once. Counter
 * reads and writes are clamped to 0..MAX_STORED_REPAIR.
 */
package com.talvevio.repairbox.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Two slots (Ore + Tool), stored on the container item's NBT together with
 * the stored repair points.
 */
public class RepairBoxInventory extends ItemStackHandler {

    public static final int ORE_SLOT = 0;
    public static final int TOOL_SLOT = 1;

    public static final int MAX_STORED_REPAIR = 15000;

    private static final String NBT_INVENTORY = "Inventory";
    private static final String NBT_STORED_REPAIR = "StoredRepair";

    /**
     * Both the slot contents and the counter live on this stack's tag, so every read and write
     * goes through it.
     */
    private final ItemStack containerStack;

    public RepairBoxInventory(ItemStack containerStack) {
        super(2);
        this.containerStack = containerStack;
        loadFromItem();
    }

    private void loadFromItem() {
        CompoundTag tag = containerStack.m_41784_();
        // Without a saved Inventory entry the two slots stay as empty as the super constructor
        // built them.
        if (tag.m_128441_(NBT_INVENTORY)) {
            deserializeNBT(tag.m_128469_(NBT_INVENTORY));
        }
    }

    public void saveToItem() {
        CompoundTag tag = containerStack.m_41784_();
        tag.m_128365_(NBT_INVENTORY, serializeNBT());
        // The raw counter is written back unchanged, so saving the slots leaves the stored points
        // as they were.
        tag.m_128405_(NBT_STORED_REPAIR, getStoredRepairRaw());
        containerStack.m_41751_(tag);
    }

    private int getStoredRepairRaw() {
        CompoundTag tag = containerStack.m_41784_();
        return tag.m_128451_(NBT_STORED_REPAIR);
    }

    public int getStoredRepair() {
        int raw = getStoredRepairRaw();
        // Clamps raw values written elsewhere: for example, 20000 reads as 15000 and -5 reads as
        // 0.
        if (raw < 0) return 0;
        if (raw > MAX_STORED_REPAIR) return MAX_STORED_REPAIR;
        return raw;
    }

    public void setStoredRepair(int value) {
        int clamped = Math.max(0, Math.min(MAX_STORED_REPAIR, value));
        CompoundTag tag = containerStack.m_41784_();
        tag.m_128405_(NBT_STORED_REPAIR, clamped);
        containerStack.m_41751_(tag);
    }

    public void addStoredRepair(int amount) {
        // Zero and negative amounts are ignored; adding 4000 to 13000 gives 17000, which
        // setStoredRepair clamps to 15000.
        if (amount <= 0) return;
        int current = getStoredRepair();
        setStoredRepair(current + amount);
    }
}
