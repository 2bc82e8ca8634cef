// Stand-in for NeoForge, written for Chiseled Roofs from the calls the mod makes.
package net.neoforged.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;

/**
 * Delivers each posted event to the listeners of its type, in the order they were added.
 */
public final class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> eventType = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (eventType == TypeResolver.Unknown.class) {
            throw new IllegalArgumentException("Cannot find the event type of " + listener);
        }
        addListener((Class<T>) eventType, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        listeners.add(new Listener(eventType, event -> listener.accept((T) event)));
    }

    @Override
    public void register(Object target) {
        // Only a Class with static listeners is accepted here. NeoForge's bus also takes an object
        // and registers its non-static @SubscribeEvent methods.
        if (!(target instanceof Class<?> type)) {
            throw new IllegalArgumentException("Only classes with static listeners are supported: " + target);
        }
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, event)));
            }
        }
    }

    @Override
    public <T extends Event> T post(T event) {
        // Listeners run in the order they were added, with no priorities, and cancelling an event
        // does not stop later listeners as it does in NeoForge. The loop goes over a copy, so a
        // listener that adds another does not disturb it.
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.eventType().isInstance(event)) {
                listener.handler().accept(event);
            }
        }
        return event;
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Listener " + method + " failed", e.getCause());
        }
    }

    private record Listener(Class<?> eventType, Consumer<Event> handler) {
    }
}
