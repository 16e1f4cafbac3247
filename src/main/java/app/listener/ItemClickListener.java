/*
 * Lets an adapter hand row taps back to its host by position.
 */
package app.listener;

/**
 * Receives the position of a tapped list row.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
