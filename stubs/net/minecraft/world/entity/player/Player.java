// Stand-in of Minecraft 1.20.1 (not the real game): a player with an inventory, a game mode and
// the menu it has open.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private boolean creative;
    public AbstractContainerMenu containerMenu;

    protected Player(Level level) {
        super(level);
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** isCreative */
    public boolean m_7500_() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return inventory.m_8020_(handSlot(hand));
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        inventory.m_6836_(handSlot(hand), stack);
    }

    private int handSlot(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.f_35977_ : Inventory.OFFHAND_SLOT;
    }

    /** closeContainer: closes the open menu on both sides. */
    public abstract void m_6915_();
}
