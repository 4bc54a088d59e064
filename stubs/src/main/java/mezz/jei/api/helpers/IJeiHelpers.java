/* Stand-in for JEI 11's IJeiHelpers: access to JEI's helper objects. */
package mezz.jei.api.helpers;

import mezz.jei.api.recipe.IFocusFactory;

/** JEI's helpers. */
public interface IJeiHelpers {

    /** Helper for drawables. */
    IGuiHelper getGuiHelper();

    /** Factory for focuses. */
    IFocusFactory getFocusFactory();
}
