// Stand-in of Minecraft's SoundManager: the client's sound player.
package net.minecraft.client.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import standin.Game;

public class SoundManager {
    public void m_120386_(ResourceLocation id, SoundSource source) {
        Game.log("sound stopped " + id);
    }
}
