/* Stand-in for JEI 11's IGuiHelper: makes drawables. */
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.ingredients.IIngredientType;

/** Makes drawables. */
public interface IGuiHelper {

    /** A drawable of the given size that draws nothing. */
    IDrawableStatic createBlankDrawable(int width, int height);

    /** JEI's 18×18 item slot background. */
    IDrawableStatic getSlotDrawable();

    /** A drawable that draws one ingredient. */
    <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient);
}
