/* Stand-in for Minecraft 1.19.2's TranslatableContents: a translation key and its %s arguments. */
package net.minecraft.network.chat.contents;

import java.util.function.BiConsumer;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.Style;

public class TranslatableContents implements ComponentContents {
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** getKey */
    public String m_237508_() {
        return key;
    }

    /** getArgs */
    public Object[] m_237523_() {
        return args;
    }

    /** The translation with each %s (or %n$s) replaced by the next argument, a component keeping its own style. */
    @Override
    public void visit(Style style, BiConsumer<Style, String> out) {
        // Looked up on every visit; Minecraft's caches the split translation until the language
        // changes.
        String format = Language.m_128107_().m_6834_(key);
        int next = 0, from = 0, at;
        while ((at = format.indexOf('%', from)) >= 0 && at + 1 < format.length()) {
            out.accept(style, format.substring(from, at));
            int end = format.indexOf('s', at);
            if (format.charAt(at + 1) == '%' || end < 0) {
                out.accept(style, "%");
                from = at + 2;
                continue;
            }
            String index = format.substring(at + 1, end).replace("$", "");
            int arg = index.isEmpty() ? next++ : Integer.parseInt(index) - 1;
            // An index past the arguments drops that placeholder; Minecraft's shows the whole
            // translation unformatted instead.
            if (arg < args.length && args[arg] instanceof Component component)
                component.visit(style, out);
            else if (arg < args.length)
                out.accept(style, String.valueOf(args[arg]));
            from = end + 1;
        }
        out.accept(style, format.substring(from));
    }
}
