/* Stand-in for Forge 43's Dist: the physical side (distribution). */
package net.minecraftforge.api.distmarker;

/** The physical distribution the game runs as. */
public enum Dist {
    CLIENT, DEDICATED_SERVER;

    /** True for CLIENT. */
    public boolean isClient() {
        return this == CLIENT;
    }

    /** True for DEDICATED_SERVER. */
    public boolean isDedicatedServer() {
        return this == DEDICATED_SERVER;
    }
}
