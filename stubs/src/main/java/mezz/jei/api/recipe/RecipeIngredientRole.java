/* Stand-in for JEI 11's RecipeIngredientRole: the part an ingredient plays in a recipe. */
package mezz.jei.api.recipe;

/** The part an ingredient plays in a recipe. */
public enum RecipeIngredientRole {
    INPUT, OUTPUT, CATALYST, RENDER_ONLY
}
