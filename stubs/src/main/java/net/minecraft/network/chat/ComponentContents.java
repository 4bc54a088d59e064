/* Stand-in for Minecraft 1.19.2's ComponentContents: what a component itself says, before its siblings. */
package net.minecraft.network.chat;

import java.util.function.BiConsumer;

public interface ComponentContents {
    /** Hands the contents' runs, in {@code style}, to {@code out}. */
    void visit(Style style, BiConsumer<Style, String> out);
}
