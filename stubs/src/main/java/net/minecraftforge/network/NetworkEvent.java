/* Stand-in for Forge 43's NetworkEvent: here only its Context, handed to packet handlers. */
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/** Network events; only the handler context is modelled. */
public class NetworkEvent {
    /** What a packet handler knows about the packet it receives. */
    public static class Context {
        private final NetworkDirection direction;
        @Nullable
        private final ServerPlayer sender;
        private boolean packetHandled;

        /** Stand-in constructor: a context for a packet going in direction, sent by sender (null on the client). */
        public Context(NetworkDirection direction, @Nullable ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        /** The packet's direction. */
        public NetworkDirection getDirection() {
            return direction;
        }

        /** The player who sent the packet; null on the client. */
        @Nullable
        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs the work at once (delivery is already on the receiving side's thread); returns a completed future. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }

        /** Marks the packet as handled. */
        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        /** Whether the packet was marked handled. */
        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
