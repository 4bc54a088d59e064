/* Stand-in for Minecraft 1.19.2's Style: colour, the format flags the mod uses, and the font. */
package net.minecraft.network.chat;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, null, null, null, null);

    @Nullable private final Integer color;
    @Nullable private final Boolean italic, underlined, obfuscated;
    @Nullable private final ResourceLocation font;

    private Style(@Nullable Integer color, @Nullable Boolean italic, @Nullable Boolean underlined,
                  @Nullable Boolean obfuscated, @Nullable ResourceLocation font) {
        this.color = color;
        this.italic = italic;
        this.underlined = underlined;
        this.obfuscated = obfuscated;
        this.font = font;
    }

    @Nullable
    public Integer getColor() {
        return color;
    }

    public boolean isObfuscated() {
        return obfuscated == Boolean.TRUE;
    }

    public boolean isUnderlined() {
        return underlined == Boolean.TRUE;
    }

    /** withFont */
    public Style m_131150_(@Nullable ResourceLocation font) {
        return new Style(color, italic, underlined, obfuscated, font);
    }

    /** applyFormat */
    public Style m_131157_(ChatFormatting format) {
        return switch (format) {
            case OBFUSCATED -> new Style(color, italic, underlined, true, font);
            case UNDERLINE -> new Style(color, italic, true, obfuscated, font);
            case ITALIC -> new Style(color, true, underlined, obfuscated, font);
            // Any other format, bold and reset included, only replaces the colour with
            // format.getColor().
            default -> new Style(format.getColor(), italic, underlined, obfuscated, font);
        };
    }

    /** applyFormats */
    public Style m_131152_(ChatFormatting... formats) {
        Style style = this;
        for (ChatFormatting format : formats)
            style = style.m_131157_(format);
        return style;
    }

    /** This style with what it leaves unset taken from {@code parent}. */
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, italic != null ? italic : parent.italic,
                underlined != null ? underlined : parent.underlined,
                obfuscated != null ? obfuscated : parent.obfuscated, font != null ? font : parent.font);
    }
}
