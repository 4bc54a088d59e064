/* Stand-in for JEI 11's IRecipeCategoryRegistration: where plugins add recipe categories. */
package mezz.jei.api.registration;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.category.IRecipeCategory;

/** Passed to {@code IModPlugin.registerCategories}. */
public interface IRecipeCategoryRegistration {

    /** JEI's helpers. */
    IJeiHelpers getJeiHelpers();

    /** Adds recipe categories. */
    void addRecipeCategories(IRecipeCategory<?>... recipeCategories);
}
