/* Stand-in for Forge 43's FMLJavaModLoadingContext: one shared context holding the mod event bus. */
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** The loading context of the (single) Java mod. */
public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    private final IEventBus modEventBus = new EventBus();

    private FMLJavaModLoadingContext() {
    }

    /** The shared context. */
    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    /** The mod event bus (always the same one). */
    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
