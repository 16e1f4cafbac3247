/*
 * Callback for the outcome of a sign-out call, given as a Play services Status.
 */
package app.signin2;

import com.google.android.gms.common.api.Status;

/**
 * Receives the status of a sign-out call.
 */
public interface SignOutResultListener {
    void onResult(Status status);
}
