// Stand-in of Minecraft 1.20.1 (not the real game): a screen over a menu, centred in the window.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    /** imageWidth */
    protected int f_97726_ = 176;
    /** imageHeight */
    protected int f_97727_ = 166;
    /** titleLabelX */
    protected int f_97728_ = 8;
    /** titleLabelY */
    protected int f_97729_ = 6;
    /** inventoryLabelX */
    protected int f_97730_ = 8;
    /** inventoryLabelY */
    protected int f_97731_ = 166 - 94;
    /** menu */
    protected final T f_97732_;
    /** playerInventoryTitle */
    protected final Component f_169604_;
    /** leftPos */
    protected int f_97735_;
    /** topPos */
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237115_("container.inventory");
    }

    public T getMenu() {
        return f_97732_;
    }

    /** init: centres the image. */
    @Override
    protected void m_7856_() {
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    /** renderBg */
    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** renderLabels */
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
    }

    /** render: the background, the widgets, then the slots' items and the labels from leftPos/topPos. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(f_97735_, f_97736_, 0);
        for (Slot slot : f_97732_.f_38839_) {
            if (slot.m_6657_()) {
                graphics.m_280480_(slot.m_7993_(), slot.x, slot.y);
            }
        }
        // The game also draws the hovered slot's highlight and the item carried on the cursor at
        // this stage, and this stub draws neither.
        m_280003_(graphics, mouseX, mouseY);
        pose.m_85849_();
    }

    /** renderTooltip: the item of the slot under the mouse. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.x;
            int y = f_97736_ + slot.y;
            // The game shows no tooltip while the cursor carries an item, and this stub has no
            // such check.
            if (slot.m_6657_() && mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                graphics.m_280153_(f_96547_, slot.m_7993_(), mouseX, mouseY);
            }
        }
    }
}
