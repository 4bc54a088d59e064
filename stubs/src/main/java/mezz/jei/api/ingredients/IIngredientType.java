/* Stand-in for JEI 11's IIngredientType: a kind of ingredient, by class. */
package mezz.jei.api.ingredients;

/** A kind of ingredient. */
public interface IIngredientType<T> {

    Class<? extends T> getIngredientClass();
}
