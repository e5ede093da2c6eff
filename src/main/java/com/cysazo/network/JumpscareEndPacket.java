/*
 * An empty message that ends the jumpscare on the receiving client; the handler runs
 * JumpscareClientHandler.end on the main thread through enqueueWork.
 */
package com.cysazo.network;

import com.cysazo.client.JumpscareClientHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries no payload: tells the target's client that its jumpscare is over.
 */
public class JumpscareEndPacket {
    public static void encode(JumpscareEndPacket msg, FriendlyByteBuf buf) {}
    public static JumpscareEndPacket decode(FriendlyByteBuf buf) { return new JumpscareEndPacket(); }

    public static void handle(JumpscareEndPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
            JumpscareClientHandler.end()));
        // The packet is marked handled at once, while the queued client call runs later on the
        // main thread.
        ctx.get().setPacketHandled(true);
    }
}
