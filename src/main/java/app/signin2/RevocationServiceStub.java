package app.signin2;

import android.os.Parcel;

public abstract class RevocationServiceStub extends y3.c_2 implements IRevocationService {
    public RevocationServiceStub() {
        // This descriptor must match the interface token the calling side writes.
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    protected final boolean E(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            revokeAccess();
        } else if (i != 2) {
            return false;
        } else {
            signOut();
        }
        return true;
    }
}
