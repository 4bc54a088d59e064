/* Stand-in for Minecraft 1.19.2's Ingredient: the stacks that fit one recipe slot. */
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public final class Ingredient {
    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }

    public static Ingredient of(ItemStack... items) {
        return new Ingredient(items.clone());
    }

    /** getItems */
    public ItemStack[] m_43908_() {
        return items;
    }
}
