/*
 * Adapter that forwards only the sign-out outcome to a SignOutResultListener, mirroring what
 * RevokeStatusCallback does for the revoke result.
 */
package app.signin2;

import com.google.android.gms.common.api.Status;

final class SignOutStatusCallback extends StatusCallbackBase {
    private final SignOutResultListener listener;

    SignOutStatusCallback(SignOutResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSignOutResult(Status status) {
        listener.onResult(status);
    }
}
