/*
 * JEI's entry into the mod. It builds the evolution tree from the client level's recipes,
 * registers the Blacksmith Evolutions category and one recipe per item of the tree, and hands
 * JEI's runtime to JeiCompat.
 */
package eu.torvifen.endereyesgui.compat;

import eu.torvifen.endereyesgui.EnderEyesGUI;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

@JeiPlugin
public class EnderEyesJeiPlugin implements IModPlugin {

    private static final ResourceLocation UID = new ResourceLocation(EnderEyesGUI.MODID, "jei_plugin");

    /** Built with the categories and read for the recipes, so both see the same graph. */
    private EvolutionTree tree;

    @Override
    public @NotNull ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerCategories(@NotNull IRecipeCategoryRegistration registration) {
        this.tree = EvolutionTree.build(Minecraft.m_91087_().f_91073_.m_7465_());
        registration.addRecipeCategories(new EvolutionCategory(registration.getJeiHelpers().getGuiHelper(), this.tree));
    }

    @Override
    public void registerRecipes(@NotNull IRecipeRegistration registration) {
        registration.addRecipes(EvolutionCategory.TYPE, this.tree.recipes());
    }

    @Override
    public void onRuntimeAvailable(@NotNull IJeiRuntime jeiRuntime) {
        JeiCompat.setRuntime(jeiRuntime);
    }
}
