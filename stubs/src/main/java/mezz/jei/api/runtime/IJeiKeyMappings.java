/* Stand-in for JEI 11's IJeiKeyMappings: JEI's key bindings. */
package mezz.jei.api.runtime;

/** JEI's key bindings. */
public interface IJeiKeyMappings {

    IJeiKeyMapping getShowRecipe();

    IJeiKeyMapping getShowUses();
}
