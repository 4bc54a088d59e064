/* Stand-in for Forge 43's NetworkRegistry: creates network channels, checking protocol versions. */
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

/** Creates channels. */
public class NetworkRegistry {
    private NetworkRegistry() {
    }

    /**
     * Creates a channel. Both sides run this same mod, so both predicates are tested against its own version;
     * throws IllegalStateException when one refuses it.
     */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String version = networkProtocolVersion.get();
        if (!clientAcceptedVersions.test(version)) {
            throw new IllegalStateException("Channel " + name + ": client refuses protocol version " + version);
        }
        if (!serverAcceptedVersions.test(version)) {
            throw new IllegalStateException("Channel " + name + ": server refuses protocol version " + version);
        }
        return new SimpleChannel(name);
    }
}
