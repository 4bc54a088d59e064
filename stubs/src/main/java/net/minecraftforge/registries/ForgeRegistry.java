/* Stand-in for Forge 43's ForgeRegistry: an in-memory registry backed by two maps. */
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/** An in-memory registry. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new LinkedHashMap<>();

    /** Creates an empty registry whose unregistered values map to defaultKey. */
    public ForgeRegistry(ResourceLocation defaultKey) {
        this.defaultKey = defaultKey;
    }

    /** The value's id, or the default key for an unregistered value. */
    @Override
    @Nullable
    public ResourceLocation getKey(V value) {
        return byValue.getOrDefault(value, defaultKey);
    }

    /** The value registered under the id, or null. */
    @Override
    @Nullable
    public V getValue(ResourceLocation key) {
        return byKey.get(key);
    }

    /** Registers a value under an id, replacing any earlier value for that id. */
    @Override
    public void register(ResourceLocation key, V value) {
        V old = byKey.put(key, value);
        if (old != null) {
            byValue.remove(old);
        }
        byValue.put(value, key);
    }
}
