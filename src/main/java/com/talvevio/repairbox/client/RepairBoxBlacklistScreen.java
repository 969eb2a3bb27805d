/*
 * Client screen for editing the repair box blacklist. It shows the item ids held in
 * RepairBoxConfig as a three-row scrolling list with a delete button on each visible row, and it
 * has an input slot whose item is added through a confirm button. Add, delete and return each only
 * send a packet to the server. The list is reloaded only by refreshBlacklist, which runs during
 * widget setup and from onBlacklistSynced. Any change to scrollOffset or to the list must be
 * followed by updateDeleteButtons so the row buttons match the visible rows.
 */
package com.talvevio.repairbox.client;

import com.talvevio.repairbox.config.RepairBoxConfig;
import com.talvevio.repairbox.item.ModItems;
import com.talvevio.repairbox.menu.RepairBoxBlacklistMenu;
import com.talvevio.repairbox.network.RepairBoxNetwork;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 黑名单配置Screen。
 * 显示已加入黑名单的物品列表，提供输入槽和确认按钮添加新物品。
 * 使用自定义GUI背景图（repair_box_config.png，176×222）。
 */
public class RepairBoxBlacklistScreen extends AbstractContainerScreen<RepairBoxBlacklistMenu> {

    private static final ResourceLocation BG_TEXTURE =
            new ResourceLocation("repairbox", "textures/gui/repair_box_config.png");

    /**
     * List area in GUI-relative pixels; LIST_HEIGHT 54 equals MAX_VISIBLE_ENTRIES 3 times
     * ENTRY_HEIGHT 18, so the visible rows exactly fill the dark box drawn behind them.
     */
    private static final int LIST_X = 8;
    private static final int LIST_Y = 28;
    private static final int LIST_WIDTH = 160;
    private static final int LIST_HEIGHT = 54;
    private static final int ENTRY_HEIGHT = 18;
    private static final int MAX_VISIBLE_ENTRIES = 3;
    private static final float ITEM_TEXT_SCALE = 0.85f;

    /**
     * Top of the input row; the 16×16 slot graphic is drawn at (SLOT_X, SECTION_Y) and the confirm
     * button starts two pixels above it at CHECK_X.
     */
    private static final int SECTION_Y = 90;
    private static final int LABEL_ITEM_X = 8;

    private static final int SLOT_X = 55;

    private static final int CHECK_X = 152;
    private static final int LABEL_SECTION_Y = 93;

    private Button confirmButton;
    private Button scrollUpButton;
    private Button scrollDownButton;
    private Button boxReturnButton;

    /**
     * Item ids as namespace:path strings, replaced as a whole by refreshBlacklist; on-screen row i
     * shows entry i + scrollOffset.
     */
    private List<String> blacklistedItems = new ArrayList<>();
    /**
     * Index of the first visible entry, kept within 0..max(0, size − 3); with 5 entries it ranges
     * from 0 to 2.
     */
    private int scrollOffset = 0;

    /**
     * Delete buttons currently registered on the screen, kept so the next rebuild can remove them
     * before adding new ones.
     */
    private List<Button> deleteButtons = new ArrayList<>();

    public RepairBoxBlacklistScreen(RepairBoxBlacklistMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        // Matches the 176×222 background texture, which is drawn at exactly this size.
        this.f_97726_ = 176;
        this.f_97727_ = 222;
        // 将玩家物品栏标签移出可见区域
        this.f_97731_ = 1000;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Every button position below is this origin plus a GUI-relative offset.
        int guiLeft = this.f_97735_;
        int guiTop = this.f_97736_;

        // Placed just outside the right edge of the 176-pixel background at guiLeft + 177, next to
        // the repair box icon that the background pass draws at guiLeft + 179, guiTop + 6.
        boxReturnButton = Button.m_253074_(
                Component.m_237115_("button.repairbox.config.return"),
                b -> returnToRepairBox())
                .m_252794_(guiLeft + f_97726_ + 1, guiTop + 4)
                .m_253046_(22, 22)
                .m_253136_();
        this.m_142416_(boxReturnButton);

        // Scroll buttons sit in the list's right column: 8 + 160 − 16 puts them at guiLeft + 152,
        // with up at the list top and down at guiTop + 70, 12 pixels above the list bottom.
        int scrollBtnX = guiLeft + LIST_X + LIST_WIDTH - 16;
        scrollUpButton = Button.m_253074_(
                Component.m_237115_("button.repairbox.config.scroll_up"),
                b -> scroll(-1))
                .m_252794_(scrollBtnX, guiTop + LIST_Y)
                .m_253046_(12, 12)
                .m_253136_();
        this.m_142416_(scrollUpButton);

        scrollDownButton = Button.m_253074_(
                Component.m_237115_("button.repairbox.config.scroll_down"),
                b -> scroll(1))
                .m_252794_(scrollBtnX, guiTop + LIST_Y + LIST_HEIGHT - 12)
                .m_253046_(12, 12)
                .m_253136_();
        this.m_142416_(scrollDownButton);

        confirmButton = Button.m_253074_(
                Component.m_237115_("button.repairbox.blacklist.confirm"),
                b -> confirmBlacklistItem())
                .m_252794_(guiLeft + CHECK_X, guiTop + SECTION_Y - 2)
                .m_253046_(20, 20)
                .m_253136_();
        this.m_142416_(confirmButton);

        // The list must be loaded before the row buttons are built, because updateDeleteButtons
        // sizes itself from blacklistedItems and scrollOffset.
        refreshBlacklist();

        updateDeleteButtons();
    }

    /**
     * Asks the server to switch back to the repair box menu; nothing is closed on the client here.
     */
    private void returnToRepairBox() {
        RepairBoxNetwork.CHANNEL.sendToServer(
                new RepairBoxNetwork.OpenRepairBoxMenuPacket());
    }

    private void scroll(int direction) {
        // Clamps the new offset: with 5 entries maxScroll is 2, so scrolling down from 2 stays at
        // 2 and scrolling up from 0 stays at 0; with 3 or fewer entries the offset stays 0.
        int maxScroll = Math.max(0, blacklistedItems.size() - MAX_VISIBLE_ENTRIES);
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset + direction));
        // Row buttons capture absolute indices, so they must be rebuilt after each offset change.
        updateDeleteButtons();
    }

    private void updateDeleteButtons() {
        // Removes the previous row buttons from the screen first; without this, each rebuild would
        // stack another set of live buttons.
        for (Button btn : deleteButtons) {
            m_169411_(btn);
        }
        deleteButtons.clear();

        int guiLeft = this.f_97735_;
        int guiTop = this.f_97736_;
        // Resolves to guiLeft + 126, left of the scroll column at guiLeft + 152.
        int deleteBtnX = guiLeft + LIST_X + LIST_WIDTH - 42;

        // One button per visible row, at most three and fewer when the list runs out; an empty
        // list gets none.
        for (int i = 0; i < MAX_VISIBLE_ENTRIES && i + scrollOffset < blacklistedItems.size(); i++) {
            // idx is fixed when the button is made, so a click deletes entry idx even if the list
            // changed before the next rebuild.
            final int idx = i + scrollOffset;
            // Row i starts at LIST_Y + 18i; the +3 centres the 12-pixel button in the 18-pixel
            // row.
            int btnY = guiTop + LIST_Y + i * ENTRY_HEIGHT + 3;

            Button deleteBtn = Button.m_253074_(
                    Component.m_237115_("button.repairbox.config.delete"),
                    b -> deleteBlacklistItem(idx))
                    .m_252794_(deleteBtnX, btnY)
                    .m_253046_(12, 12)
                    .m_253136_();
            this.m_142416_(deleteBtn);
            deleteButtons.add(deleteBtn);
        }
    }

    private void deleteBlacklistItem(int index) {
        // Guards against an index captured before the list shrank; an out-of-range click does
        // nothing.
        if (index >= 0 && index < blacklistedItems.size()) {
            String itemId = blacklistedItems.get(index);
            // Only a request is sent; the local list stays unchanged until refreshBlacklist runs
            // again.
            RepairBoxNetwork.CHANNEL.sendToServer(
                    new RepairBoxNetwork.DeleteBlacklistItemPacket(itemId));
        }
    }

    private void refreshBlacklist() {
        // After loading, scrollOffset is clamped so it stays valid if the list shrank: going from
        // 5 to 3 entries turns an offset of 2 into 0.
        blacklistedItems = RepairBoxConfig.getBlacklistedItems();
        int maxScroll = Math.max(0, blacklistedItems.size() - MAX_VISIBLE_ENTRIES);
        if (scrollOffset > maxScroll) {
            scrollOffset = maxScroll;
        }
    }

    private void confirmBlacklistItem() {
        // Reads the item in the menu's input slot; an empty slot makes the confirm button do
        // nothing.
        ItemStack stack = f_97732_.getBlacklistStack();
        if (stack.m_41619_()) return;

        // The registry key becomes the id string sent to the server; a stack with no key is
        // ignored.
        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        if (key == null) return;

        String itemId = key.toString();

        RepairBoxNetwork.CHANNEL.sendToServer(
                new RepairBoxNetwork.AddBlacklistItemPacket(itemId));

        // The slot is cleared right after sending, without waiting for the server to accept the
        // item.
        f_97732_.clearSlot();
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // Background pass in screen coordinates: the texture at its full 176×222 size, then an
        // opaque dark box behind the list.
        RenderSystem.setShaderTexture(0, BG_TEXTURE);
        int x = this.f_97735_;
        int y = this.f_97736_;
        g.m_280163_(BG_TEXTURE, x, y, 0, 0, f_97726_, f_97727_, f_97726_, f_97727_);

        g.m_280509_(x + LIST_X, y + LIST_Y,
               x + LIST_X + LIST_WIDTH, y + LIST_Y + LIST_HEIGHT,
               0xFF333333);

        int slotVisualX = this.f_97735_ + SLOT_X;
        int slotVisualY = this.f_97736_ + SECTION_Y;
        // An 18×18 light frame around a 16×16 dark fill forms the input slot, sized to the 16×16
        // item drawn there in m_88315_.
        g.m_280509_(slotVisualX - 1, slotVisualY - 1, slotVisualX + 17, slotVisualY + 17, 0xFF8B8B8B);
        g.m_280509_(slotVisualX, slotVisualY, slotVisualX + 16, slotVisualY + 16, 0xFF373737);

        // Draws the repair box icon beside the return button, outside the background; the empty
        // check skips drawing an empty stack.
        ItemStack boxStack = new ItemStack(ModItems.REPAIR_BOX.get());
        if (!boxStack.m_41619_()) {
            int iconX = this.f_97735_ + this.f_97726_ + 3;
            int iconY = this.f_97736_ + 6;
            g.m_280480_(boxStack, iconX, iconY);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        // Draws the title, the list header and the input label, then the visible rows.
        g.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040, false);

        // Label coordinates here are relative to the GUI top-left, while the same entries in
        // render add the GUI origin explicitly.
        g.m_280614_(this.f_96547_, Component.m_237115_("screen.repairbox.blacklist_list"),
                LIST_X, LIST_Y - 10, 0x404040, false);

        g.m_280614_(this.f_96547_, Component.m_237115_("screen.repairbox.blacklist.new_item_short"),
                LABEL_ITEM_X, LABEL_SECTION_Y, 0x404040, false);

        // Rows mirror the delete buttons: entry i + scrollOffset at y = LIST_Y + 18i + 1, with the
        // icon at x 12 and the text at x 32.
        for (int i = 0; i < MAX_VISIBLE_ENTRIES && i + scrollOffset < blacklistedItems.size(); i++) {
            int idx = i + scrollOffset;
            String itemId = blacklistedItems.get(idx);
            int entryY = LIST_Y + i * ENTRY_HEIGHT + 1;
            int iconX = LIST_X + 4;
            int textX = LIST_X + 24;

            ItemStack stack = getItemStackFromId(itemId);
            if (!stack.m_41619_()) {
                g.m_280480_(stack, iconX, entryY);
            }

            // An id that resolves to no item is shown as the raw id, with no icon.
            String text = stack.m_41619_() ? itemId : stack.m_41786_().getString();

            // Push and pop keep the 0.85 scale and the offset local to this row; without them each
            // row would be scaled and shifted on top of the previous one.
            PoseStack pose = g.m_280168_();
            pose.m_85836_();
            pose.m_252880_(textX, entryY + 4, 0.0f);
            pose.m_85841_(ITEM_TEXT_SCALE, ITEM_TEXT_SCALE, 1.0f);
            g.m_280056_(this.f_96547_, text, 0, 0, 0xFFFFFF, false);
            pose.m_85849_();
        }

        if (blacklistedItems.size() > MAX_VISIBLE_ENTRIES) {
            // Shows first visible position over number of positions: 5 entries at offset 1 show
            // 2/3.
            String indicator = (scrollOffset + 1) + "/" + (blacklistedItems.size() - MAX_VISIBLE_ENTRIES + 1);
            PoseStack pose = g.m_280168_();
            pose.m_85836_();
            pose.m_252880_(LIST_X + LIST_WIDTH - 25, LIST_Y - 10, 0.0f);
            pose.m_85841_(0.8f, 0.8f, 1.0f);
            g.m_280056_(this.f_96547_, indicator, 0, 0, 0x888888, false);
            pose.m_85849_();
        }
    }

    private ItemStack getItemStackFromId(String itemId) {
        // A malformed id makes the ResourceLocation constructor throw; the catch returns the empty
        // stack, so callers only ever test for empty.
        try {
            ResourceLocation rl = new ResourceLocation(itemId);
            Item item = BuiltInRegistries.f_257033_.m_7745_(rl);
            return item != null ? new ItemStack(item) : ItemStack.f_41583_;
        } catch (Exception e) {
            return ItemStack.f_41583_;
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Dims the world behind the GUI before the parent draws its own layers.
        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);

        // The input item is drawn on top of the painted slot at the same SLOT_X, SECTION_Y
        // position.
        ItemStack inputStack = f_97732_.getBlacklistStack();
        if (!inputStack.m_41619_()) {
            int slotX = this.f_97735_ + SLOT_X;
            int slotY = this.f_97736_ + SECTION_Y;
            g.m_280480_(inputStack, slotX, slotY);
        }

        this.m_280072_(g, mouseX, mouseY);

        // Only the first hovered control in this chain shows its tooltip.
        if (confirmButton.m_5953_(mouseX, mouseY)) {
            g.m_280557_(this.f_96547_,
                    Component.m_237115_("tooltip.repairbox.blacklist.confirm"),
                    mouseX, mouseY);
        } else if (boxReturnButton.m_5953_(mouseX, mouseY)) {
            g.m_280557_(this.f_96547_,
                    Component.m_237115_("tooltip.repairbox.config.return"),
                    mouseX, mouseY);
        } else if (scrollUpButton.m_5953_(mouseX, mouseY)) {
            g.m_280557_(this.f_96547_,
                    Component.m_237115_("tooltip.repairbox.config.scroll_up"),
                    mouseX, mouseY);
        } else if (scrollDownButton.m_5953_(mouseX, mouseY)) {
            g.m_280557_(this.f_96547_,
                    Component.m_237115_("tooltip.repairbox.config.scroll_down"),
                    mouseX, mouseY);
        }

        // At most one delete tooltip is drawn; the break stops at the first hovered button.
        for (Button deleteBtn : deleteButtons) {
            if (deleteBtn.m_5953_(mouseX, mouseY)) {
                g.m_280557_(this.f_96547_,
                        Component.m_237115_("tooltip.repairbox.config.delete"),
                        mouseX, mouseY);
                break;
            }
        }

        // Hovering a row icon's 16×16 area shows the full item tooltip, resolved again from the
        // id; ids that resolve to no item show none.
        for (int i = 0; i < MAX_VISIBLE_ENTRIES && i + scrollOffset < blacklistedItems.size(); i++) {
            int idx = i + scrollOffset;
            int entryY = this.f_97736_ + LIST_Y + i * ENTRY_HEIGHT;
            int iconX = this.f_97735_ + LIST_X + 4;

            if (mouseX >= iconX && mouseX < iconX + 16
                    && mouseY >= entryY && mouseY < entryY + 16) {
                ItemStack stack = getItemStackFromId(blacklistedItems.get(idx));
                if (!stack.m_41619_()) {
                    g.m_280153_(this.f_96547_, stack, mouseX, mouseY);
                }
            }
        }

        // The input slot gets its own item tooltip over the same 16×16 area.
        if (!inputStack.m_41619_()) {
            int slotX = this.f_97735_ + SLOT_X;
            int slotY = this.f_97736_ + SECTION_Y;
            if (mouseX >= slotX && mouseX < slotX + 16
                    && mouseY >= slotY && mouseY < slotY + 16) {
                g.m_280153_(this.f_96547_, inputStack, mouseX, mouseY);
            }
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollDelta) {
        // Any nonzero wheel movement scrolls by one entry, with a positive delta moving up, and is
        // consumed wherever the cursor is, so the parent handler is skipped.
        if (scrollDelta != 0) {
            scroll(scrollDelta > 0 ? -1 : 1);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, scrollDelta);
    }

    /**
     * Reloads the list and rebuilds the row buttons; both steps are needed because the old buttons
     * hold indices into the previous list.
     */
    public void onBlacklistSynced() {
        refreshBlacklist();
        updateDeleteButtons();
    }
}
