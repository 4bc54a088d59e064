/* Stand-in for JEI 11's IFocus: an ingredient looked up in a given role. */
package mezz.jei.api.recipe;

/** An ingredient looked up in a given role. */
public interface IFocus<V> {

    /** The role the ingredient is looked up in. */
    RecipeIngredientRole getRole();
}
