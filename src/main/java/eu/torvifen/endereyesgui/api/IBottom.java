/*
 * One button of the ender GUI: an ender eye or a dimension. It gives the name the button shows,
 * the icon, the difficulty and the description lines that EnderEyeInspectScreen draws.
 */
package eu.torvifen.endereyesgui.api;

import eu.torvifen.endereyesgui.util.DimensionBottom;
import eu.torvifen.endereyesgui.util.EnderEye;
import eu.torvifen.endereyesgui.util.EnderEyeDifficult;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * An ender GUI button. Its lower-case name keys the unlocking tag and the icon texture; its
 * translation key is the name shown and the stem of the description keys.
 */
public interface IBottom {

    /** Shared by every button that is still locked. */
    ResourceLocation LOCKED_ICON = new ResourceLocation("endereyesgui", "textures/gui/eyes/locked.png");

    /** Lower-case name; the player's tag endereyesgui.<name> unlocks the button. */
    String getName();

    /** The translation key of the name the button shows. */
    String getTranslationKey();

    /** Null when the button has no difficulty. */
    @Nullable
    EnderEyeDifficult getDifficult();

    /** Its own icon once unlocked, the shared locked icon before. */
    default ResourceLocation getIconTexture(boolean unlocked) {
        return unlocked ? new ResourceLocation("endereyesgui", "textures/gui/eyes/" + getName() + ".png") : LOCKED_ICON;
    }

    /** Key of description line {@code line}, counted from 1. */
    default String getDescriptionKey(int line) {
        return getTranslationKey() + ".description." + line;
    }

    /** Every button, eyes first, in the order the ender GUI shows them. */
    static List<IBottom> all() {
        List<IBottom> all = new ArrayList<>(List.of(EnderEye.values()));
        all.addAll(List.of(DimensionBottom.values()));
        return all;
    }
}
