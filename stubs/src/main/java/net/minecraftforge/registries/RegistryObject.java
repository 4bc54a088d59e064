/* Stand-in for Forge 43's RegistryObject: a reference to a registered value by id. */
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/** A registry entry: an id and its value, which may be absent. */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    @Nullable
    private final T value;

    private RegistryObject(ResourceLocation id, @Nullable T value) {
        this.id = id;
        this.value = value;
    }

    /** Stand-in factory: an object for id holding value (null for absent). */
    public static <T> RegistryObject<T> create(ResourceLocation id, @Nullable T value) {
        return new RegistryObject<>(id, value);
    }

    /** The value; throws NullPointerException when absent. */
    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + id);
    }

    /** The id. */
    public ResourceLocation getId() {
        return id;
    }

    /** Whether the value is present. */
    public boolean isPresent() {
        return value != null;
    }
}
