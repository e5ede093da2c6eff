// Stand-in of Minecraft's ChatComponent: the chat on the HUD, whose lines are the log's chat lines.
package net.minecraft.client.gui.components;

import standin.Game;

public class ChatComponent {
    public void m_93795_(boolean clearHistory) {
        Game.log("chat cleared");
    }
}
