/* Stand-in for Minecraft 1.19.2's ChatFormatting: the colours and format flags the mod uses. */
package net.minecraft;

import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * Only some of Minecraft's formatting codes are here, so values() and valueOf see fewer constants
 * than in the real enum.
 */
public enum ChatFormatting {
    DARK_AQUA('3', 0x00AAAA),
    DARK_RED('4', 0xAA0000),
    DARK_PURPLE('5', 0xAA00AA),
    GOLD('6', 0xFFAA00),
    GRAY('7', 0xAAAAAA),
    DARK_GRAY('8', 0x555555),
    GREEN('a', 0x55FF55),
    AQUA('b', 0x55FFFF),
    RED('c', 0xFF5555),
    YELLOW('e', 0xFFFF55),
    WHITE('f', 0xFFFFFF),
    OBFUSCATED('k', null),
    UNDERLINE('n', null),
    ITALIC('o', null);

    private static final Pattern STRIP = Pattern.compile("(?i)\u00a7[0-9a-fk-or]");

    private final char code;
    @Nullable
    private final Integer color;

    ChatFormatting(char code, @Nullable Integer color) {
        this.code = code;
        this.color = color;
    }

    public boolean isColor() {
        return color != null;
    }

    @Nullable
    public Integer getColor() {
        return color;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** stripFormatting: drops the section-sign codes. */
    @Nullable
    public static String m_126649_(@Nullable String text) {
        return text == null ? null : STRIP.matcher(text).replaceAll("");
    }
}
