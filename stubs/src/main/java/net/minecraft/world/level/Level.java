/* Stand-in for Minecraft 1.19.2's Level. */
package net.minecraft.world.level;

import net.minecraft.world.item.crafting.RecipeManager;

public abstract class Level {
    /** getRecipeManager */
    public abstract RecipeManager m_7465_();
}
