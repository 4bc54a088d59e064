/* Stand-in for Forge 43's EventBus (eventbus 6.0.3): an in-process, reflection-based event bus. */
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** An event bus calling listeners by priority, then by registration order. */
public class EventBus implements IEventBus {
    /**
     * Registration sorts listeners stably by priority, and posting calls each one whose event type
     * matches, skipping cancelled events unless it receives them; calls go through reflection,
     * unlike Forge, which generates listener classes.
     */
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> eventType, Consumer<Event> handler) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    /** Creates an empty bus. */
    public EventBus() {
    }

    /** Registers a Class's static, or an instance's non-static, public {@link SubscribeEvent} methods. */
    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        Object receiver = isClass ? null : target;
        Method[] methods = type.getMethods();
        Arrays.sort(methods, Comparator.comparing(Method::toString));
        for (Method method : methods) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            // A static method on an instance, or an instance method on a Class, is skipped
            // silently here, whereas Forge's bus throws IllegalArgumentException.
            if (sub == null || Modifier.isStatic(method.getModifiers()) != isClass) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + method
                        + " has @SubscribeEvent but does not take exactly one Event subtype");
            }
            method.setAccessible(true);
            add(new Listener(sub.priority(), sub.receiveCanceled(), params[0], event -> invoke(method, receiver, event)));
        }
    }

    /** Adds a listener for events of the given type. */
    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(priority, receiveCancelled, eventType, event -> consumer.accept(eventType.cast(event))));
    }

    /** Calls every matching listener; returns whether the event ended up cancelled. */
    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (!listener.eventType().isInstance(event)) {
                continue;
            }
            if (event.isCanceled() && !listener.receiveCanceled()) {
                continue;
            }
            listener.handler().accept(event);
        }
        return event.isCanceled();
    }

    private void add(Listener listener) {
        listeners.add(listener);
        listeners.sort(Comparator.comparing(Listener::priority)); // stable: keeps registration order within a priority
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) {
                throw re;
            }
            if (cause instanceof Error err) {
                throw err;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
