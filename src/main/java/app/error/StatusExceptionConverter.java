package app.error;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

import api.ExceptionConverter;

/**
 * A converter that translates status codes into Exceptions.
 */
public class StatusExceptionConverter implements ExceptionConverter {
    /**
     * Converts a status into an exception.
     *
     * @param status the status to convert into an Exception.
     * @return an appropriate {@link Exception} for the status code.
     */
    @Override
    @RecentlyNonNull
    public final Exception convert(@RecentlyNonNull Status status) {
        // Code 8 maps to the base ApiException, and every other code maps to the subclass; both
        // require a non-empty message.
        if(status.getStatusCode()==8)
            return new ApiException((status.zza()));
        else
            return new ApiStatusException(status.zza());
    }
}
