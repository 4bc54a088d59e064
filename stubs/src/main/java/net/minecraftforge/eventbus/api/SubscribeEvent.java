/* Stand-in for Forge 43's @SubscribeEvent (eventbus 6.0.3): marks a listener method. */
package net.minecraftforge.eventbus.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method taking one {@link Event} subtype as an event listener. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEvent {
    /** Order among listeners; HIGHEST runs first. */
    EventPriority priority() default EventPriority.NORMAL;

    /** Whether the listener is still called once the event is cancelled. */
    boolean receiveCanceled() default false;
}
