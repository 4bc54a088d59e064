/* Stand-in for JEI 11's IRecipeLayoutBuilder: what a category fills in setRecipe. */
package mezz.jei.api.gui.builder;

import mezz.jei.api.recipe.RecipeIngredientRole;

/** Collects a recipe's ingredients. */
public interface IRecipeLayoutBuilder {

    /** Ingredients that count for lookups but get no slot. */
    IIngredientAcceptor<?> addInvisibleIngredients(RecipeIngredientRole role);
}
