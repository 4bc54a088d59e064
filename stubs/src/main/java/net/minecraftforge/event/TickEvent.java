/* Stand-in for Forge 43's TickEvent: fired at the start and end of each game tick. */
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

/** Base of the tick events. */
public abstract class TickEvent extends Event {
    /** What is ticking. */
    public enum Type {
        CLIENT
    }

    /** Start or end of the tick. */
    public enum Phase {
        START, END
    }

    /** What is ticking. */
    public final Type type;
    /** The logical side ticking. */
    public final LogicalSide side;
    /** Start or end of the tick. */
    public final Phase phase;

    protected TickEvent(Type type, LogicalSide side, Phase phase) {
        this.type = type;
        this.side = side;
        this.phase = phase;
    }

    /** Fired on the Forge bus at the start and end of each client tick. */
    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(Type.CLIENT, LogicalSide.CLIENT, phase);
        }
    }
}
