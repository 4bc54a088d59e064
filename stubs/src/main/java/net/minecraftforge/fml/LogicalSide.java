/* Stand-in for Forge 43's LogicalSide: the logical client or server. */
package net.minecraftforge.fml;

/** The logical side. */
public enum LogicalSide {
    CLIENT, SERVER
}
