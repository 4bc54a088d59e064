/* Stand-in for Minecraft 1.19.2's RecipeManager: the recipes the server sent, by type. */
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;

public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    /**
     * Duplicate ids are kept here; Minecraft's throws IllegalStateException on them.
     */
    public void replaceRecipes(Iterable<? extends Recipe<?>> recipes) {
        this.recipes.clear();
        recipes.forEach(this.recipes::add);
    }

    /** getAllRecipesFor */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> found = new ArrayList<>();
        for (Recipe<?> recipe : recipes)
            if (recipe.m_6671_() == type)
                found.add((T) recipe);
        return found;
    }
}
