/* Stand-in for Minecraft 1.19.2's Player. */
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

public abstract class Player extends Entity {
}
