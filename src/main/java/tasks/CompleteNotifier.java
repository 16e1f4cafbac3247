/*
 * Runnable that passes the completed task to the owner's complete listener under the owner's lock,
 * skipping the call if that listener is null.
 */
package tasks;

final class CompleteNotifier implements Runnable {

    final CompleteTaskListener owner;
    final Task task;

    CompleteNotifier(CompleteTaskListener owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            if (owner.listener != null) {
                owner.listener.onComplete(task);
            }
        }
    }
}
