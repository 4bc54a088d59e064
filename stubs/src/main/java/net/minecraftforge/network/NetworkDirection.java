/* Stand-in for Forge 43's NetworkDirection: which way a play packet travels. */
package net.minecraftforge.network;

import net.minecraftforge.fml.LogicalSide;

/** Direction of a packet. */
public enum NetworkDirection {
    PLAY_TO_SERVER(LogicalSide.SERVER),
    PLAY_TO_CLIENT(LogicalSide.CLIENT);

    private final LogicalSide receptionSide;

    NetworkDirection(LogicalSide receptionSide) {
        this.receptionSide = receptionSide;
    }

    /** The side receiving the packet. */
    public LogicalSide getReceptionSide() {
        return receptionSide;
    }
}
