/* Stand-in for Minecraft 1.19.2's TooltipComponent: an image shown in an item's tooltip. */
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
