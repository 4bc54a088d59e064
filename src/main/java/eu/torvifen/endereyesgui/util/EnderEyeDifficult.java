/*
 * How hard the structure an ender eye leads to is, with the colour its label is drawn in.
 */
package eu.torvifen.endereyesgui.util;

import java.util.Locale;

import net.minecraft.ChatFormatting;

public enum EnderEyeDifficult {

    EASY(ChatFormatting.GREEN),
    MEDIUM(ChatFormatting.YELLOW),
    HARD(ChatFormatting.RED),
    INSANE(ChatFormatting.DARK_PURPLE);

    private final ChatFormatting color;

    EnderEyeDifficult(ChatFormatting color) {
        this.color = color;
    }

    /** Translation key of the label. */
    public String getTranslate() {
        return "endereyesgui.difficulty." + name().toLowerCase(Locale.ROOT);
    }

    public ChatFormatting getColorForChat() {
        return color;
    }
}
