/*
 * Runnable that calls the owner's cancel listener while holding the owner's lock, and does nothing
 * if that listener is null.
 */
package tasks;

final class CanceledNotifier implements Runnable {

    final CanceledTaskListener owner;

    CanceledNotifier(CanceledTaskListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            if (owner.listener != null) {
                owner.listener.onCanceled();
            }
        }
    }
}
