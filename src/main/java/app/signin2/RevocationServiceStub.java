/*
 * Binder stub for the revocation interface descriptor. It maps transaction code 1 to revokeAccess
 * and code 2 to signOut, and returns false for any other code to mark it unhandled.
 */
package app.signin2;

import android.os.Parcel;

import app.binder.BaseBinder;

public abstract class RevocationServiceStub extends BaseBinder implements IRevocationService {
    public RevocationServiceStub() {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code == 1) {
            revokeAccess();
        } else if (code != 2) {
            return false;
        } else {
            signOut();
        }
        return true;
    }
}
