/*
 * Binder stub for the sign-in callbacks descriptor that unpacks each incoming transaction and
 * calls the matching ISignInCallbacks method.
 */
package app.signin2;

import android.os.Parcel;

import app.binder.BaseBinder;
import app.binder.ParcelHelper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends BaseBinder implements ISignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code == 101) {
            // Code 101 carries two parcelables read in order, the account first and then the
            // status, so the sender must write them in that order.
            onSignInResult(ParcelHelper.readParcelable(parcel, GoogleSignInAccount.CREATOR), ParcelHelper.readParcelable(parcel, Status.CREATOR));
        } else if (code == 102) {
            onRevokeResult(ParcelHelper.readParcelable(parcel, Status.CREATOR));
        } else if (code != 103) {
            return false;
        } else {
            onSignOutResult(ParcelHelper.readParcelable(parcel, Status.CREATOR));
        }
        // Handled codes write the no-exception marker only after the callback has returned.
        reply.writeNoException();
        return true;
    }
}
