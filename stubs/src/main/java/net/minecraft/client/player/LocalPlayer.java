// Stand-in of Minecraft's LocalPlayer: the player on this client, whose sounds play on the client.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import standin.Game;

public class LocalPlayer extends Player {
    public LocalPlayer(EntityType<? extends Player> type, ClientLevel level) {
        super(type, level);
    }

    public void m_213846_(Component message) {
        Game.log("chat " + message);
    }
}
