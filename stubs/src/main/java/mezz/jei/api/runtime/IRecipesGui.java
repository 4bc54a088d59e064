/* Stand-in for JEI 11's IRecipesGui: opens JEI's recipe screen. */
package mezz.jei.api.runtime;

import mezz.jei.api.recipe.IFocus;

/** JEI's recipe screen. */
public interface IRecipesGui {

    /** Shows the recipes (OUTPUT focus) or uses (INPUT focus) of an ingredient. */
    <V> void show(IFocus<V> focus);
}
