/* Stand-in for JEI 11's IRecipeSlotsView: view of a recipe layout's slots (no members here). */
package mezz.jei.api.gui.ingredient;

/** View of a recipe layout's slots. */
public interface IRecipeSlotsView {
}
