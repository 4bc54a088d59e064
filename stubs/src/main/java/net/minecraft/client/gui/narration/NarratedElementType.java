/* Stand-in for Minecraft 1.19.2's NarratedElementType. */
package net.minecraft.client.gui.narration;

public enum NarratedElementType {
    TITLE, POSITION, HINT, USAGE
}
