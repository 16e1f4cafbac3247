package app.error;

import androidx.annotation.RecentlyNonNull;

import common.Preconditions;

/**
 * Base exception that always carries a non-empty detail message.
 */
public class ApiException extends Exception {
    /**
     * Creates a new instance with a detail message.
     *
     * @param message Detail message.
     */
    public ApiException(@RecentlyNonNull String message) {
        super(message);
        // The check runs after super because super must come first; a failing check aborts
        // construction.
        Preconditions.checkNotEmpty(message, "Detail message must not be empty");
    }

    @Deprecated
    protected ApiException() {
    }
}
