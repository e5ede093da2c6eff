// Stand-in of Minecraft's ServerPlayer: a player on the server.
package net.minecraft.server.level;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(EntityType<? extends Player> type, ServerLevel level) {
        super(type, level);
    }
}
