/*
 * Checked API exception whose detail message must be non-empty.
 */
package app.error;

public class ApiFailureException extends ApiException {
    public ApiFailureException(String message) {
        super(message);
    }
}
