/* Stand-in for Forge 43's ForgeRegistries: the game's registries (here only items). */
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** The Forge registries. */
public class ForgeRegistries {
    /** The item registry; unregistered items map to minecraft:air. */
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(new ResourceLocation("minecraft", "air"));

    private ForgeRegistries() {
    }
}
