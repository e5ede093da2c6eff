// Stand-in of Minecraft's GuiGraphics: draws HUD images, here as log lines.
package net.minecraft.client.gui;

import net.minecraft.resources.ResourceLocation;
import standin.Game;

public class GuiGraphics {
    private float alpha = 1;

    public void m_280246_(float red, float green, float blue, float alpha) {
        this.alpha = alpha;
    }

    /**
     * Logs only; u, v and the texture size are ignored.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        Game.log("blit " + texture + " alpha " + alpha + " at " + x + "," + y + " size " + width + "x" + height);
    }
}
