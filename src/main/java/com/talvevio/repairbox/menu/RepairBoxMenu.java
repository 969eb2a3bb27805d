/*
 * Backs the repair box screen, which is opened from a held box item. It adds five armor and
 * offhand slots, an ore slot and a tool slot from the box's item-backed inventory, and then the
 * player's 36 inventory slots, in that order. Menu button 0 turns ore into stored repair points
 * capped at MAX_REPAIR, and button 1 spends those points to lower the tool's damage. Both buttons
 * act only on the server, then save the box and broadcast. Ore values come from configured
 * 'id=value' lines, and a config blacklist keeps items out of the tool slot.
 */
package com.talvevio.repairbox.menu;

import com.talvevio.repairbox.config.RepairBoxConfig;
import com.talvevio.repairbox.item.RepairBoxInventory;
import com.talvevio.repairbox.item.RepairBoxItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class RepairBoxMenu extends AbstractContainerMenu {

    // Slot indices within the BOX (0,1)
    public static final int ORE_SLOT = RepairBoxInventory.ORE_SLOT;
    public static final int TOOL_SLOT = RepairBoxInventory.TOOL_SLOT;

    // UI tuning
    private static final int PLAYER_INV_X_OFFSET = 26;
    private static final int PLAYER_INV_Y_OFFSET = 36;

    /**
     * Upper bound for stored points; charging only ever uses the room left below it.
     */
    public static final int MAX_REPAIR = RepairBoxInventory.MAX_STORED_REPAIR;

    /**
     * The ore and tool slots, both button actions and every save go through this box inventory.
     */
    private final RepairBoxInventory inventory;
    private final ContainerLevelAccess access;

    // Synced stored repair amount
    private int storedRepairSynced = 0;

    public RepairBoxMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        // The buffer is not read; the box stack is taken from the player's selected hotbar slot,
        // which is the main-hand item.
        this(id, playerInv, playerInv.m_8020_(playerInv.f_35977_));
    }

    public RepairBoxMenu(int id, Inventory playerInv, ItemStack containerStack) {
        super(ModMenus.REPAIR_BOX_MENU.get(), id);
        this.access = ContainerLevelAccess.f_39287_;
        this.inventory = new RepairBoxInventory(containerStack);

        // Armor/Offhand column
        int armorX = 34;
        int baseArmorY = 12;

        // Slot indices: 36=boots,37=leggings,38=chest,39=head,40=offhand
        this.m_38897_(new ArmorSlot(playerInv, 39, armorX, baseArmorY, EquipmentSlot.HEAD));
        this.m_38897_(new ArmorSlot(playerInv, 38, armorX, baseArmorY + 18, EquipmentSlot.CHEST));
        this.m_38897_(new ArmorSlot(playerInv, 37, armorX, baseArmorY + 36, EquipmentSlot.LEGS));
        this.m_38897_(new ArmorSlot(playerInv, 36, armorX, baseArmorY + 54, EquipmentSlot.FEET));
        this.m_38897_(new OffhandSlot(playerInv, 40, armorX, baseArmorY + 72));

        // Slots for ORE and TOOL
        int baseSlotY = 34;

        int oreSlotX = 90;
        int toolSlotX = 160;

        // Added after the five equipment slots, so the ore slot is menu index 5 and the tool slot
        // is index 6.
        this.m_38897_(new SlotItemHandler(inventory, ORE_SLOT, oreSlotX, baseSlotY) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Only items with a positive configured repair value may be placed here.
                return RepairBoxMenu.this.getRepairValue(stack) > 0;
            }

            @Override
            public void m_6654_() {
                super.m_6654_();
                // Each change to the slot is also handed to saveToItem, so edits are saved at once
                // rather than only on button clicks, shift-clicks or closing.
                RepairBoxMenu.this.inventory.saveToItem();
            }
        });

        this.m_38897_(new SlotItemHandler(inventory, TOOL_SLOT, toolSlotX, baseSlotY) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Accepts damageable items that are not blacklisted; the same test guards
                // shift-click routing and repair.
                return stack.m_41763_() && !RepairBoxMenu.this.isBlacklisted(stack);
            }

            @Override
            public void m_6654_() {
                super.m_6654_();
                RepairBoxMenu.this.inventory.saveToItem();
            }
        });

        // Player inventory: 9x3 main + 9 hotbar
        addPlayerInventory(playerInv);
        addPlayerHotbar(playerInv);

        // Sync stored repair from box to client
        this.m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                // Server reads from inventory
                return RepairBoxMenu.this.inventory.getStoredRepair();
            }

            @Override
            public void m_6422_(int value) {
                // Runs on the client when the server's value arrives; the screen reads it through
                // getStoredRepairSynced.
                RepairBoxMenu.this.storedRepairSynced = value;
            }
        });
    }

    private void addPlayerInventory(Inventory playerInv) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9 to 35 form the main grid, after hotbar indices 0 to
                // 8. For example, row 1, col 2 gives 2 + 9 + 9 = 20.
                int idx = col + row * 9 + 9;
                int x = 8 + col * 18 + PLAYER_INV_X_OFFSET;
                // With the offsets, row 0 col 0 sits at x 34, y 120, and each cell is 18 pixels
                // from the next.
                int y = 84 + row * 18 + PLAYER_INV_Y_OFFSET;
                this.m_38897_(new Slot(playerInv, idx, x, y));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInv) {
        for (int col = 0; col < 9; col++) {
            int x = 8 + col * 18 + PLAYER_INV_X_OFFSET;
            // The hotbar sits at y 178, four pixels below the end of the third main row, which
            // starts at y 156.
            int y = 142 + PLAYER_INV_Y_OFFSET;
            this.m_38897_(new Slot(playerInv, col, x, y));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // Keep the UI open while the player is holding (main or off hand) the RepairBox
        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();
        // Checks the item type only, so any box in either hand keeps the menu valid.
        return (main.m_41720_() instanceof RepairBoxItem) || (off.m_41720_() instanceof RepairBoxItem);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // An out-of-range index or an empty slot returns the empty stack, meaning nothing moved.
        if (index < 0 || index >= this.f_38839_.size()) {
            return ItemStack.f_41583_;
        }

        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack stackInSlot = slot.m_7993_();
        // The merge calls below shrink stackInSlot in place, so this copy keeps the original for
        // the return value.
        ItemStack result = stackInSlot.m_41777_();

        // These indices mirror the constructor's slot order: 0-4 equipment, 5 ore, 6 tool, 7-42
        // player. End bounds are exclusive.
        final int ORE_INDEX = 5;
        final int TOOL_INDEX = 6;
        final int BOX_SLOTS_START = 5;
        final int BOX_SLOTS_END = 7;
        final int PLAYER_START = 7;
        final int PLAYER_END = 43;

        boolean moved = false;

        // An item that is both ore and a valid tool goes to the tool slot only if the ore slot
        // took none of it.
        if (index >= PLAYER_START) {
            if (getRepairValue(stackInSlot) > 0) {
                moved = this.m_38903_(stackInSlot, ORE_INDEX, TOOL_INDEX, false);
            }
            if (!moved && stackInSlot.m_41763_() && !isBlacklisted(stackInSlot)) {
                moved = this.m_38903_(stackInSlot, TOOL_INDEX, BOX_SLOTS_END, false);
            }

            if (!moved) {
                return ItemStack.f_41583_;
            }
        } else if (index >= BOX_SLOTS_START && index < BOX_SLOTS_END) {
            moved = this.m_38903_(stackInSlot, PLAYER_START, PLAYER_END, false);
            if (!moved) {
                return ItemStack.f_41583_;
            }
        } else {
            // For equipment and offhand slots, the tool slot is tried first and then the player
            // inventory.
            if (stackInSlot.m_41763_() && !isBlacklisted(stackInSlot)) {
                moved = this.m_38903_(stackInSlot, TOOL_INDEX, BOX_SLOTS_END, false);
            }
            if (!moved) {
                moved = this.m_38903_(stackInSlot, PLAYER_START, PLAYER_END, false);
            }
            if (!moved) {
                return ItemStack.f_41583_;
            }
        }

        // An emptied source slot is set to the empty stack; otherwise it is only marked changed.
        if (stackInSlot.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        slot.m_142406_(player, stackInSlot);

        // Only the server saves the box and broadcasts, and it does so after every successful
        // move.
        if (!player.m_9236_().f_46443_) {
            inventory.saveToItem();
            m_38946_();
        }

        return stackInSlot.m_41619_() ? ItemStack.f_41583_ : result;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Saving on close covers any change that no slot or button has already saved.
        if (!player.m_9236_().f_46443_) {
            inventory.saveToItem();
        }
    }

    @Override
    public boolean m_6366_(Player player, int id) {
        // On the client the click counts as handled without acting; the server does the work, so
        // state changes only once.
        if (player.m_9236_().f_46443_) {
            return true;
        }

        if (id == 0) {
            // Charge from ORE slot
            chargeFromOreSlot();
            inventory.saveToItem();
            m_38946_();
            return true;
        } else if (id == 1) {
            repairItemFromPool();
            inventory.saveToItem();
            m_38946_();
            return true;
        }
        // Button ids other than 0 and 1 fall back to the default handling.
        return super.m_6366_(player, id);
    }

    private void chargeFromOreSlot() {
        ItemStack ore = inventory.getStackInSlot(ORE_SLOT);
        if (ore.m_41619_()) {
            return;
        }

        int valuePer = getRepairValue(ore);
        if (valuePer <= 0) {
            return;
        }

        int stored = inventory.getStoredRepair();
        int capacityLeft = MAX_REPAIR - stored;
        if (capacityLeft <= 0) {
            return;
        }

        // Integer division leaves partial items unused. With 250 room and value 100, two items are
        // used and 200 points are added; with 50 room nothing is used.
        int maxItemsUsable = capacityLeft / valuePer;
        if (maxItemsUsable <= 0) {
            return;
        }

        // Clamped to the stack size, so a single item with 250 room and value 100 adds only 100.
        int used = Math.min(maxItemsUsable, ore.m_41613_());
        if (used <= 0) {
            return;
        }

        ore.m_41774_(used);
        // The stack is shrunk in place and then written back, or cleared when it runs out, so the
        // inventory sees the change.
        inventory.setStackInSlot(ORE_SLOT, ore.m_41619_() ? ItemStack.f_41583_ : ore);
        inventory.addStoredRepair(used * valuePer);
    }

    private void repairItemFromPool() {
        ItemStack tool = inventory.getStackInSlot(TOOL_SLOT);
        if (tool.m_41619_() || !tool.m_41763_()) {
            return;
        }

        if (isBlacklisted(tool)) {
            return;
        }

        int damage = tool.m_41773_();
        if (damage <= 0) {
            return;
        }

        int stored = inventory.getStoredRepair();
        if (stored <= 0) {
            return;
        }

        // Example: damage 120 with 80 stored repairs 80, leaving damage 40 and 0 stored. Damage 30
        // with 80 stored leaves 50 stored.
        int toUse = Math.min(damage, stored);

        int newDamage = damage - toUse;
        int newStored = stored - toUse;

        tool.m_41721_(newDamage);
        inventory.setStoredRepair(newStored);
    }

    public RepairBoxInventory getInventory() {
        return inventory;
    }

    // Client-facing stored repair (synced)
    public int getStoredRepairSynced() {
        return storedRepairSynced;
    }

    // Potential repair amount if the ORE slot were converted into stored repair. The screen calls
    // it on the client, where only the synced value follows the stored points.
    public int getOreSlotPotential() {
        // Repeats chargeFromOreSlot's steps using the synced stored value and returns the points
        // that click would add, without changing anything.
        ItemStack ore = inventory.getStackInSlot(ORE_SLOT);
        if (ore.m_41619_()) {
            return 0;
        }
        int valuePer = getRepairValue(ore);
        if (valuePer <= 0) {
            return 0;
        }
        int stored = getStoredRepairSynced();
        int capacityLeft = MAX_REPAIR - stored;
        if (capacityLeft <= 0) {
            return 0;
        }
        int maxItemsUsable = capacityLeft / valuePer;
        if (maxItemsUsable <= 0) {
            return 0;
        }
        int used = Math.min(maxItemsUsable, ore.m_41613_());
        if (used <= 0) {
            return 0;
        }
        return used * valuePer;
    }

    // How much damage would be removed from the tool if you process the TOOL slot now
    public int getProjectedRepairAmount() {
        // Uses the same guards and gives the same result as repairItemFromPool, but changes
        // nothing. It reads stored points from the inventory, not from the synced field.
        ItemStack tool = inventory.getStackInSlot(TOOL_SLOT);
        if (tool.m_41619_() || !tool.m_41763_()) {
            return 0;
        }
        if (isBlacklisted(tool)) {
            return 0;
        }
        int damage = tool.m_41773_();
        if (damage <= 0) {
            return 0;
        }
        int stored = inventory.getStoredRepair();
        if (stored <= 0) {
            return 0;
        }
        return Math.min(damage, stored);
    }

    // Read all configured ore items
    public record OreEntry(ItemStack stack, int value) {}

    /**
     * Each entry is an item stack of count one paired with its positive configured value. Blank,
     * malformed, non-positive and unregistered lines are skipped, and a duplicate line gives a
     * duplicate entry.
     */
    public List<OreEntry> getAllConfiguredOres() {
        List<OreEntry> out = new ArrayList<>();
        for (String raw : RepairBoxConfig.ORE_REPAIR_VALUES.get()) {
            String line = raw.trim();
            if (line.isEmpty()) continue;
            if (!line.contains("=")) continue;
            // The limit of 2 splits only at the first '='; 'a=b=c' leaves 'b=c' as the value,
            // which fails to parse and is skipped.
            String[] parts = line.split("=", 2);
            if (parts.length != 2) continue;

            String itemId = parts[0].trim();
            String valueStr = parts[1].trim();

            int value;
            try {
                value = Integer.parseInt(valueStr);
            } catch (NumberFormatException e) {
                continue;
            }
            if (value <= 0) continue;

            ResourceLocation rl;
            try {
                // A malformed id throws here, and that line is skipped.
                rl = new ResourceLocation(itemId);
            } catch (Exception e) {
                continue;
            }
            Optional<Item> itemOpt = BuiltInRegistries.f_257033_.m_6612_(rl);
            if (itemOpt.isEmpty()) continue;

            ItemStack stack = new ItemStack(itemOpt.get());
            out.add(new OreEntry(stack, value));
        }
        return out;
    }

    // --- helpers ---
    private int getRepairValue(ItemStack stack) {
        if (stack.m_41619_()) {
            return 0;
        }
        // The key is compared as its full 'namespace:path' string, so config ids must include the
        // namespace to match.
        ResourceLocation key = stack.m_220173_().m_203543_().map(k -> k.m_135782_()).orElse(null);
        if (key == null) {
            return 0;
        }
        String id = key.toString();

        // The first line whose id matches and whose value parses wins. Zero or negative values are
        // returned as they are, and callers treat anything of 0 or less as not ore.
        for (String raw : RepairBoxConfig.ORE_REPAIR_VALUES.get()) {
            String line = raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (!line.contains("=")) {
                continue;
            }

            String[] parts = line.split("=", 2);
            if (parts.length != 2) {
                continue;
            }

            String itemId = parts[0].trim();
            String valueStr = parts[1].trim();

            if (!itemId.equals(id)) {
                continue;
            }

            try {
                return Integer.parseInt(valueStr);
            } catch (NumberFormatException ignored) {
                // skip bad entries safely
            }
        }
        return 0;
    }

    private boolean isBlacklisted(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        // Looks up the item's registry id and passes its string form to the config blacklist.
        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        if (key == null) {
            return false;
        }
        return RepairBoxConfig.isBlacklisted(key.toString());
    }

    // --- Armor and offhand slots ---
    private static class ArmorSlot extends Slot {
        /**
         * The equipment slot this menu slot stands for; only items whose natural slot matches may
         * be placed.
         */
        private final EquipmentSlot slotType;

        public ArmorSlot(Inventory playerInv, int index, int x, int y, EquipmentSlot slotType) {
            super(playerInv, index, x, y);
            this.slotType = slotType;
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            // Items with no armor slot report the main hand here, so they never match and are
            // refused.
            EquipmentSlot natural = LivingEntity.m_147233_(stack);
            return natural == slotType;
        }
    }

    /**
     * The offhand slot accepts any item, unlike the armor slots.
     */
    private static class OffhandSlot extends Slot {
        public OffhandSlot(Inventory playerInv, int index, int x, int y) {
            super(playerInv, index, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return true;
        }
    }
}
