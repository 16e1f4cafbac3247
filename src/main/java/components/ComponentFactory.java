/*
 * Builds one instance, pulling what it needs from the given container.
 */
package components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
