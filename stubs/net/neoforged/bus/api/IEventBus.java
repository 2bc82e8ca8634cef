// Stand-in for NeoForge, written for Chiseled Roofs from the calls the mod makes.
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Listens for the event type the listener takes. */
    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Adds the static @SubscribeEvent methods of a class, each for the event type it takes. */
    void register(Object target);

    <T extends Event> T post(T event);
}
