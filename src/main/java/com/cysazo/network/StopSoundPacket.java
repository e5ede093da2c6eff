/*
 * A message with no fields whose arrival alone makes the client act on one named sound.
 */
package com.cysazo.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class StopSoundPacket {
    /**
     * There is nothing to write, so the message is zero bytes long and decode just returns a new
     * instance.
     */
    public static void encode(StopSoundPacket msg, FriendlyByteBuf buf) {}
    public static StopSoundPacket decode(FriendlyByteBuf buf) { return new StopSoundPacket(); }

    public static void handle(StopSoundPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Runs only on the client, on the main thread, and targets the cysazo:bon_spawn
        // sound.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
            Minecraft.m_91087_().m_91106_().m_120386_(
                new ResourceLocation("cysazo", "bon_spawn"), null)));
        // This is set as soon as the work is queued; the sound call itself runs later on the
        // client's main thread.
        ctx.get().setPacketHandled(true);
    }
}
