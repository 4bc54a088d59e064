/* Stand-in for Minecraft 1.19.2's RecipeBook: the ids of the recipes a player knows. */
package net.minecraft.stats;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class RecipeBook {
    private final Set<ResourceLocation> known = new HashSet<>();

    /** add(ResourceLocation) */
    public void add(ResourceLocation id) {
        known.add(id);
    }

    /** contains(ResourceLocation) */
    public boolean m_12711_(ResourceLocation id) {
        return known.contains(id);
    }
}
