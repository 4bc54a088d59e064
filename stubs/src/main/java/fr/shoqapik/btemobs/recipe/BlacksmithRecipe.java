/* Stand-in for bte_mobs' BlacksmithRecipe: an item the blacksmith forges from ingredients, at a tier. */
package fr.shoqapik.btemobs.recipe;

import fr.shoqapik.btemobs.registry.BteMobsRecipeTypes;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

public class BlacksmithRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final ItemStack result;
    private final int tier;
    private final NonNullList<Ingredient> ingredients;

    public BlacksmithRecipe(ResourceLocation id, ItemStack result, int tier, NonNullList<Ingredient> ingredients) {
        this.id = id;
        this.result = result;
        this.tier = tier;
        this.ingredients = ingredients;
    }

    public int getTier() {
        return tier;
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
        return BteMobsRecipeTypes.BLACKSMITH_RECIPE.get();
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return ingredients;
    }
}
