/*
 * Task listener that ignores successful and canceled tasks. For any other completed task, it runs
 * a FailureNotifier on the given executor when a failure listener is set. The notifier checks the
 * listener again under the same lock.
 */
package tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class FailureTaskListener<TResult> implements TaskListener<TResult> {

    final Object lock = new Object();


    private final Executor executor;

    @Nullable
    @GuardedBy("lock")
    OnFailureListener listener;

    public FailureTaskListener(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }

        executor.execute(new FailureNotifier(this, task));
    }
}
