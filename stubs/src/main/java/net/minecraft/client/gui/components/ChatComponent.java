// Stand-in of Minecraft's ChatComponent: the chat lines on the HUD.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import standin.Game;

public class ChatComponent {
    public final List<Component> lines = new ArrayList<>();

    public void m_93795_(boolean clearHistory) {
        lines.clear();
        Game.log("chat cleared");
    }
}
