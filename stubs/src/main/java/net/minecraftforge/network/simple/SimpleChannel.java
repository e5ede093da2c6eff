// Stand-in of Forge's SimpleChannel: encodes a packet, decodes it and hands it to the receiving side's handler.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.Game;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(encoder, decoder, handler));
        Game.log("message " + id + " " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> codec = (Message<M>) messages.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        codec.encoder().accept(message, buf);
        int size = buf.source.readableBytes();
        // Decodes the bytes just written at once instead of sending them.
        M received = codec.decoder().apply(buf);
        boolean lost = Minecraft.m_91087_().f_91074_ == null;
        Game.log("packet " + received.getClass().getSimpleName() + " (" + size + " bytes) to #"
                + target.player().m_19879_() + (lost ? " lost: the client has left" : ""));
        if (lost) return;
        NetworkEvent.Context context = new NetworkEvent.Context();
        // The handler runs now on this thread; the target player is only logged.
        codec.handler().accept(received, () -> context);
    }
}
