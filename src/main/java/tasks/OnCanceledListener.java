/*
 * Called with no arguments when a task ends by cancellation.
 */
package tasks;

public interface OnCanceledListener {
    void onCanceled();
}
