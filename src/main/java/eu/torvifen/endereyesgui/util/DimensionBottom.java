/*
 * The dimensions of the ender GUI. A dimension has no difficulty.
 */
package eu.torvifen.endereyesgui.util;

import eu.torvifen.endereyesgui.api.IBottom;

import java.util.Locale;

import org.jetbrains.annotations.Nullable;

/**
 * The only dimension; IBottom.all lists it after all nineteen eyes, so it takes the last place in
 * the ender GUI grid.
 */
public enum DimensionBottom implements IBottom {

    /**
     * Its translation key is given here, not derived from the name.
     */
    TWILIGHT_FOREST("endereyesgui.twilight");

    private final String translationKey;

    DimensionBottom(String translationKey) {
        this.translationKey = translationKey;
    }

    @Override
    public String getName() {
        // Locale.ROOT keeps lower-casing locale-independent: TWILIGHT_FOREST gives
        // twilight_forest, so the tag endereyesgui.twilight_forest unlocks it.
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String getTranslationKey() {
        return translationKey;
    }

    @Override
    public @Nullable EnderEyeDifficult getDifficult() {
        return null;
    }
}
