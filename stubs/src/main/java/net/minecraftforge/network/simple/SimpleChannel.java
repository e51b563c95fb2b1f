// Stand-in for Forge SimpleChannel: every message goes through its encoder and decoder, then to its handler in-process.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, MessageBuilder<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, MessageBuilder<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, index, direction);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft mc = Minecraft.m_91087_();
        for (ServerPlayer p : target.players.get()) {
            if (mc.isLocal(p)) {
                // The local player's message is handled right away, with no sender.
                deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
            } else {
                // Remote players only collect the decoded message in receivedPackets, and their
                // handlers are not run.
                p.receivedPackets.add(roundTrip(message).message);
            }
        }
    }

    public <M> void sendToServer(M message) {
        ServerPlayer sender = Minecraft.m_91087_().serverPlayer();
        // With no local server player the message is dropped silently.
        if (sender != null) deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Decoded d = roundTrip(message);
        MessageBuilder<Object> b = (MessageBuilder<Object>) d.builder;
        if (b.direction != null && b.direction != direction) {
            System.err.println("Received invalid message " + message.getClass().getName() + " on channel " + name);
            return;
        }
        NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
        // The consumer runs directly on the calling thread, not scheduled onto the main thread as
        // Forge's consumerMainThread does.
        b.consumer.accept(d.message, () -> ctx);
    }

    private record Decoded(MessageBuilder<?> builder, Object message) {
    }

    @SuppressWarnings("unchecked")
    private Decoded roundTrip(Object message) {
        MessageBuilder<Object> b = (MessageBuilder<Object>) byClass.get(message.getClass());
        if (b == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(b.index);
        b.encoder.accept(message, buf);
        MessageBuilder<Object> r = (MessageBuilder<Object>) byIndex.get(buf.m_130242_());
        return new Decoded(r, r.decoder.apply(buf));
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private final NetworkDirection direction;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int index, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.index = index;
            this.direction = direction;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            if (channel.byIndex.putIfAbsent(index, this) != null)
                throw new IllegalArgumentException("Duplicate message index " + index + " on channel " + channel.name);
            channel.byClass.put(type, this);
        }
    }
}
