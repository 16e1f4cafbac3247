package app.signin2;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends y3.c_2 implements ISignInCallbacks {
    public SignInCallbacksStub() {
        // This descriptor must match the interface token the calling side writes.
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean E(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Code 101 carries an account and then a status, so the reads must stay in that order.
        if (i == 101) {
            onSignInResult(y3.e_2.a(parcel, GoogleSignInAccount.CREATOR), y3.e_2.a(parcel, Status.CREATOR));
        } else if (i == 102) {
            onRevokeResult(y3.e_2.a(parcel, Status.CREATOR));
        } else if (i != 103) {
            return false;
        } else {
            onSignOutResult(y3.e_2.a(parcel, Status.CREATOR));
        }
        // Only handled codes write a no-exception reply; unknown codes return false and leave the
        // reply untouched.
        parcel2.writeNoException();
        return true;
    }
}
