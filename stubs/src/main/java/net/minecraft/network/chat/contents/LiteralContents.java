/* Stand-in for Minecraft 1.19.2's LiteralContents: plain text. */
package net.minecraft.network.chat.contents;

import java.util.function.BiConsumer;

import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.Style;

/**
 * Unlike Minecraft's, returns nothing, so a visit never stops early.
 */
public record LiteralContents(String text) implements ComponentContents {
    @Override
    public void visit(Style style, BiConsumer<Style, String> out) {
        out.accept(style, text);
    }
}
