/*
 * A single-method supplier; Lazy wraps one so that it is called at most once.
 */
package inject;

/**
 * Supplies an instance of T when asked.
 */
public interface Provider<T> {
    T get();
}
