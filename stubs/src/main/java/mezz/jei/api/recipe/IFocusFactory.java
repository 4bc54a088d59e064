/* Stand-in for JEI 11's IFocusFactory: makes focuses. */
package mezz.jei.api.recipe;

import mezz.jei.api.ingredients.IIngredientType;

/** Makes focuses. */
public interface IFocusFactory {

    /** A focus on the ingredient in the given role. */
    <V> IFocus<V> createFocus(RecipeIngredientRole role, IIngredientType<V> ingredientType, V ingredient);
}
