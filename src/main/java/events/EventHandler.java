/*
 * The callback that EventBus runs on the executor chosen at subscription.
 */
package events;

public interface EventHandler<T> {
    void handle(Event<T> event);
}
