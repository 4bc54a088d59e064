/*
 * The mod's way into JEI. The JEI plugin hands over JEI's runtime once JEI has one; until then,
 * and without JEI, isAvailable is false. The key checks use JEI's own show-recipes and show-uses
 * key mappings, and showRecipes / showUsages open JEI's recipes GUI on an output or input focus of
 * the stack. JEI types appear only in code reached after that check, so no JEI class is loaded
 * while JEI is absent.
 */
package eu.torvifen.endereyesgui.compat;

import com.mojang.blaze3d.platform.InputConstants;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public final class JeiCompat {

    @Nullable
    private static IJeiRuntime runtime = null;

    private JeiCompat() {}

    static void setRuntime(IJeiRuntime jeiRuntime) {
        runtime = jeiRuntime;
    }

    public static boolean isAvailable() {
        return runtime != null;
    }

    public static boolean isShowRecipesKey(InputConstants.Key key) {
        return isAvailable() && runtime.getKeyMappings().getShowRecipe().isActiveAndMatches(key);
    }

    public static boolean isShowUsagesKey(InputConstants.Key key) {
        return isAvailable() && runtime.getKeyMappings().getShowUses().isActiveAndMatches(key);
    }

    /** Opens JEI on the recipes that make {@code stack}. */
    public static void showRecipes(ItemStack stack) {
        if (isAvailable())
            show(stack, RecipeIngredientRole.OUTPUT);
    }

    /** Opens JEI on the recipes that use {@code stack}. */
    public static void showUsages(ItemStack stack) {
        if (isAvailable())
            show(stack, RecipeIngredientRole.INPUT);
    }

    private static void show(ItemStack stack, RecipeIngredientRole role) {
        runtime.getRecipesGui().show(runtime.getJeiHelpers().getFocusFactory().createFocus(role, VanillaTypes.ITEM_STACK, stack));
    }
}
