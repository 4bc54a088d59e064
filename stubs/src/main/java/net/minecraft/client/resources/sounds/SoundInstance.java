/* Stand-in for Minecraft 1.19.2's SoundInstance. */
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
