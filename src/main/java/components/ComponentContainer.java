package components;

import java.util.Set;

/**
 * Hands a component's factory the instances its dependencies name.
 */
public interface ComponentContainer {
    <T> T get(Class<T> anInterface);

    <T> Set<T> setOf(Class<T> anInterface);
}
