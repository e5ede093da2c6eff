// Stand-in of Minecraft's Window: the screen's size in GUI pixels.
package com.mojang.blaze3d.platform;

public record Window(int width, int height) {
    public int m_85445_() { return width; }
    public int m_85446_() { return height; }
}
