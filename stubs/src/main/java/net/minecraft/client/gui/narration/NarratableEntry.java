/* Stand-in for Minecraft 1.19.2's NarratableEntry: an element the narrator can read. */
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
    /** updateNarration */
    void m_142291_(NarrationElementOutput output);
}
