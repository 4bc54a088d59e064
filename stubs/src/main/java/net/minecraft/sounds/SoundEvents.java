/* Stand-in for Minecraft 1.19.2's SoundEvents: the one sound the mod plays. */
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** BOOK_PAGE_TURN */
    public static final SoundEvent f_11713_ = new SoundEvent(new ResourceLocation("item.book.page_turn"));
}
