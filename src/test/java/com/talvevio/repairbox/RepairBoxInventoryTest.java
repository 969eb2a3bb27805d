/*
 * Checks that the stored points on a box stack read back clamped to 0..15000, whether written
 * straight into the stack's data under StoredRepair or through the setter. 14900 + 500 stops at
 * 15000, and adding -50 leaves 100 unchanged instead of subtracting.
 */
package com.talvevio.repairbox;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talvevio.repairbox.item.RepairBoxInventory;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class RepairBoxInventoryTest {
    @Test
    void storedPointsAreClampedToTheCap() {
        ItemStack box = new ItemStack(new Item(new Item.Properties()));
        RepairBoxInventory inventory = new RepairBoxInventory(box);
        box.m_41784_().m_128405_("StoredRepair", 20000);
        assertEquals(15000, inventory.getStoredRepair());
        box.m_41784_().m_128405_("StoredRepair", -5);
        assertEquals(0, inventory.getStoredRepair());
        inventory.setStoredRepair(14900);
        inventory.addStoredRepair(500);
        assertEquals(15000, inventory.getStoredRepair());
        inventory.setStoredRepair(100);
        inventory.addStoredRepair(-50);
        assertEquals(100, inventory.getStoredRepair());
    }
}
