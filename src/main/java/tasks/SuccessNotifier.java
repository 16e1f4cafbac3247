/*
 * Runnable that gives the task's result to the owner's success listener under the owner's lock,
 * skipping the call when that listener is null.
 */
package tasks;

final class SuccessNotifier implements Runnable {

    final SuccessTaskListener owner;
    final Task task;

    SuccessNotifier(SuccessTaskListener owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            if (owner.listener != null) {
                owner.listener.onSuccess(task.getResult());
            }
        }
    }
}
