/* Stand-in for Minecraft 1.19.2's ClientLevel: the client's world, here only its recipes. */
package net.minecraft.client.multiplayer;

import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final RecipeManager recipes;

    public ClientLevel(RecipeManager recipes) {
        this.recipes = recipes;
    }

    @Override
    public RecipeManager m_7465_() {
        return recipes;
    }
}
