/* Stand-in for Forge 43's Event (eventbus 6.0.3): the base of every event, with cancellation. */
package net.minecraftforge.eventbus.api;

/** Base class of all events posted on an {@link IEventBus}. */
public class Event {
    private boolean canceled;

    /** True when this class or one of its superclasses carries {@link Cancelable}. */
    public boolean isCancelable() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(Cancelable.class)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the event has been cancelled. */
    public boolean isCanceled() {
        return canceled;
    }

    /** Cancels or un-cancels the event; throws UnsupportedOperationException unless it is cancelable. */
    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException(
                    "Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        }
        canceled = cancel;
    }
}
