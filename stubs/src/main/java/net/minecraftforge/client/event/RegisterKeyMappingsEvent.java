/* Stand-in for Forge 43's RegisterKeyMappingsEvent: collects a mod's key mappings (mod bus, client). */
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

/** Fired so mods can register their key mappings. */
public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> keyMappings = new ArrayList<>();

    /** Creates an event with no key mappings. */
    public RegisterKeyMappingsEvent() {
    }

    /** Registers a key mapping. */
    public void register(KeyMapping key) {
        keyMappings.add(key);
    }

    /** Stand-in accessor for the host: the key mappings registered so far. */
    public List<KeyMapping> getKeyMappings() {
        return keyMappings;
    }
}
