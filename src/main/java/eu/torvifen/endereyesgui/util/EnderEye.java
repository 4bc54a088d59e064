/*
 * The ender eyes of the ender GUI, each with the difficulty of the structure it leads to.
 */
package eu.torvifen.endereyesgui.util;

import eu.torvifen.endereyesgui.api.IBottom;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Declaration order is the order in which IBottom.all and the ender GUI grid show the eyes, so
 * reordering constants moves buttons: in rows of four, CURSED opens row one and NETHER row two.
 */
public enum EnderEye implements IBottom {

    CURSED(EnderEyeDifficult.HARD),
    EVIL(EnderEyeDifficult.MEDIUM),
    TRADER(EnderEyeDifficult.EASY),
    ROGUE(EnderEyeDifficult.EASY),
    NETHER(EnderEyeDifficult.MEDIUM),
    EXOTIC(EnderEyeDifficult.EASY),
    COLD(EnderEyeDifficult.MEDIUM),
    CASTLE(EnderEyeDifficult.MEDIUM),
    SPECTRAL(EnderEyeDifficult.HARD),
    FORBIDDEN(EnderEyeDifficult.HARD),
    FIERY(EnderEyeDifficult.HARD),
    DESERT(EnderEyeDifficult.EASY),
    ABYSS(EnderEyeDifficult.MEDIUM),
    SCULK(EnderEyeDifficult.HARD),
    UNDEAD(EnderEyeDifficult.MEDIUM),
    FLAME(EnderEyeDifficult.HARD),
    /**
     * INSANE is used only by the last three eyes.
     */
    MECH(EnderEyeDifficult.INSANE),
    VOID(EnderEyeDifficult.INSANE),
    PARASITE(EnderEyeDifficult.INSANE);

    private final EnderEyeDifficult difficult;

    EnderEye(EnderEyeDifficult difficult) {
        this.difficult = difficult;
    }

    @Override
    public String getName() {
        // Locale.ROOT keeps NETHER as nether in every locale, matching the tag endereyesgui.nether
        // and the icon eyes/nether.png.
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String getTranslationKey() {
        // CURSED gives endereyesgui.eye.cursed, and its first description key
        // endereyesgui.eye.cursed.description.1.
        return "endereyesgui.eye." + getName();
    }

    @Override
    public @NotNull EnderEyeDifficult getDifficult() {
        return difficult;
    }
}
