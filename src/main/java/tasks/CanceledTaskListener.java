/*
 * Task listener that reacts only to canceled tasks. If a cancel listener is set, it hands a
 * CanceledNotifier to its executor, and the notifier makes the actual callback. The lock guards
 * the listener field in both places.
 */
package tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class CanceledTaskListener<TResult> implements TaskListener<TResult> {

    final Object lock = new Object();

    private final Executor executor;

    @Nullable
    @GuardedBy("lock")
    OnCanceledListener listener;

    public CanceledTaskListener(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        if (!task.isCanceled()) {
            return;
        }
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new CanceledNotifier(this));
    }
}
