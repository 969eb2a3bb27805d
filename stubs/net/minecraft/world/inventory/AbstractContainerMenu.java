// Stand-in of Minecraft 1.20.1 (not the real game): a menu's slots and data slots, moved between
// and synced to the client's copy of the menu as Minecraft does.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    /** slots */
    public final List<Slot> f_38839_ = new ArrayList<>();
    /** containerId */
    public final int f_38840_;
    private final MenuType<?> menuType;
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private AbstractContainerMenu remote;
    private final List<ItemStack> sentSlots = new ArrayList<>();
    private final List<Integer> sentData = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        sentSlots.add(null);
        return slot;
    }

    /** addDataSlot */
    protected DataSlot m_38895_(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        sentData.add(null);
        return dataSlot;
    }

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** quickMoveStack */
    public abstract ItemStack m_7648_(Player player, int index);

    /** clickMenuButton */
    public boolean m_6366_(Player player, int id) {
        return false;
    }

    /** removed */
    public void m_6877_(Player player) {
    }

    /**
     * clearContainer: gives the container's items back to the player's inventory. Minecraft drops
     * what does not fit; the stand-in has no dropped items, so that is lost.
     */
    protected void m_150411_(Player player, Container container) {
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            player.m_150109_().add(container.m_8020_(slot));
            container.m_6836_(slot, ItemStack.f_41583_);
        }
    }

    /** The server's menu sends its changes to this client menu from now on; nothing is sent yet. */
    public void setRemote(AbstractContainerMenu remote) {
        this.remote = remote;
    }

    /** broadcastChanges: sends the client what changed since it was last sent. */
    public void m_38946_() {
        if (remote == null) {
            return;
        }
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack stack = f_38839_.get(i).m_7993_();
            if (!ItemStack.matches(sentSlots.get(i), stack)) {
                sentSlots.set(i, stack.m_41777_());
                remote.f_38839_.get(i).m_5852_(stack.m_41777_());
            }
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            int value = dataSlots.get(i).m_6501_();
            if (sentData.get(i) == null || sentData.get(i) != value) {
                sentData.set(i, value);
                remote.dataSlots.get(i).m_6422_(value);
            }
        }
    }

    /** moveItemStackTo: merges into equal stacks of the range first, then fills empty slots. */
    protected boolean m_38903_(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        if (stack.getMaxStackSize() > 1) {
            for (int i = 0; i < endIndex - startIndex && !stack.m_41619_(); i++) {
                Slot slot = f_38839_.get(reverseDirection ? endIndex - 1 - i : startIndex + i);
                ItemStack target = slot.m_7993_();
                int max = slot.getMaxStackSize(stack);
                if (!target.m_41619_() && ItemStack.isSameItemSameTags(stack, target) && target.m_41613_() < max) {
                    int amount = Math.min(stack.m_41613_(), max - target.m_41613_());
                    stack.m_41774_(amount);
                    target.setCount(target.m_41613_() + amount);
                    slot.m_6654_();
                    moved = true;
                }
            }
        }
        for (int i = 0; i < endIndex - startIndex && !stack.m_41619_(); i++) {
            Slot slot = f_38839_.get(reverseDirection ? endIndex - 1 - i : startIndex + i);
            if (!slot.m_6657_() && slot.m_5857_(stack)) {
                int amount = Math.min(stack.m_41613_(), slot.getMaxStackSize(stack));
                ItemStack placed = stack.m_41777_();
                placed.setCount(amount);
                stack.m_41774_(amount);
                slot.m_5852_(placed);
                moved = true;
                break;
            }
        }
        return moved;
    }
}
