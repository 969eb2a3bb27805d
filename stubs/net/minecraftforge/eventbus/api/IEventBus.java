// Stand-in of Forge 47 (not the real loader): an event bus; a listener's event type comes from
// its own signature, through TypeTools as Forge's bus does.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    void post(Event event);

    static IEventBus create() {
        List<Consumer<Event>> listeners = new ArrayList<>();
        return new IEventBus() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Consumer<T> listener) {
                Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
                listeners.add(event -> {
                    if (type.isInstance(event)) {
                        ((Consumer<Event>) listener).accept(event);
                    }
                });
            }

            @Override
            public void post(Event event) {
                for (Consumer<Event> listener : List.copyOf(listeners)) {
                    listener.accept(event);
                }
            }
        };
    }
}
