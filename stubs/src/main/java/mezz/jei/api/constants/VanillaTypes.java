/* Stand-in for JEI 11's VanillaTypes: the built-in ingredient types (only ITEM_STACK here). */
package mezz.jei.api.constants;

import mezz.jei.api.ingredients.IIngredientTypeWithSubtypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Built-in ingredient types. */
public final class VanillaTypes {

    /** Item stacks. */
    public static final IIngredientTypeWithSubtypes<Item, ItemStack> ITEM_STACK = new IIngredientTypeWithSubtypes<>() {
        @Override
        public Class<? extends Item> getIngredientBaseClass() {
            return Item.class;
        }

        @Override
        public Class<? extends ItemStack> getIngredientClass() {
            return ItemStack.class;
        }
    };

    private VanillaTypes() {
    }
}
