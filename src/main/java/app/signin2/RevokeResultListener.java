/*
 * Callback for the outcome of a revoke call, given as a Play services Status.
 */
package app.signin2;

import com.google.android.gms.common.api.Status;

/**
 * Receives the status of a revoke call.
 */
public interface RevokeResultListener {
    void onResult(Status status);
}
