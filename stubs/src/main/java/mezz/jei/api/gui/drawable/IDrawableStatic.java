/* Stand-in for JEI 11's IDrawableStatic: a drawable that does not change. */
package mezz.jei.api.gui.drawable;

/** A drawable that does not change. */
public interface IDrawableStatic extends IDrawable {
}
