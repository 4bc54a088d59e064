/* Stand-in for JEI 11's IFocusGroup: the focuses a recipe is shown for (no members here). */
package mezz.jei.api.recipe;

/** The focuses a recipe is shown for. */
public interface IFocusGroup {
}
