/*
 * Stand-in for Minecraft 1.19.2's Font: every glyph is 6 pixels wide, a line is 9 high. Drawing
 * records the text (obfuscated runs as ▒) with the colour of its first styled run, or the given one.
 */
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    static final int GLYPH = 6;

    /** lineHeight */
    public final int f_92710_ = 9;

    /** width(String) */
    public int m_92895_(String text) {
        String plain = ChatFormatting.m_126649_(text);
        return plain == null ? 0 : plain.length() * GLYPH;
    }

    /** width(FormattedText) */
    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    /** width(FormattedCharSequence) */
    public int m_92724_(FormattedCharSequence text) {
        return m_92895_(plain(text));
    }

    /** plainSubstrByWidth: the longest start of {@code text} that fits in {@code width}. */
    public String m_92834_(String text, int width) {
        return text.substring(0, Math.min(text.length(), Math.max(0, width) / GLYPH));
    }

    /** split: wraps at spaces (or inside a word longer than a line) and at line breaks. */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int width) {
        StringBuilder chars = new StringBuilder();
        List<Style> styles = new ArrayList<>();
        text.visit(Style.f_131099_, (style, run) -> {
            chars.append(run);
            run.chars().forEach(c -> styles.add(style));
        });
        List<FormattedCharSequence> lines = new ArrayList<>();
        int perLine = Math.max(1, width / GLYPH), start = 0, n = chars.length();
        while (start < n) {
            int limit = Math.min(n, start + perLine), end;
            int newline = chars.indexOf("\n", start);
            if (newline >= 0 && newline <= limit)
                end = newline;
            else if (limit == n)
                end = n;
            else {
                int space = chars.lastIndexOf(" ", limit);
                end = space > start ? space : limit;
            }
            lines.add(line(chars.substring(start, end), styles.subList(start, end)));
            start = end < n && (chars.charAt(end) == ' ' || chars.charAt(end) == '\n') ? end + 1 : end;
        }
        return lines;
    }

    private static FormattedCharSequence line(String text, List<Style> styles) {
        List<Style> runStyles = List.copyOf(styles);
        return out -> {
            for (int i = 0; i < text.length(); ) {
                int j = i;
                while (j < text.length() && runStyles.get(j) == runStyles.get(i))
                    j++;
                out.accept(runStyles.get(i), text.substring(i, j));
                i = j;
            }
        };
    }

    private static String plain(FormattedCharSequence text) {
        StringBuilder plain = new StringBuilder();
        text.accept((style, run) -> plain.append(run));
        return plain.toString();
    }

    /** drawShadow(String) */
    public int m_92750_(PoseStack pose, String text, float x, float y, int color) {
        // The game's drawShadow also draws a shadow copy of the text; this records exactly what
        // the unshadowed m_92883_ records.
        return draw(pose, Component.m_237113_(text).m_7532_(), x, y, color);
    }

    /** draw(String), no shadow */
    public int m_92883_(PoseStack pose, String text, float x, float y, int color) {
        return draw(pose, Component.m_237113_(text).m_7532_(), x, y, color);
    }

    /** drawShadow(FormattedCharSequence) */
    public int m_92744_(PoseStack pose, FormattedCharSequence text, float x, float y, int color) {
        return draw(pose, text, x, y, color);
    }

    /** drawShadow(Component) */
    public int m_92763_(PoseStack pose, Component text, float x, float y, int color) {
        return draw(pose, text.m_7532_(), x, y, color);
    }

    /** draw(FormattedCharSequence), no shadow */
    public int m_92877_(PoseStack pose, FormattedCharSequence text, float x, float y, int color) {
        return draw(pose, text, x, y, color);
    }

    /** Stand-in only: the text as it shows, each obfuscated glyph as ▒. */
    public static String visible(FormattedCharSequence text) {
        StringBuilder shown = new StringBuilder();
        text.accept((style, run) -> shown.append(style.isObfuscated() ? run.replaceAll("\\S", "\u2592") : run));
        return ChatFormatting.m_126649_(shown.toString());
    }

    /**
     * Unlike the game's Font, which draws each run in its own style colour, this records a single
     * box in one colour: the first styled run's, else the given colour with its alpha byte
     * dropped; no glyphs are drawn.
     */
    private int draw(PoseStack pose, FormattedCharSequence text, float x, float y, int color) {
        int[] first = {-1};
        text.accept((style, run) -> {
            if (first[0] == -1 && !run.isEmpty() && style.getColor() != null)
                first[0] = style.getColor();
        });
        String plain = visible(text);
        if (!plain.isEmpty())
            RenderSystem.record("text", plain, pose.m_85850_().m_85861_(), x, y, m_92895_(plain), f_92710_ - 1,
                    first[0] == -1 ? color & 0xFFFFFF : first[0]);
        return (int) x + m_92895_(plain);
    }
}
