/* Stand-in for Forge 43's IForgeRegistry: a two-way map between ids and registered values. */
package net.minecraftforge.registries;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/** A registry of values of type V. */
public interface IForgeRegistry<V> {
    /** The value's id, or the registry's default key (minecraft:air) for an unregistered value. */
    @Nullable
    ResourceLocation getKey(V value);

    /** The value registered under the id, or null when there is none. */
    @Nullable
    V getValue(ResourceLocation key);

    /** Registers a value under an id. */
    void register(ResourceLocation key, V value);
}
