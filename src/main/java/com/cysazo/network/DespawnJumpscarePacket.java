/*
 * An empty message that tells a client to show the despawn overlay; handle queues the overlay
 * start onto the main thread.
 */
package com.cysazo.network;

import com.cysazo.client.JumpscareClientHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries no payload: shows the despawn overlay on the client.
 */
public class DespawnJumpscarePacket {
    public static void encode(DespawnJumpscarePacket msg, FriendlyByteBuf buf) {}
    public static DespawnJumpscarePacket decode(FriendlyByteBuf buf) { return new DespawnJumpscarePacket(); }

    public static void handle(DespawnJumpscarePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // unsafeRunWhenOn runs the lambda only on the client, so the client-only handler class is
        // not loaded on a dedicated server.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
            JumpscareClientHandler.startDespawnOverlay()));
        ctx.get().setPacketHandled(true);
    }
}
