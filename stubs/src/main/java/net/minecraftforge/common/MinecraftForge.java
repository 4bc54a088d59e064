/* Stand-in for Forge 43's MinecraftForge: holds the Forge event bus. */
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** Forge's main class; here only the Forge event bus. */
public class MinecraftForge {
    /** The Forge (game) event bus. */
    public static final IEventBus EVENT_BUS = new EventBus();
}
