/* Stand-in for JEI 11's RecipeType: identifies a kind of recipe and its class. */
package mezz.jei.api.recipe;

import net.minecraft.resources.ResourceLocation;

/** Identifies a kind of recipe; equal when the uids are equal. */
public final class RecipeType<T> {
    private final ResourceLocation uid;
    private final Class<? extends T> recipeClass;

    public RecipeType(ResourceLocation uid, Class<? extends T> recipeClass) {
        this.uid = uid;
        this.recipeClass = recipeClass;
    }

    /** Shorthand for {@code new RecipeType<>(new ResourceLocation(nameSpace, path), recipeClass)}. */
    public static <T> RecipeType<T> create(String nameSpace, String path, Class<? extends T> recipeClass) {
        return new RecipeType<>(new ResourceLocation(nameSpace, path), recipeClass);
    }

    public ResourceLocation getUid() {
        return uid;
    }

    public Class<? extends T> getRecipeClass() {
        return recipeClass;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RecipeType<?> other && uid.equals(other.uid);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }
}
