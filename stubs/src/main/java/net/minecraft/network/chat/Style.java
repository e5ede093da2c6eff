// Stand-in of Minecraft's Style: a text's colour and weight.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Holds only bold and colour, unlike the game's Style.
 */
public record Style(Boolean bold, ChatFormatting color) {
    public Style m_131136_(Boolean bold) {
        return new Style(bold, color);
    }

    public Style m_131140_(ChatFormatting color) {
        return new Style(bold, color);
    }

    @Override
    public String toString() {
        return (color == null ? "" : " " + color) + (Boolean.TRUE.equals(bold) ? " bold" : "");
    }
}
