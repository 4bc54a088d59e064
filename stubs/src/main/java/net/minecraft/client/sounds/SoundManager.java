/* Stand-in for Minecraft 1.19.2's SoundManager: there is no speaker here, so play does nothing. */
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    /** play */
    public void m_120367_(SoundInstance sound) {}
}
