/*
 * Shows a scrollable list of repair materials read from RepairBoxConfig.getMaterialEntries and a
 * slot with a numeric field to add or update one entry. Three rows are shown at a time, starting
 * at scrollOffset, and each visible row gets its own delete button. Add, delete and return
 * requests go to the server through RepairBoxNetwork.CHANNEL, and none of them changes the local
 * list. The list is re-read only in m_7856_ and onMaterialsSynced. Any change to scrollOffset or
 * to the list must be followed by updateDeleteButtons, so that each button's captured index
 * matches the row drawn beside it.
 */
package com.talvevio.repairbox.client;

import com.talvevio.repairbox.config.RepairBoxConfig;
import com.talvevio.repairbox.item.ModItems;
import com.talvevio.repairbox.menu.RepairBoxConfigMenu;
import com.talvevio.repairbox.network.RepairBoxNetwork;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class RepairBoxConfigScreen extends AbstractContainerScreen<RepairBoxConfigMenu> {
    /**
     * Drawn whole in m_7286_, stretched over the 176×222 panel set in the constructor.
     */
    private static final ResourceLocation BG_TEXTURE = new ResourceLocation("repairbox", "textures/gui/repair_box_config.png");
    
    // Layout constants
    private static final int LIST_X = 8;
    private static final int LIST_Y = 28;
    private static final int LIST_WIDTH = 160;
    /**
     * Equals MAX_VISIBLE_ENTRIES times ENTRY_HEIGHT (3 × 18 = 54), so the dark list box holds
     * exactly the visible rows.
     */
    private static final int LIST_HEIGHT = 54;
    private static final int ENTRY_HEIGHT = 18;
    private static final int MAX_VISIBLE_ENTRIES = 3;
    private static final float ITEM_TEXT_SCALE = 0.85F;

    /**
     * The add row sits at y 90, just below the list box, which ends at 28 + 54 = 82.
     */
    private static final int SECTION_Y = 90;
    private static final int LABEL_MATERIAL_X = 8;
    private static final int SLOT_X = 55;
    private static final int LABEL_VALUE_X = 76;
    private static final int INPUT_X = 105;
    private static final int CHECK_X = 152;
    /**
     * Labels sit 3 px below the row top that the slot and the input box share.
     */
    private static final int LABEL_SECTION_Y = SECTION_Y + 3;
    
    private EditBox valueInput;
    private Button confirmButton;
    private Button scrollUpButton;
    private Button scrollDownButton;
    private Button boxReturnButton;
    
    /**
     * Replaced as a whole by refreshMaterialList and never edited in place, so deletions show up
     * only after the next sync.
     */
    private List<RepairBoxConfig.MaterialEntry> existingMaterials = new ArrayList<>();
    /**
     * Index of the first visible entry, kept between 0 and size − 3 (or 0 when there are fewer
     * than 3 entries).
     */
    private int scrollOffset = 0;
    /**
     * Holds the delete widgets currently added, so updateDeleteButtons can pass each one to
     * m_169411_ before building new ones.
     */
    private List<Button> deleteButtons = new ArrayList<>();

    public RepairBoxConfigScreen(RepairBoxConfigMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        // 176×222 matches the background texture, which is drawn at this size without scaling.
        this.f_97726_ = 176;
        this.f_97727_ = 222;
        // Moves the player inventory label off-screen
        this.f_97731_ = 1000;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        // Widget positions are absolute, built from f_97735_ and f_97736_, while the text drawn in
        // m_280003_ uses the layout constants alone.
        int guiLeft = this.f_97735_;
        int guiTop = this.f_97736_;
        
        // The 22×22 button sits just outside the panel's right edge at (left + 177, top + 4), and
        // the box icon drawn in m_7286_ at (left + 179, top + 6) falls inside it.
        this.boxReturnButton = Button.m_253074_(Component.m_237115_("button.repairbox.config.return"),
                button -> returnToRepairBox())
                .m_252794_(guiLeft + this.f_97726_ + 1, guiTop + 4)
                .m_253046_(22, 22)
                .m_253136_();
        this.m_142416_(this.boxReturnButton);
        
        // x = 8 + 160 − 16 = 152 from the left edge. The up button is at the list top (y 28); the
        // down button is at 28 + 54 − 12 = 70, so its bottom lines up with the list bottom at 82.
        int scrollBtnX = guiLeft + LIST_X + LIST_WIDTH - 16;
        this.scrollUpButton = Button.m_253074_(Component.m_237115_("button.repairbox.config.scroll_up"),
                button -> scroll(-1))
                .m_252794_(scrollBtnX, guiTop + LIST_Y)
                .m_253046_(12, 12)
                .m_253136_();
        this.m_142416_(this.scrollUpButton);
        
        this.scrollDownButton = Button.m_253074_(Component.m_237115_("button.repairbox.config.scroll_down"),
                button -> scroll(1))
                .m_252794_(scrollBtnX, guiTop + LIST_Y + LIST_HEIGHT - 12)
                .m_253046_(12, 12)
                .m_253136_();
        this.m_142416_(this.scrollDownButton);
        
        // Placed 2 px above the row top with height 20, so it spans y 88 to 108 around the 16-px
        // slot and field.
        this.confirmButton = Button.m_253074_(Component.m_237115_("button.repairbox.config.confirm"),
                button -> confirmMaterial())
                .m_252794_(guiLeft + CHECK_X, guiTop + SECTION_Y - 2)
                .m_253046_(20, 20)
                .m_253136_();
        this.m_142416_(this.confirmButton);
        
        // The filter accepts only digits, and the empty string is allowed. With at most 5
        // characters the largest value is 99999, so parsing in confirmMaterial can fail only on an
        // empty field.
        this.valueInput = new EditBox(this.f_96547_, guiLeft + INPUT_X, guiTop + SECTION_Y, 45, 16,
                Component.m_237115_("screen.repairbox.config.value"));
        this.valueInput.m_94199_(5);
        this.valueInput.m_94144_("0");
        this.valueInput.m_94153_(s -> s.matches("\\d*"));
        this.m_142416_(this.valueInput);
        
        // The list must be loaded first, because updateDeleteButtons counts its buttons from
        // existingMaterials.
        refreshMaterialList();
        updateDeleteButtons();
    }

    private void returnToRepairBox() {
        RepairBoxNetwork.CHANNEL.sendToServer(new RepairBoxNetwork.OpenRepairBoxMenuPacket());
    }

    /**
     * Clamps to the last full page. For example, with 5 entries maxScroll is 2, so offset 2 plus 1
     * gives 3, which is clamped back to 2.
     */
    private void scroll(int direction) {
        int maxScroll = Math.max(0, existingMaterials.size() - MAX_VISIBLE_ENTRIES);
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset + direction));
        updateDeleteButtons();
    }

    /**
     * Old buttons are removed first. Otherwise buttons bound to old indices would stay on screen
     * under the new rows.
     */
    private void updateDeleteButtons() {
        for (Button btn : deleteButtons) {
            this.m_169411_(btn);
        }
        deleteButtons.clear();
        
        int guiLeft = this.f_97735_;
        int guiTop = this.f_97736_;
        
        // Relative x = 8 + 160 − 48 + 6 = 126, so the 12-px button ends at 138, clear of the
        // scroll buttons at 152.
        int deleteBtnX = guiLeft + LIST_X + LIST_WIDTH - 48 + 6;
        
        for (int i = 0; i < Math.min(MAX_VISIBLE_ENTRIES, existingMaterials.size()); i++) {
            // The lambda captures this per-row idx, so each button deletes the entry that was
            // shown on its row when the buttons were last rebuilt.
            int idx = i + scrollOffset;
            if (idx >= existingMaterials.size()) break;
            
            // Rows are 18 px tall and the button is 12 px, so a 3-px offset centres it vertically
            // in its row.
            int btnY = guiTop + LIST_Y + i * ENTRY_HEIGHT + 3;
            
            Button deleteBtn = Button.m_253074_(Component.m_237115_("button.repairbox.config.delete"),
                    button -> deleteMaterial(idx))
                    .m_252794_(deleteBtnX, btnY)
                    .m_253046_(12, 12)
                    .m_253136_();
            this.m_142416_(deleteBtn);
            deleteButtons.add(deleteBtn);
        }
    }

    /**
     * The bounds check covers a list that has been replaced since the button was made. The server
     * is sent the item id, not the index.
     */
    private void deleteMaterial(int index) {
        if (index >= 0 && index < existingMaterials.size()) {
            RepairBoxConfig.MaterialEntry entry = existingMaterials.get(index);
            RepairBoxNetwork.CHANNEL.sendToServer(
                    new RepairBoxNetwork.DeleteMaterialPacket(entry.itemId())
            );
        }
    }

    /**
     * Pulls the offset back when the list shrinks. For example, an offset of 2 with 5 entries
     * becomes 0 if a sync leaves 3 entries.
     */
    private void refreshMaterialList() {
        existingMaterials = RepairBoxConfig.getMaterialEntries();
        int maxScroll = Math.max(0, existingMaterials.size() - MAX_VISIBLE_ENTRIES);
        if (scrollOffset > maxScroll) {
            scrollOffset = maxScroll;
        }
    }

    /**
     * Returns without feedback on an empty slot, an item with no registry key, an empty field or a
     * value of 0. Because the field defaults to "0", the player must type a positive number before
     * anything is sent.
     */
    private void confirmMaterial() {
        ItemStack stack = this.f_97732_.getMaterialStack();
        if (stack.m_41619_()) return;
        
        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        if (key == null) return;
        
        String itemId = key.toString();
        int value;
        try {
            value = Integer.parseInt(this.valueInput.m_94155_());
        } catch (NumberFormatException e) {
            return;
        }
        
        if (value <= 0) return;
        
        RepairBoxNetwork.CHANNEL.sendToServer(
                new RepairBoxNetwork.AddOrUpdateMaterialPacket(itemId, value)
        );
        
        // After sending, the slot is cleared and the field reset, so pressing confirm again does
        // nothing until new input is given.
        this.f_97732_.clearSlot();
        this.valueInput.m_94144_("0");
    }

    @Override
    protected void m_7286_(GuiGraphics gfx, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderTexture(0, BG_TEXTURE);
        int x = this.f_97735_;
        int y = this.f_97736_;
        // The texture is 176×222, the size of the GUI, and is drawn whole.
        gfx.m_280163_(BG_TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
        
        gfx.m_280509_(x + LIST_X, y + LIST_Y, x + LIST_X + LIST_WIDTH, y + LIST_Y + LIST_HEIGHT, 0xFF333333);
        
        int slotVisualX = this.f_97735_ + SLOT_X;
        int slotVisualY = this.f_97736_ + SECTION_Y;
        // An 18×18 grey border with a 16×16 dark inside, matching the box where the material stack
        // is drawn in m_88315_.
        gfx.m_280509_(slotVisualX - 1, slotVisualY - 1, slotVisualX + 17, slotVisualY + 17, 0xFF8B8B8B);
        gfx.m_280509_(slotVisualX, slotVisualY, slotVisualX + 16, slotVisualY + 16, 0xFF373737);
        
        ItemStack boxStack = new ItemStack(ModItems.REPAIR_BOX.get());
        if (!boxStack.m_41619_()) {
            int iconX = this.f_97735_ + this.f_97726_ + 3;
            int iconY = this.f_97736_ + 4 + 2;
            gfx.m_280480_(boxStack, iconX, iconY);
        }
    }

    /**
     * Coordinates here are panel-relative, unlike the absolute ones used in m_88315_.
     */
    @Override
    protected void m_280003_(GuiGraphics gfx, int mouseX, int mouseY) {
        gfx.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040, false);
        
        gfx.m_280614_(this.f_96547_, Component.m_237115_("screen.repairbox.config.materials_list"), 
                LIST_X, LIST_Y - 10, 0x404040, false);
        
        gfx.m_280614_(this.f_96547_, Component.m_237115_("screen.repairbox.config.new_material_short"), 
                LABEL_MATERIAL_X, LABEL_SECTION_Y, 0x404040, false);
        
        gfx.m_280614_(this.f_96547_, Component.m_237115_("screen.repairbox.config.repair_value_short"),
                LABEL_VALUE_X, LABEL_SECTION_Y, 0x404040, false);
        
        // Walks the same visible window as updateDeleteButtons and the hover loop in m_88315_, so
        // all three must agree on the row order and offset.
        for (int i = 0; i < Math.min(MAX_VISIBLE_ENTRIES, existingMaterials.size()); i++) {
            int idx = i + scrollOffset;
            if (idx >= existingMaterials.size()) break;
            
            RepairBoxConfig.MaterialEntry entry = existingMaterials.get(idx);
            // Positions here omit leftPos and topPos, while the hover checks in render add them.
            // Row layout changes must be made in both places.
            int entryY = LIST_Y + i * ENTRY_HEIGHT + 1;
            
            int iconX = LIST_X + 4;
            int textX = 32;
            
            ItemStack stack = getItemStackFromId(entry.itemId());
            if (!stack.m_41619_()) {
                gfx.m_280480_(stack, iconX, entryY);
            }
            
            // The value text is scaled to 0.85. The push and pop keep the translate and scale from
            // affecting later drawing.
            String text = "= " + entry.value();
            PoseStack pose = gfx.m_280168_();
            pose.m_85836_();
            pose.m_252880_(textX, entryY + 4, 0.0F);
            pose.m_85841_(ITEM_TEXT_SCALE, ITEM_TEXT_SCALE, 1.0f);
            gfx.m_280056_(this.f_96547_, text, 0, 0, 0xFFFFFF, false);
            pose.m_85849_();
        }
        
        // Shows the first visible row against the number of scroll positions. For example, 5
        // entries at offset 1 give "2/3".
        if (existingMaterials.size() > MAX_VISIBLE_ENTRIES) {
            String indicator = (scrollOffset + 1) + "/" + (existingMaterials.size() - MAX_VISIBLE_ENTRIES + 1);
            PoseStack pose = gfx.m_280168_();
            pose.m_85836_();
            pose.m_252880_(LIST_X + LIST_WIDTH - 25, LIST_Y - 10, 0.0F);
            pose.m_85841_(0.8f, 0.8f, 1.0f);
            gfx.m_280056_(this.f_96547_, indicator, 0, 0, 0x888888, false);
            pose.m_85849_();
        }
    }

    /**
     * Any exception while building the id, such as one from a malformed string, yields an empty
     * stack. A row with a bad id then draws only its value text and shows no tooltip.
     */
    private ItemStack getItemStackFromId(String itemId) {
        try {
            ResourceLocation rl = new ResourceLocation(itemId);
            Item item = BuiltInRegistries.f_257033_.m_7745_(rl);
            return item != null ? new ItemStack(item) : ItemStack.f_41583_;
        } catch (Exception e) {
            return ItemStack.f_41583_;
        }
    }

    /**
     * Order matters: first m_280273_, then the superclass pass, then the material stack on top,
     * then m_280072_, and the custom tooltips come last so they overlay everything else.
     */
    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(gfx);
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
        
        ItemStack inputStack = this.f_97732_.getMaterialStack();
        if (!inputStack.m_41619_()) {
            int slotX = this.f_97735_ + SLOT_X;
            int slotY = this.f_97736_ + SECTION_Y;
            gfx.m_280480_(inputStack, slotX, slotY);
        }
        
        this.m_280072_(gfx, mouseX, mouseY);
        
        // The else-if chain shows at most one button tooltip per frame.
        if (confirmButton.m_5953_(mouseX, mouseY)) {
            gfx.m_280557_(this.f_96547_, Component.m_237115_("tooltip.repairbox.config.confirm"), mouseX, mouseY);
        } else if (boxReturnButton.m_5953_(mouseX, mouseY)) {
            gfx.m_280557_(this.f_96547_, Component.m_237115_("tooltip.repairbox.config.return"), mouseX, mouseY);
        } else if (scrollUpButton.m_5953_(mouseX, mouseY)) {
            gfx.m_280557_(this.f_96547_, Component.m_237115_("tooltip.repairbox.config.scroll_up"), mouseX, mouseY);
        } else if (scrollDownButton.m_5953_(mouseX, mouseY)) {
            gfx.m_280557_(this.f_96547_, Component.m_237115_("tooltip.repairbox.config.scroll_down"), mouseX, mouseY);
        }
        
        // Only the first hovered delete button gets a tooltip.
        for (int i = 0; i < deleteButtons.size(); i++) {
            Button deleteBtn = deleteButtons.get(i);
            if (deleteBtn.m_5953_(mouseX, mouseY)) {
                gfx.m_280557_(this.f_96547_, Component.m_237115_("tooltip.repairbox.config.delete"), mouseX, mouseY);
                break;
            }
        }
        
        for (int i = 0; i < Math.min(MAX_VISIBLE_ENTRIES, existingMaterials.size()); i++) {
            int idx = i + scrollOffset;
            if (idx >= existingMaterials.size()) break;
            
            // These hover boxes use absolute coordinates and 16×16 icon bounds, matching the icons
            // drawn in m_280003_.
            int entryY = this.f_97736_ + LIST_Y + i * ENTRY_HEIGHT;
            int iconX = this.f_97735_ + LIST_X + 4;
            if (mouseX >= iconX && mouseX < iconX + 16 && mouseY >= entryY && mouseY < entryY + 16) {
                ItemStack stack = getItemStackFromId(existingMaterials.get(idx).itemId());
                if (!stack.m_41619_()) {
                    gfx.m_280153_(this.f_96547_, stack, mouseX, mouseY);
                }
            }
        }
        
        if (!inputStack.m_41619_()) {
            int slotX = this.f_97735_ + SLOT_X;
            int slotY = this.f_97736_ + SECTION_Y;
            if (mouseX >= slotX && mouseX < slotX + 16 && mouseY >= slotY && mouseY < slotY + 16) {
                gfx.m_280153_(this.f_96547_, inputStack, mouseX, mouseY);
            }
        }
    }

    /**
     * Each wheel event moves exactly one row, whatever its size. A positive delta moves up (−1)
     * and a negative one moves down. Returning true keeps the event from reaching the superclass;
     * a zero delta is passed on.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollDelta) {
        if (scrollDelta != 0) {
            scroll(scrollDelta > 0 ? -1 : 1);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, scrollDelta);
    }

    /**
     * Re-reads the entries and then rebuilds the delete buttons. The first step clamps
     * scrollOffset to the new size, so the second step never creates buttons for rows past the
     * end.
     */
    public void onMaterialsSynced() {
        refreshMaterialList();
        updateDeleteButtons();
    }
}
