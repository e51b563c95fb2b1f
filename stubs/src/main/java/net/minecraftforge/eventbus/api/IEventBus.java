// Stand-in for IEventBus: register handlers, post events.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    /** Returns true when the event ended up cancelled. */
    boolean post(Event event);
}
