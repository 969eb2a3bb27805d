// Stand-in of Minecraft 1.20.1 (not the real game): the text client has no GPU state to set.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }
}
