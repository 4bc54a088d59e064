/* Stand-in for Minecraft 1.19.2's Component: styled contents followed by sibling components. */
package net.minecraft.network.chat;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends FormattedText {
    /** getStyle */
    Style m_7383_();

    /** getContents */
    ComponentContents m_214077_();

    /** getSiblings */
    List<Component> m_7360_();

    /** copy: same contents and style, the siblings in a new list. */
    default MutableComponent m_6881_() {
        MutableComponent copy = MutableComponent.m_237204_(m_214077_()).m_6270_(m_7383_());
        m_7360_().forEach(copy::m_7220_);
        return copy;
    }

    /** getVisualOrderText */
    default FormattedCharSequence m_7532_() {
        // Runs stay in logical order here; Minecraft's reorders them through Language for
        // right-to-left text.
        return out -> visit(Style.f_131099_, out);
    }

    @Override
    default void visit(Style parent, BiConsumer<Style, String> out) {
        Style style = m_7383_().applyTo(parent);
        m_214077_().visit(style, out);
        for (Component sibling : m_7360_())
            sibling.visit(style, out);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return MutableComponent.m_237204_(new TranslatableContents(key));
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return MutableComponent.m_237204_(new TranslatableContents(key, args));
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return MutableComponent.m_237204_(new LiteralContents(text));
    }

    /** empty */
    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}
