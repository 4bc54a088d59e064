/* Stand-in for Minecraft 1.19.2's ItemStack: an item and a count. */
package net.minecraft.world.item;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    @Nullable private final Item item;
    private final int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    /** getItem */
    public Item m_41720_() {
        return item;
    }

    /** getCount */
    public int m_41613_() {
        return count;
    }

    /** getHoverName */
    public Component m_41786_() {
        // No custom name is read here.
        return m_41619_() ? Component.m_237119_() : Component.m_237115_(item.m_5524_());
    }

    /** getTooltipImage */
    public Optional<TooltipComponent> m_150921_() {
        // Always empty here; Minecraft's asks the item.
        return Optional.empty();
    }
}
