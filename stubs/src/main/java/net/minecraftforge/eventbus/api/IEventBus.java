// Stand-in of Forge's event bus: calls each listener whose event type matches what is posted.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import standin.Game;

/**
 * A class here, where Forge's bus is an interface; no priorities or cancelling.
 */
public class IEventBus {
    private final String name;
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    public IEventBus(String name) {
        this.name = name;
    }

    /** Registers the @SubscribeEvent methods of an instance, or the static ones of a Class. */
    public void register(Object target) {
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)
                    && Modifier.isStatic(method.getModifiers()) == (target instanceof Class)) {
                listen(method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(target, event);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
        Game.log("listener " + type.getSimpleName() + " on " + name + " bus");
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listen(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>) listener);
    }

    private void listen(Class<?> eventType, Consumer<Event> listener) {
        listeners.add(event -> {
            if (eventType.isInstance(event)) listener.accept(event);
        });
    }

    public void post(Event event) {
        // Returns nothing, where Forge tells whether the event was cancelled.
        List.copyOf(listeners).forEach(listener -> listener.accept(event));
    }
}
