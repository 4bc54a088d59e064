/* Stand-in for Minecraft 1.19.2's FormattedCharSequence: one laid-out line of styled text. */
package net.minecraft.util;

import java.util.function.BiConsumer;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
    /** Hands each styled run of the line, in order, to {@code out}. */
    void accept(BiConsumer<Style, String> out);
}
