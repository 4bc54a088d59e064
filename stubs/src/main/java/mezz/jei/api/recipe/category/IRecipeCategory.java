/* Stand-in for JEI 11's IRecipeCategory: how JEI lays out, draws and handles one kind of recipe. */
package mezz.jei.api.recipe.category;

import java.util.List;

import javax.annotation.Nullable;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.network.chat.Component;

/** One kind of recipe in JEI. Mouse positions are relative to the recipe's top left corner. */
public interface IRecipeCategory<T> {

    RecipeType<T> getRecipeType();

    Component getTitle();

    /** The background; its size is the recipe's size. */
    IDrawable getBackground();

    /** The category's icon, or null. */
    @Nullable
    IDrawable getIcon();

    /** Adds the recipe's ingredients to the layout. */
    void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses);

    /** Draws extras over the background. */
    default void draw(T recipe, IRecipeSlotsView recipeSlotsView, PoseStack stack, double mouseX, double mouseY) {
    }

    /** Tooltip lines at the mouse; none by default. */
    default List<Component> getTooltipStrings(T recipe, IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY) {
        return List.of();
    }

    /** Handles a key or mouse button; true if handled. */
    default boolean handleInput(T recipe, double mouseX, double mouseY, InputConstants.Key input) {
        return false;
    }
}
