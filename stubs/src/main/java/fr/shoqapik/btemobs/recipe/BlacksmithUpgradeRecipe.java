/* Stand-in for bte_mobs' BlacksmithUpgradeRecipe: the blacksmith upgrades a base item into the result. */
package fr.shoqapik.btemobs.recipe;

import fr.shoqapik.btemobs.registry.BteMobsRecipeTypes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

public class BlacksmithUpgradeRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    public final Ingredient base;
    private final ItemStack result;

    public BlacksmithUpgradeRecipe(ResourceLocation id, Ingredient base, ItemStack result) {
        this.id = id;
        this.base = base;
        this.result = result;
    }

    @Override
    public ItemStack m_8043_() {
        return result;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return BteMobsRecipeTypes.BLACKSMITH_UPGRADE_RECIPE.get();
    }
}
