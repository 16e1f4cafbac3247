/*
 * Runnable that hands the task's exception, passed through Preconditions.checkNotNull, to the
 * owner's failure listener under the owner's lock, skipping the call when that listener is null.
 */
package tasks;

import common.Preconditions;

final class FailureNotifier implements Runnable {

    final FailureTaskListener owner;
    final Task task;

    FailureNotifier(FailureTaskListener owner, Task task) {
        this.owner = owner;
        this.task = task;

    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            if (owner.listener != null) {
                owner.listener.onFailure(Preconditions.checkNotNull(task.getException()));
            }
        }
    }
}
