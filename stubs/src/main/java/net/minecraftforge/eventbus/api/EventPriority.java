/* Stand-in for Forge 43's EventPriority (eventbus 6.0.3): listener order, HIGHEST first. */
package net.minecraftforge.eventbus.api;

/** Listener priorities, in the order listeners are called. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
