/* Stand-in for Minecraft 1.19.2's Items: the one vanilla item the mod names. */
package net.minecraft.world.item;

public class Items {
    /** ANVIL */
    public static final Item f_42146_ = new Item();
}
