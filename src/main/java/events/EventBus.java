/*
 * Keeps, for each event class, a concurrent map from handler to executor. publish finds the entry
 * for the event's type and hands each handler a task on that handler's own executor.
 */
package events;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Delivers each published event to the handlers subscribed to its type, each on its own executor.
 */
public class EventBus {
    private final Map<Class<?>, Map<EventHandler<?>, Executor>> handlers = new ConcurrentHashMap<>();

    public <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
        // Keyed by handler, so subscribing the same handler again for a type replaces its executor
        // rather than adding a second delivery.
        handlers.computeIfAbsent(type, key -> new ConcurrentHashMap<>()).put(handler, executor);
    }

    @SuppressWarnings("unchecked")
    public <T> void publish(Event<T> event) {
        // The lookup uses the exact type key, so supertype subscribers are not called; with no
        // subscribers the event is dropped.
        Map<EventHandler<?>, Executor> subscribed = handlers.get(event.getType());
        if (subscribed == null) {
            return;
        }
        for (Map.Entry<EventHandler<?>, Executor> entry : subscribed.entrySet()) {
            EventHandler<T> handler = (EventHandler<T>) entry.getKey();
            // The cast holds because subscribe only stored handlers of T or a supertype under this
            // key.
            entry.getValue().execute(() -> handler.handle(event));
        }
    }
}
