/* Stand-in for Minecraft 1.19.2's ServerPlayer: the player as the (integrated) server sees it. */
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
}
