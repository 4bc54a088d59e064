/* Stand-in for JEI 11's IIngredientTypeWithSubtypes: an ingredient type with a base type (ItemStack of Item). */
package mezz.jei.api.ingredients;

/** An ingredient type whose ingredients are subtypes of a base (e.g. ItemStack of Item). */
public interface IIngredientTypeWithSubtypes<B, I> extends IIngredientType<I> {

    Class<? extends B> getIngredientBaseClass();
}
