/*
 * A container screen for the repair box menu, laid out around a materials slot and a tool slot.
 * m_7856_ computes the positions and adds two RepairBoxButtons that send button ids 0 and 1 with
 * the menu's f_38840_. When the player's m_7500_ check passes, it also adds two buttons that
 * request config or blacklist menus from the server through RepairBoxNetwork. m_7286_ paints the
 * background and a "?" box, m_280003_ draws values read from the menu plus a stored-repair bar,
 * and m_88315_ adds hover tooltips. oreHelpX and oreHelpY are set in m_7856_ and read by both
 * drawing paths, so they hold zero until it has run.
 */
package com.talvevio.repairbox.client;

import com.talvevio.repairbox.menu.RepairBoxMenu;
import com.talvevio.repairbox.network.RepairBoxNetwork;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class RepairBoxScreen extends AbstractContainerScreen<RepairBoxMenu> {

    private static final ResourceLocation BG_TEXTURE =
            new ResourceLocation("repairbox", "textures/gui/repair_box.png");

    /**
     * Side, in pixels, of the square "?" box; it is used both for drawing and for the hover hit
     * test.
     */
    private static final int ORE_HELP_SIZE = 10;
    private RepairBoxButton chargeButton;
    private RepairBoxButton repairButton;
    private Button configButton;
    private Button blacklistButton;

    /**
     * Top-left corner of the "?" box in absolute screen coordinates, the same space the mouse
     * position arrives in.
     */
    private int oreHelpX;
    private int oreHelpY;

    public RepairBoxScreen(RepairBoxMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        // 230 by 202 is the size the background texture is drawn at in m_7286_, and it anchors the
        // admin buttons at the right edge; the next four values are the title label positions used
        // in m_280003_.
        this.f_97726_ = 230;
        this.f_97727_ = 202;
        this.f_97728_ = 105;
        this.f_97729_ = 14;
        this.f_97730_ = 34;
        this.f_97731_ = 110;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Ranuras del donador (izquierda) y del reparador (derecha) a la misma altura
        int slotsRelativeY = 34;
        int oreRelativeX = 90;
        int toolRelativeX = 160;

        // The slot offsets (90, 34) and (160, 34) must match the values repeated in m_280003_;
        // here they are shifted by f_97735_ and f_97736_, so with f_97735_ = 100 the ore slot sits
        // at x 190.
        int oreSlotX = this.f_97735_ + oreRelativeX;
        int oreSlotY = this.f_97736_  + slotsRelativeY;

        int toolSlotX = this.f_97735_ + toolRelativeX;
        int toolSlotY = this.f_97736_  + slotsRelativeY;

        // Icono de ayuda "?" sobre la esquina superior derecha del slot de materiales
        this.oreHelpX = oreSlotX + 16 - ORE_HELP_SIZE;
        this.oreHelpY = oreSlotY - ORE_HELP_SIZE - 2;

        // Each button sits 2 pixels left of and 28 pixels below its slot, leaving room for the
        // "+N" text drawn 19 pixels below the slot.
        int chargeBtnX = oreSlotX - 2;
        int chargeBtnY = oreSlotY + 28;

        int repairBtnX = toolSlotX - 2;
        int repairBtnY = toolSlotY + 28;

        this.chargeButton = new RepairBoxButton(
                chargeBtnX,
                chargeBtnY,
                RepairBoxButton.CONSUMER_TEX,
                Component.m_237119_(),
                b -> {
                    // If the client or its f_91072_ is missing, the click is dropped without
                    // sending anything; the second argument, 0 here and 1 for the repair button,
                    // is the only thing that tells the two clicks apart.
                    if (this.f_96541_ != null && this.f_96541_.f_91072_ != null) {
                        this.f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, 0);
                    }
                }
        );

        this.repairButton = new RepairBoxButton(
                repairBtnX,
                repairBtnY,
                RepairBoxButton.REPAIRER_TEX,
                Component.m_237119_(),
                b -> {
                    if (this.f_96541_ != null && this.f_96541_.f_91072_ != null) {
                        this.f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, 1);
                    }
                }
        );

        this.m_142416_(this.chargeButton);
        this.m_142416_(this.repairButton);

        // The config and blacklist buttons exist only when this check passes; otherwise both
        // fields stay null, which the null checks in m_88315_ depend on.
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null && this.f_96541_.f_91074_.m_7500_()) {
            // Both admin buttons are 20 by 20 and sit 25 pixels in from the right edge, at offsets
            // 5 and 29, which leaves a 4-pixel gap between them.
            this.configButton = Button.m_253074_(Component.m_237115_("button.repairbox.config_button"), button -> {
                openConfigScreen();
            }).m_252987_(
                    this.f_97735_ + this.f_97726_ - 25,
                    this.f_97736_ + 5,
                    20,
                    20
            ).m_253136_();
            this.m_142416_(this.configButton);

            // Botón de blacklist
            this.blacklistButton = Button.m_253074_(Component.m_237115_("button.repairbox.blacklist_button"), button -> {
                openBlacklistScreen();
            }).m_252987_(
                    this.f_97735_ + this.f_97726_ - 25,
                    this.f_97736_ + 29,
                    20,
                    20
            ).m_253136_();
            this.m_142416_(this.blacklistButton);
        }
    }

    private void openConfigScreen() {
        // Without a player nothing is sent; otherwise m_6915_ runs on the player before the
        // request packet goes out, and openBlacklistScreen follows the same order.
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
        this.f_96541_.f_91074_.m_6915_();
        RepairBoxNetwork.CHANNEL.sendToServer(
                new RepairBoxNetwork.OpenConfigMenuPacket()
        );
    }

    private void openBlacklistScreen() {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;

        this.f_96541_.f_91074_.m_6915_();
        RepairBoxNetwork.CHANNEL.sendToServer(
                new RepairBoxNetwork.OpenBlacklistMenuPacket()
        );
    }

    @Override
    protected void m_7286_(GuiGraphics gfx, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderTexture(0, BG_TEXTURE);
        int x = this.f_97735_;
        int y = this.f_97736_;
        // The whole background is drawn from texture origin (0, 0) at the panel's offset, using
        // the size set in the constructor.
        gfx.m_280218_(BG_TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

        String s = "?";
        int w = this.f_96547_.m_92895_(s);
        int h = this.f_96547_.f_92710_;
        // Centers the glyph inside the box using integer division: a glyph 6 pixels wide gives (10
        // - 6) / 2 = 2, and a line height of 9 gives (10 - 9) / 2 = 0.
        int tx = oreHelpX + (ORE_HELP_SIZE - w) / 2;
        int ty = oreHelpY + (ORE_HELP_SIZE - h) / 2;
        gfx.m_280056_(this.f_96547_, s, tx, ty, 0xFFFFFF, false);
    }

    @Override
    protected void m_280003_(GuiGraphics gfx, int mouseX, int mouseY) {
        // Coordinates in this method leave out the f_97735_ and f_97736_ offsets, so they are
        // relative to the panel, like the title positions.
        gfx.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040, false);
        gfx.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x404040, false);

        // Posiciones relativas de los slots para centrar los textos
        int slotsRelativeY = 34;
        int oreRelativeX = 90;
        int toolRelativeX = 160;

        int oreSlotX = oreRelativeX;
        int toolSlotX = toolRelativeX;

        // Textos justo debajo de los slots
        int leftTextY = slotsRelativeY + 19;
        int rightTextY = slotsRelativeY + 19;

        // The potential is shown only when it is positive, at 0.9 scale, centered on the slot's
        // middle x of 98; text 12 pixels wide gives drawX = 98 - 5.4 = 92.6.
        int potential = this.f_97732_.getOreSlotPotential();
        if (potential > 0) {
            String potStr = "+" + potential;
            float scale = 0.9f;
            int w = this.f_96547_.m_92895_(potStr);
            float oreCenter = oreSlotX + 8;
            float drawX = oreCenter - (w * scale) / 2f;
            float drawY = leftTextY;

            // Push, translate, scale and pop keep the scale confined to this one string; drawing
            // at (0, 0) after the translate makes drawX and drawY unscaled.
            PoseStack pose = gfx.m_280168_();
            pose.m_85836_();
            pose.m_252880_(drawX, drawY, 0);
            pose.m_85841_(scale, scale, 1f);
            gfx.m_280056_(this.f_96547_, potStr, 0, 0, 0x55FF55, false);
            pose.m_85849_();
        }

        int toolDmg = 0;
        // Slot index 6 is taken as the tool slot, and the size check avoids an out-of-range get
        // when the menu has fewer slots.
        int toolSlotIndex = 6;
        if (toolSlotIndex < this.f_97732_.f_38839_.size()) {
            ItemStack toolStack = this.f_97732_.f_38839_.get(toolSlotIndex).m_7993_();
            if (!toolStack.m_41619_() && toolStack.m_41763_()) {
                int currentDamage = toolStack.m_41773_();
                if (currentDamage > 0) {
                    int stored = this.f_97732_.getStoredRepairSynced();
                    // The figure shows the repair that can actually be applied, capped by both
                    // values: damage 120 with 50 stored shows "+50", and damage 30 with 50 stored
                    // shows "+30".
                    toolDmg = Math.min(currentDamage, stored);
                }
            }
        }

        if (toolDmg > 0) {
            String dmgStr = "+" + toolDmg;
            float scale = 0.8f;
            int w = this.f_96547_.m_92895_(dmgStr);
            float toolCenter = toolSlotX + 8;
            float drawX = toolCenter - (w * scale) / 2f;
            float drawY = rightTextY;

            PoseStack pose = gfx.m_280168_();
            pose.m_85836_();
            pose.m_252880_(drawX, drawY, 0);
            pose.m_85841_(scale, scale, 1f);
            gfx.m_280056_(this.f_96547_, dmgStr, 0, 0, 0x55FF55, false);
            pose.m_85849_();
        }

        // ======= BARRA DE REPARACIÓN GLOBAL (REPAIR POOL) =======
        // La barra se queda justo en el centro entre los dos slots
        int barCenterX = (oreSlotX + toolSlotX) / 2 + 8;
        // Y se coloca ligeramente por debajo de las etiquetas
        int barY = rightTextY + 30;

        // Valores sincronizados desde servidor
        int stored = this.f_97732_.getStoredRepairSynced();
        int max = RepairBoxMenu.MAX_REPAIR;
        // Raising max to at least 1 keeps the ratio below from dividing by zero or by a negative
        // number.
        if (max < 1) max = 1;

        // Dimensiones de la barra
        int barWidth = 40;
        int barHeight = 6;
        int barX = barCenterX - barWidth / 2;

        // Calcular ratio de llenado
        float ratio = stored / (float) max;
        // Clamping means a stored value above max draws a full bar, while the text still shows the
        // raw numbers.
        if (ratio < 0f) ratio = 0f;
        if (ratio > 1f) ratio = 1f;

        // Fondo de la barra (oscuro)
        int barBgColor = 0xFF303030;
        gfx.m_280509_(barX, barY, barX + barWidth, barY + barHeight, barBgColor);

        // Relleno (verde) según cantidad almacenada
        int filledWidth = (int) (barWidth * ratio);
        if (filledWidth > 0) {
            int filledColor = 0xFF55FF55;
            gfx.m_280509_(barX, barY, barX + filledWidth, barY + barHeight, filledColor);
        }

        // Texto de valor: "stored / max" centrado encima de la barra
        String text = stored + " / " + max;
        float textScale = 0.5f;
        int textW = this.f_96547_.m_92895_(text);
        float textDrawX = barCenterX - (textW * textScale) / 2f;
        // At half scale the text sits half a line height plus 2 pixels above the bar's top edge.
        float textDrawY = barY - this.f_96547_.f_92710_ * textScale - 2f;

        PoseStack pose = gfx.m_280168_();
        pose.m_85836_();
        pose.m_252880_(textDrawX, textDrawY, 0);
        pose.m_85841_(textScale, textScale, 1f);
        gfx.m_280056_(this.f_96547_, text, 0, 0, 0xFFFFFF, false);
        pose.m_85849_();
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // m_280273_ runs before the superclass render, so whatever it draws ends up beneath the
        // panel and slots.
        m_280273_(gfx);
        super.m_88315_(gfx, mouseX, mouseY, partialTick);

        // The hit test is half-open and uses the absolute box position, so it covers exactly the
        // 10 by 10 pixels of the drawn box.
        if (mouseX >= oreHelpX && mouseX < oreHelpX + ORE_HELP_SIZE &&
                mouseY >= oreHelpY && mouseY < oreHelpY + ORE_HELP_SIZE) {
            List<RepairBoxMenu.OreEntry> entries = this.f_97732_.getAllConfiguredOres();
            // An empty list from the menu gets a single "no materials" line instead of a header
            // with no entries.
            if (entries.isEmpty()) {
                gfx.m_280557_(this.f_96547_, Component.m_237115_("tooltip.repairbox.no_materials"), mouseX, mouseY);
            } else {
                List<Component> lines = new ArrayList<>();
                lines.add(Component.m_237115_("tooltip.repairbox.header"));
                for (RepairBoxMenu.OreEntry e : entries) {
                    // Each line shows the stack's display name as plain text and its repair value,
                    // in the order the menu returns them.
                    String itemName = e.stack().m_41786_().getString();
                    int repair = e.value();
                    lines.add(Component.m_237110_("tooltip.repairbox.entry", itemName, repair));
                }
                gfx.m_280666_(this.f_96547_, lines, mouseX, mouseY);
            }
        }
        // These tooltips are only possible when the admin buttons were created in m_7856_.
        if (configButton != null && configButton.m_5953_(mouseX, mouseY)) {
            gfx.m_280557_(this.f_96547_, Component.m_237115_("tooltip.repairbox.config_button"), mouseX, mouseY);
        }

        if (blacklistButton != null && blacklistButton.m_5953_(mouseX, mouseY)) {
            gfx.m_280557_(this.f_96547_, Component.m_237115_("tooltip.repairbox.blacklist_button"), mouseX, mouseY);
        }

        // Runs last, after the custom tooltips.
        this.m_280072_(gfx, mouseX, mouseY);
    }
}
