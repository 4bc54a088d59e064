/* Stand-in for Forge 43's IEventBus (eventbus 6.0.3): registers listeners and posts events. */
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** An event bus. */
public interface IEventBus {
    /** Registers a Class's static, or an instance's non-static, {@link SubscribeEvent} methods. */
    void register(Object target);

    /** Adds a listener for events of the given type. */
    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

    /** Calls the listeners for the event; returns true when it ended up cancelled. */
    boolean post(Event event);
}
