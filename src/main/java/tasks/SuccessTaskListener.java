/*
 * Task listener that acts only on successful tasks. When a success listener is set, it queues a
 * SuccessNotifier on the given executor, which later reads the result and calls the listener. The
 * listener field is guarded by lock, and both this class and the notifier check it.
 */
package tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class SuccessTaskListener<TResult> implements TaskListener<TResult> {

    final Object lock = new Object();

    private final Executor executor;

    @Nullable
    @GuardedBy("lock")
    OnSuccessListener<? super TResult> listener;

    public SuccessTaskListener(Executor executor,
                               OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        if (!task.isSuccessful()) {
            return;
        }
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new SuccessNotifier(this, task));
    }
}
