/*
 * A read-only view of a finished operation: its cancelled and successful flags, its exception and
 * its result.
 */
package tasks;

/**
 * The outcome of an asynchronous operation, as the task listeners read it once it has finished.
 */
public abstract class Task<TResult> {

    public abstract boolean isCanceled();

    public abstract boolean isSuccessful();

    public abstract Exception getException();

    public abstract TResult getResult();
}
