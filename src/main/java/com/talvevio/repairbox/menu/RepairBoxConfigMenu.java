package com.talvevio.repairbox.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Creative-only config menu holding a single item slot and a value for it.
 */
public class RepairBoxConfigMenu extends AbstractContainerMenu {

    private final Container configSlot;
    /**
     * Starts at 0. Kept in 0..99999 by setValue and reset to 0 by clearSlot.
     */
    private int currentValue = 0;

    public RepairBoxConfigMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        // The buffer is ignored. Both constructors build the same menu.
        this(id, playerInv);
    }

    /**
     * Slot order matters to shift-click: index 0 is the config slot, 1..27 the main inventory,
     * 28..36 the hotbar.
     */
    public RepairBoxConfigMenu(int id, Inventory playerInv) {
        super(ModMenus.REPAIR_BOX_CONFIG_MENU.get(), id);

        this.configSlot = new SimpleContainer(1);

        // Single slot for the material
        this.m_38897_(new Slot(configSlot, 0, 55, 90) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return !stack.m_41619_(); // Any non-empty stack
            }
        });

        // Player inventory
        addPlayerInventory(playerInv, 8, 113);
        addPlayerHotbar(playerInv, 8, 171);
    }

    private void addPlayerInventory(Inventory playerInv, int x, int y) {
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Main inventory indices start at 9, since 0..8 are the hotbar. E.g. row 2, col 3
                // is index 30, drawn at x 62, y 149.
                this.m_38897_(new Slot(playerInv, col + row * 9 + 9, x + col * 18, y + row * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInv, int x, int y) {
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(playerInv, col, x + col * 18, y));
        }
    }

    public void setValue(int value) {
        // E.g. -3 becomes 0 and 120000 becomes 99999.
        this.currentValue = Math.max(0, Math.min(99999, value));
    }

    public int getValue() {
        return currentValue;
    }

    /**
     * Gets the item currently in the config slot.
     */
    public ItemStack getMaterialStack() {
        return configSlot.m_8020_(0);
    }

    /**
     * Clears the slot and resets the value.
     */
    public void clearSlot() {
        configSlot.m_6836_(0, ItemStack.f_41583_);
        currentValue = 0;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays valid only while the player is in creative.
        return player.m_7500_();
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // What is left in the slot goes back to the player when the menu closes.
        this.m_150411_(player, configSlot);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Moves from slot 0 into player slots 1..36, the end being exclusive. Player items go to
        // slot 0 only if it accepts them.
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();

            if (index >= 1) {
                if (this.f_38839_.get(0).m_5857_(stack) && !this.m_38903_(stack, 0, 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else {
                if (!this.m_38903_(stack, 1, 37, false)) {
                    return ItemStack.f_41583_;
                }
            }

            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // Returns a copy of what is left in the source slot.
            return stack.m_41777_();
        }
        return ItemStack.f_41583_;
    }
}
