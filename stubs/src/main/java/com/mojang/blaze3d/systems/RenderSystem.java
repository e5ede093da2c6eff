// Stand-in of Minecraft's RenderSystem: GPU state, which the stand-in has none of.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static void enableBlend() {}
    public static void defaultBlendFunc() {}
    public static void setShaderTexture(int unit, ResourceLocation texture) {}
    public static void disableBlend() {}
}
