/*
 * Limits a repair box slot to items that have a positive value in the configured ore list. The
 * list entries have the form "itemId=value".
 */
package com.talvevio.repairbox.menu;

import com.talvevio.repairbox.config.RepairBoxConfig;
import com.talvevio.repairbox.item.RepairBoxInventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class OreSlot extends SlotItemHandler {
    public OreSlot(RepairBoxInventory inv, int index, int x, int y) {
        super(inv, index, x, y);
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return getConfiguredValue(stack) > 0;
    }

    // Looks up the item's registry id in the "itemId=value" config entries
    private int getConfiguredValue(ItemStack stack) {
        // Empty stacks get 0, so the slot refuses them.
        if (stack.m_41619_()) return 0;

        ResourceLocation key = stack.m_220173_()
                .m_203543_()
                .map(resourceKey -> resourceKey.m_135782_())
                .orElse(null);

        // Without a registry key the item counts as unconfigured.
        if (key == null) return 0;

        String id = key.toString();
        for (String entry : RepairBoxConfig.ORE_REPAIR_VALUES.get()) {
            String line = entry.trim();
            if (line.isEmpty() || !line.contains("=")) continue;

            // For example, "mod:ore=200" splits into two parts, while "mod:ore=" gives one part
            // and "a=b=c" gives three, so those two are skipped.
            String[] parts = line.split("=");
            if (parts.length != 2) continue;

            String itemId = parts[0].trim();
            String valueStr = parts[1].trim();

            // The first matching entry with a parseable number wins, so later duplicates are never
            // read.
            if (!itemId.equals(id)) continue;

            try {
                // A zero or negative configured value is returned as is, and the slot then rejects
                // the item.
                return Integer.parseInt(valueStr);
            } catch (NumberFormatException e) {
                // Invalid value, keep looking
            }
        }

        return 0;
    }
}
