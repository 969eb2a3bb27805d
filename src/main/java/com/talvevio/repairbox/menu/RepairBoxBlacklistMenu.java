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
 * Creative-only menu with a single slot for choosing an item to blacklist
 * from Repair Box usage.
 */
public class RepairBoxBlacklistMenu extends AbstractContainerMenu {

    /**
     * Local one-slot container. This menu never writes its contents anywhere; closing it gives
     * them back to the player.
     */
    private final Container blacklistSlot;

    public RepairBoxBlacklistMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        this(id, playerInv);
    }

    /**
     * Slot order matters to shift-click: index 0 is the blacklist slot, 1..27 the main inventory,
     * 28..36 the hotbar.
     */
    public RepairBoxBlacklistMenu(int id, Inventory playerInv) {
        super(ModMenus.REPAIR_BOX_BLACKLIST_MENU.get(), id);

        this.blacklistSlot = new SimpleContainer(1);

        // Single slot for the item
        this.m_38897_(new Slot(blacklistSlot, 0, 55, 90) {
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
                // Main inventory indices start at 9, since 0..8 are the hotbar. E.g. row 1, col 0
                // is index 18, drawn at y 131.
                this.m_38897_(new Slot(playerInv, col + row * 9 + 9, x + col * 18, y + row * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInv, int x, int y) {
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(playerInv, col, x + col * 18, y));
        }
    }

    /**
     * Gets the item in the blacklist slot for processing.
     */
    public ItemStack getBlacklistStack() {
        return blacklistSlot.m_8020_(0);
    }

    /**
     * Clears the slot.
     */
    public void clearSlot() {
        blacklistSlot.m_6836_(0, ItemStack.f_41583_);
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
        this.m_150411_(player, blacklistSlot);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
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
