/* Stand-in for Minecraft 1.19.2's LocalPlayer: the client's player and its recipe book. */
package net.minecraft.client.player;

import net.minecraft.client.ClientRecipeBook;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final ClientRecipeBook recipeBook = new ClientRecipeBook();

    /** getRecipeBook */
    public ClientRecipeBook m_108631_() {
        return recipeBook;
    }
}
