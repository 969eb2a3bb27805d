/*
 * Button drawn from its own 20×20 texture in place of the default look, with its message centred
 * on top in white. The texture is chosen per instance at construction; CONSUMER_TEX and
 * REPAIRER_TEX are the two provided choices.
 */
package com.talvevio.repairbox.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * 自定义纹理按钮。
 * 渲染背景图标（20×20）+ 中央文字标签。
 */
public class RepairBoxButton extends Button {

    public static final ResourceLocation CONSUMER_TEX =
            new ResourceLocation("repairbox",
                    "textures/gui/repair_box_button_consumer.png");

    public static final ResourceLocation REPAIRER_TEX =
            new ResourceLocation("repairbox",
                    "textures/gui/repair_box_button_repairer.png");

    private final ResourceLocation texture;

    public RepairBoxButton(int x, int y, ResourceLocation texture,
                                 Component message, OnPress onPress) {
        // Size is fixed at 20×20 whatever the caller passes, matching the texture size given to
        // the draw call.
        super(x, y, 20, 20, message, onPress, f_252438_);
        this.texture = texture;
    }

    @Override
    public void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Blending lets transparent texture pixels show the screen behind the button.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderTexture(0, texture);

        // 直接将纹理图标绘制到按钮区域
        g.m_280163_(texture, m_252754_(), m_252907_(),
                0.0F, 0.0F,
                f_93618_, f_93619_,
                20, 20);

        // 绘制中央文字标签
        if (!m_6035_().getString().isEmpty()) {
            Minecraft mc = Minecraft.m_91087_();
            int color = 0xFFFFFF;
            int textWidth = mc.f_91062_.m_92852_(m_6035_());
            // Centring example: text 8 pixels wide in the 20-pixel button starts 6 pixels in; the
            // +1 on y shifts the text down one pixel.
            int textX = m_252754_() + (f_93618_ - textWidth) / 2;
            int textY = m_252907_() + (f_93619_ - mc.f_91062_.f_92710_) / 2 + 1;
            g.m_280614_(mc.f_91062_, m_6035_(), textX, textY, color, false);
        }
    }

}
