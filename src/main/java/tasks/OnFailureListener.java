/*
 * Receives only the exception that a failed task ended with.
 */
package tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
