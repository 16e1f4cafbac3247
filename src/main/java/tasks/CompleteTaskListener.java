/*
 * Task listener that forwards every completion, whatever its outcome, by running a
 * CompleteNotifier on the given executor. The listener is checked under the lock before queuing
 * and again when the notifier runs.
 */
package tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class CompleteTaskListener<TResult> implements TaskListener<TResult> {

    final Object lock = new Object();

    private final Executor executor;

    @Nullable
    @GuardedBy("lock")
    OnCompleteListener<TResult> listener;

    public CompleteTaskListener(Executor executor,
                                OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new CompleteNotifier(this, task));
    }
}
