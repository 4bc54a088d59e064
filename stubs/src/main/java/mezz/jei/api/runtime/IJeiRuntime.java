/* Stand-in for JEI 11's IJeiRuntime: JEI's live objects, given to plugins. */
package mezz.jei.api.runtime;

import mezz.jei.api.helpers.IJeiHelpers;

/** JEI's live objects. */
public interface IJeiRuntime {

    IRecipesGui getRecipesGui();

    IJeiHelpers getJeiHelpers();

    IJeiKeyMappings getKeyMappings();
}
