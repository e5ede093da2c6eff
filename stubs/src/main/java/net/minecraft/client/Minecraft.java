// Stand-in of Minecraft's client: its player, level, HUD, sounds and window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Gui f_91065_ = new Gui();
    private final SoundManager soundManager = new SoundManager();
    /**
     * The size is always 427 by 240 here, whereas Minecraft's window reports the current scaled
     * GUI size.
     */
    private final Window window = new Window(427, 240);

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }
    public SoundManager m_91106_() { return soundManager; }
    public Window m_91268_() { return window; }
}
