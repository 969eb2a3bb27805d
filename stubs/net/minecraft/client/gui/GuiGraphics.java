// Stand-in of Minecraft 1.20.1 (not the real game): draws as text, a line for each string, item
// and tooltip, at its place on the screen with the pose applied.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<String> lines = new ArrayList<>();

    public List<String> lines() {
        return lines;
    }

    private String at(int x, int y) {
        float[] p = pose.last();
        return " at " + Math.round(p[0] + x * p[2]) + "," + Math.round(p[1] + y * p[3])
                + (p[2] != 1 ? " scale " + p[2] : "");
    }

    /** pose() */
    public PoseStack m_280168_() {
        return pose;
    }

    /** drawString(Font, String, int, int, int, boolean) */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        lines.add("text \"" + text + "\"" + at(x, y));
        return x + font.m_92895_(text);
    }

    /** drawString(Font, Component, int, int, int, boolean) */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, text.getString(), x, y, color, dropShadow);
    }

    /** fill: draws nothing in text. */
    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
    }

    /** blit(ResourceLocation, int, int, int, int, int, int) */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blit(texture);
    }

    /** blit(ResourceLocation, int, int, float, float, int, int, int, int) */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        blit(texture);
    }

    private void blit(ResourceLocation texture) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        if (GuiGraphics.class.getClassLoader().getResource(path) == null) {
            lines.add("missing texture " + texture);
        }
    }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {
        lines.add("item " + stack + at(x, y));
    }

    /** renderTooltip(Font, ItemStack, int, int) */
    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        tooltip(stack.getTooltipLines(Minecraft.m_91087_().f_91074_.m_9236_()), x, y);
    }

    /** renderTooltip(Font, Component, int, int) */
    public void m_280557_(Font font, Component text, int x, int y) {
        tooltip(List.of(text), x, y);
    }

    /** renderComponentTooltip */
    public void m_280666_(Font font, List<Component> tooltip, int x, int y) {
        tooltip(tooltip, x, y);
    }

    private void tooltip(List<Component> tooltip, int x, int y) {
        lines.add("tooltip" + at(x, y) + ": "
                + tooltip.stream().map(Component::getString).collect(Collectors.joining(" | ")));
    }
}
