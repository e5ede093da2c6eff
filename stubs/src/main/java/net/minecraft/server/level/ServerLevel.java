// Stand-in of Minecraft's ServerLevel: the server's level and its players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    /**
     * Filled by hand; adding an entity never puts it here.
     */
    public final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(RandomSource random) {
        super(random, false);
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return players;
    }
}
