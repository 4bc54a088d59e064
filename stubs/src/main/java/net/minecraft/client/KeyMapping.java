/* Stand-in for Minecraft 1.19.2's KeyMapping: a named key binding that counts its presses. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();

    private final InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.key = InputConstants.Type.KEYSYM.m_84895_(keyCode);
        MAP.put(key, this);
    }

    /** click: a press of {@code key} counts for the mapping bound to it. */
    public static void m_90835_(InputConstants.Key key) {
        KeyMapping mapping = MAP.get(key);
        if (mapping != null)
            mapping.clickCount++;
    }

    /** consumeClick */
    public boolean m_90859_() {
        if (clickCount == 0)
            return false;
        clickCount--;
        return true;
    }

    /** Forge's getKey */
    public InputConstants.Key getKey() {
        return key;
    }
}
