/* Stand-in for JEI 11's IRecipeRegistration: where plugins add recipes. */
package mezz.jei.api.registration;

import java.util.List;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.RecipeType;

/** Passed to {@code IModPlugin.registerRecipes}. */
public interface IRecipeRegistration {

    /** JEI's helpers. */
    IJeiHelpers getJeiHelpers();

    /** Adds recipes of the given type. */
    <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes);
}
