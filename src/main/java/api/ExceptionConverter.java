/*
 * Maps a Google Play services Status to an Exception for callers.
 */
package api;

import com.google.android.gms.common.api.Status;

/**
 * Turns a failed Status into the exception handed to the caller.
 */
public interface ExceptionConverter {
    Exception convert(Status status);
}
