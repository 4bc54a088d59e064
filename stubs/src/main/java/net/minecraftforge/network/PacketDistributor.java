/* Stand-in for Forge 43's PacketDistributor: picks who receives a server-to-client packet (here only one player). */
package net.minecraftforge.network;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

/** Chooses the receivers of a packet from an input of type T. */
public class PacketDistributor<T> {
    /** Sends to one player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(input -> new PacketTarget(input.get()));

    private final Function<Supplier<T>, PacketTarget> targetMaker;

    private PacketDistributor(Function<Supplier<T>, PacketTarget> targetMaker) {
        this.targetMaker = targetMaker;
    }

    /** The target for the given input. */
    public PacketTarget with(Supplier<T> input) {
        return targetMaker.apply(input);
    }

    /** The receivers of a packet. */
    public static class PacketTarget {
        private final ServerPlayer player;

        PacketTarget(ServerPlayer player) {
            this.player = player;
        }

        /** Stand-in accessor: the target player. */
        public ServerPlayer player() {
            return player;
        }
    }
}
