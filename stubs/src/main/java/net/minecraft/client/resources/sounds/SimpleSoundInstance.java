/* Stand-in for Minecraft 1.19.2's SimpleSoundInstance. */
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

/**
 * Holds only the sound and pitch; Minecraft's also sets volume and sound source.
 */
public record SimpleSoundInstance(SoundEvent sound, float pitch) implements SoundInstance {
    /** forUI */
    public static SimpleSoundInstance m_119752_(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound, pitch);
    }
}
