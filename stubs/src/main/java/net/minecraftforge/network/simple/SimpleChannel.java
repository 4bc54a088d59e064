/* Stand-in for Forge 43's SimpleChannel: indexed messages, delivered in-process through a real FriendlyByteBuf. */
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** A channel of indexed messages. Delivery is synchronous, over the one client-server connection. */
public class SimpleChannel {
    private record Registration<MSG>(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer) {
        void encode(Object message, FriendlyByteBuf buf) {
            encoder.accept(type.cast(message), buf);
        }

        void receive(FriendlyByteBuf buf, NetworkEvent.Context context) {
            consumer.accept(decoder.apply(buf), () -> context);
        }
    }

    /** The player on the other end of the one client-server connection; null when not connected. */
    @Nullable
    private static ServerPlayer connectedPlayer;

    private final ResourceLocation name;
    private final Map<Class<?>, Registration<?>> byType = new HashMap<>();
    private final Map<Integer, Registration<?>> byIndex = new HashMap<>();

    /** Stand-in constructor, used by NetworkRegistry. */
    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    /** Stand-in: sets the one client-server connection (shared by all channels) to player; null disconnects. */
    public static void connect(@Nullable ServerPlayer player) {
        connectedPlayer = player;
    }

    /** Registers a message type under an index, with its encoder, decoder and handler. */
    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        Registration<MSG> registration = new Registration<>(index, messageType, encoder, decoder, messageConsumer);
        byType.put(messageType, registration);
        byIndex.put(index, registration);
    }

    /** Sends a message to the server, from the connected player; nothing is sent when no player is connected. */
    public <MSG> void sendToServer(MSG message) {
        Registration<?> registration = registrationOf(message);
        if (connectedPlayer != null) {
            deliver(registration, message, NetworkDirection.PLAY_TO_SERVER, connectedPlayer);
        }
    }

    /** Sends a message to the client, when the target's player is the connected player. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Registration<?> registration = registrationOf(message);
        if (connectedPlayer != null && target.player() == connectedPlayer) {
            deliver(registration, message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    private Registration<?> registrationOf(Object message) {
        Registration<?> registration = byType.get(message.getClass());
        if (registration == null) {
            throw new IllegalArgumentException("Channel " + name + ": unregistered message class " + message.getClass().getName());
        }
        return registration;
    }

    private void deliver(Registration<?> registration, Object message, NetworkDirection direction, @Nullable ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(registration.index());
        registration.encode(message, buf);
        int index = buf.m_130242_();
        Registration<?> received = byIndex.get(index);
        if (received == null) {
            throw new IllegalStateException("Channel " + name + ": received unknown message index " + index);
        }
        received.receive(buf, new NetworkEvent.Context(direction, sender));
    }
}
