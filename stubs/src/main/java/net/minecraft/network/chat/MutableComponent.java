// Stand-in of Minecraft's MutableComponent: a chat text with a style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    private final String text;
    private Style style = new Style(null, null);

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    @Override
    public String toString() {
        // Text, colour and bold mark; the game prints otherwise.
        return text + style;
    }
}
