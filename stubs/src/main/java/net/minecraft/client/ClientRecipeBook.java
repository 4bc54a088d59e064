/* Stand-in for Minecraft 1.19.2's ClientRecipeBook: the local player's known recipes. */
package net.minecraft.client;

import net.minecraft.stats.RecipeBook;

public class ClientRecipeBook extends RecipeBook {
}
