/*
 * One blacksmith recipe as the recipe browser shows it: its result, tier, whether the local player
 * knows it, its id and one stack per ingredient. blacksmithRecipes reads them from the client
 * level's recipes.
 */
package eu.torvifen.endereyesgui.util;

import fr.shoqapik.btemobs.recipe.BlacksmithRecipe;
import fr.shoqapik.btemobs.registry.BteMobsRecipeTypes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public final class SimpleRecipeData {

    private final ItemStack result;
    private final int tier;
    private final boolean unlocked;
    private final ResourceLocation recipeId;
    private final List<ItemStack> ingredients;

    public SimpleRecipeData(ItemStack result, int tier, boolean unlocked, ResourceLocation recipeId, List<ItemStack> ingredients) {
        this.result = result;
        this.tier = tier;
        this.unlocked = unlocked;
        this.recipeId = recipeId;
        this.ingredients = ingredients;
    }

    /**
     * The client level's blacksmith recipes; one is unlocked when the local player's recipe book
     * holds its id. Empty without a level or a player.
     */
    public static List<SimpleRecipeData> blacksmithRecipes() {
        Minecraft mc = Minecraft.m_91087_();
        List<SimpleRecipeData> recipes = new ArrayList<>();
        if (mc.f_91073_ == null || mc.f_91074_ == null)
            return recipes;
        for (BlacksmithRecipe recipe : mc.f_91073_.m_7465_().m_44013_(BteMobsRecipeTypes.BLACKSMITH_RECIPE.get())) {
            // An ingredient shows as the first stack it accepts; one that accepts nothing is skipped.
            List<ItemStack> ingredients = new ArrayList<>();
            for (Ingredient ingredient : recipe.m_7527_())
                if (ingredient.m_43908_().length > 0)
                    ingredients.add(ingredient.m_43908_()[0]);
            recipes.add(new SimpleRecipeData(recipe.m_8043_(), recipe.getTier(),
                    mc.f_91074_.m_108631_().m_12711_(recipe.m_6423_()), recipe.m_6423_(), ingredients));
        }
        return recipes;
    }

    public ItemStack getResult() {
        return result;
    }

    public int getTier() {
        return tier;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public ResourceLocation getRecipeId() {
        return recipeId;
    }

    public List<ItemStack> getIngredients() {
        return ingredients;
    }
}
