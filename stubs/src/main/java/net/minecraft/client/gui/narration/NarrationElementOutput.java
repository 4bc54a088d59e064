/* Stand-in for Minecraft 1.19.2's NarrationElementOutput: where an element puts what the narrator reads. */
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    /** add */
    void m_169146_(NarratedElementType type, Component text);
}
