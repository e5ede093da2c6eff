/*
 * Carries one entity id to the client and, once there, hands it to the client jumpscare handler to
 * start the effect. encode writes the id as a single int and decode reads that int back, so both
 * methods must stay in step.
 */
package com.cysazo.network;

import com.cysazo.client.JumpscareClientHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class JumpscareStartPacket {
    private final int entityId;

    public JumpscareStartPacket(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(JumpscareStartPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
    }

    public static JumpscareStartPacket decode(FriendlyByteBuf buf) {
        return new JumpscareStartPacket(buf.readInt());
    }

    public static void handle(JumpscareStartPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued because network handlers run off the main thread. The client-only
        // guard means a dedicated server never runs the lambda that calls the client handler.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
            JumpscareClientHandler.start(msg.entityId)));
        // The packet is marked handled right away, even though the queued work runs later.
        ctx.get().setPacketHandled(true);
    }
}
