// Stand-in of Minecraft's ClientLevel: the integrated client's view of the server level.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Level server;

    public ClientLevel(Level server) {
        super(server.f_46441_, true);
        this.server = server;
    }

    public Entity m_6815_(int id) {
        return server.entities.stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null);
    }
}
