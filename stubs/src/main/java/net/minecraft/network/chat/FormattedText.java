/* Stand-in for Minecraft 1.19.2's FormattedText: text made of styled runs. */
package net.minecraft.network.chat;

import java.util.function.BiConsumer;

public interface FormattedText {
    /** Hands each run, with its style laid over {@code parent}, to {@code out}. */
    void visit(Style parent, BiConsumer<Style, String> out);

    /** The plain text. */
    default String getString() {
        StringBuilder text = new StringBuilder();
        visit(Style.f_131099_, (style, run) -> text.append(run));
        return text.toString();
    }
}
