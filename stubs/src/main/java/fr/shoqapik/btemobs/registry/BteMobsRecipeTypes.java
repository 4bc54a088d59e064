/* Stand-in for bte_mobs' BteMobsRecipeTypes: its two blacksmith recipe types. */
package fr.shoqapik.btemobs.registry;

import fr.shoqapik.btemobs.recipe.BlacksmithRecipe;
import fr.shoqapik.btemobs.recipe.BlacksmithUpgradeRecipe;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.RegistryObject;

public class BteMobsRecipeTypes {
    public static final RegistryObject<RecipeType<BlacksmithRecipe>> BLACKSMITH_RECIPE = type("blacksmith");
    public static final RegistryObject<RecipeType<BlacksmithUpgradeRecipe>> BLACKSMITH_UPGRADE_RECIPE = type("blacksmith_upgrade");

    private static <T extends net.minecraft.world.item.crafting.Recipe<?>> RegistryObject<RecipeType<T>> type(String name) {
        ResourceLocation id = new ResourceLocation("bte_mobs", name);
        // Each type comes straight from RecipeType.simple, with no Forge registry or registration
        // event behind it.
        return RegistryObject.create(id, RecipeType.simple(id));
    }
}
