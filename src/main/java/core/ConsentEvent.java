/*
 * An immutable carrier of the new collection state, read through its public field.
 */
package core;

/**
 * Published when the data collection setting changes.
 */
public class ConsentEvent {
    public final boolean enabled;

    public ConsentEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
