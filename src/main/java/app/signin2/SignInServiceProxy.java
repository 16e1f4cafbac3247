/*
 * Client-side proxy that writes each request into a parcel and sends it with a transaction code:
 * 102 for revoke and 103 for signOut.
 */
package app.signin2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.ParcelHelper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInServiceProxy extends y3.d_2 implements ISignInService {
    SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    @Override
    public final void revoke(ISignInCallbacks iSignInCallbacks, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        // The parcel comes from E; the callbacks binder is written before the options, and the
        // receiving side has to read them in that order.
        Parcel parcel = E();
        ParcelHelper.writeStrongBinder(parcel, iSignInCallbacks);
        ParcelHelper.writeParcelable(parcel, googleSignInOptions);
        s0(102, parcel);
    }

    @Override
    public final void signOut(ISignInCallbacks iSignInCallbacks, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        // Same layout as revoke; only the code, 103, differs.
        Parcel parcel = E();
        ParcelHelper.writeStrongBinder(parcel, iSignInCallbacks);
        ParcelHelper.writeParcelable(parcel, googleSignInOptions);
        s0(103, parcel);
    }
}
