package app.error;

import androidx.annotation.RecentlyNonNull;

/**
 * Exception created for a failed status whose code is not 8.
 */
public class ApiStatusException extends ApiException {
    /**
     * Creates a new instance with a detail message.
     *
     * @param message Detail message.
     */
    public ApiStatusException(@RecentlyNonNull String message) {
        // The non-empty message rule is inherited from the ApiException constructor.
        super(message);
    }
}
