/*
 * Adapter that forwards only the revoke outcome to a RevokeResultListener; the other callback
 * methods keep whatever StatusCallbackBase defines.
 */
package app.signin2;

import com.google.android.gms.common.api.Status;

final class RevokeStatusCallback extends StatusCallbackBase {
    private final RevokeResultListener listener;

   RevokeStatusCallback(RevokeResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onRevokeResult(Status status) {
        listener.onResult(status);
    }
}
