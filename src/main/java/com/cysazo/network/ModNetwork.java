/*
 * Builds the mod's one SimpleChannel and gives each of its four packet types a numeric id.
 * register must run before any packet is sent. Ids are handed out in call order, so both sides
 * must register the same types in the same order.
 */
package com.cysazo.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    /**
     * Each side accepts the other's channel only when both report exactly this string, so changing
     * it makes older installs refuse the connection.
     */
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("cysazo", "main"),
        () -> PROTOCOL,
        PROTOCOL::equals,
        PROTOCOL::equals
    );

    public static void register() {
        // The post-increment gives ids 0, 1, 2 and 3 in call order. Moving or inserting a
        // registration shifts every id after it.
        int id = 0;
        CHANNEL.registerMessage(id++, JumpscareStartPacket.class,
            JumpscareStartPacket::encode,
            JumpscareStartPacket::decode,
            JumpscareStartPacket::handle);
            
        CHANNEL.registerMessage(id++, JumpscareEndPacket.class,
            JumpscareEndPacket::encode,
            JumpscareEndPacket::decode,
            JumpscareEndPacket::handle);

        CHANNEL.registerMessage(id++, StopSoundPacket.class,
            StopSoundPacket::encode,
            StopSoundPacket::decode,
            StopSoundPacket::handle);

        CHANNEL.registerMessage(id++, DespawnJumpscarePacket.class,
            DespawnJumpscarePacket::encode,
            DespawnJumpscarePacket::decode,
            DespawnJumpscarePacket::handle);
    }
}
