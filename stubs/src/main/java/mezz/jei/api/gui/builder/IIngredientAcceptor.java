/* Stand-in for JEI 11's IIngredientAcceptor: takes ingredients for a slot or role. */
package mezz.jei.api.gui.builder;

import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.world.item.ItemStack;

/** Takes ingredients; each method returns this acceptor. */
public interface IIngredientAcceptor<THIS extends IIngredientAcceptor<THIS>> {

    /** Adds ingredients (null entries allowed in JEI). */
    <I> THIS addIngredients(IIngredientType<I> ingredientType, List<I> ingredients);

    <I> THIS addIngredient(IIngredientType<I> ingredientType, I ingredient);

    default THIS addItemStack(ItemStack itemStack) {
        return addIngredient(VanillaTypes.ITEM_STACK, itemStack);
    }

    default THIS addItemStacks(List<ItemStack> itemStacks) {
        return addIngredients(VanillaTypes.ITEM_STACK, itemStacks);
    }
}
