/* Stand-in for JEI 11's IModPlugin: the entry point a mod gives JEI. */
package mezz.jei.api;

import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.resources.ResourceLocation;

/** A mod's JEI plugin; JEI calls the register methods, then onRuntimeAvailable. */
public interface IModPlugin {

    /** Unique id of this plugin. */
    ResourceLocation getPluginUid();

    /** Register the plugin's recipe categories. */
    default void registerCategories(IRecipeCategoryRegistration registration) {
    }

    /** Register the plugin's recipes. */
    default void registerRecipes(IRecipeRegistration registration) {
    }

    /** Called once JEI's runtime is ready. */
    default void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
    }
}
