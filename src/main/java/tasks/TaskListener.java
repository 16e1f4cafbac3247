/*
 * Callback that each listener wrapper in this package receives when a task completes.
 */
package tasks;

interface TaskListener<TResult> {
    void onComplete(Task<TResult> task);
}
