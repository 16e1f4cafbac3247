/*
 * Receiving side of a binder callback. The constructor passes the interface descriptor string to
 * BaseBinder, and dispatchTransaction decodes each incoming call by its transaction code. Code 8
 * reads a zak and hands it to onSignInResult, which subclasses implement. Codes 3, 4, 6, 7 and 9
 * read their parcel arguments and write a no-exception reply.
 */
package app.signin3;

import android.os.Parcel;

import app.binder.BaseBinder;
import app.binder.ParcelHelper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends BaseBinder implements SignInCallbacks {

    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        switch (code) {
            case 3:
                ConnectionResult connectionResult = ParcelHelper.readParcelable(parcel, ConnectionResult.CREATOR);
                zaa zaaResult = ParcelHelper.readParcelable(parcel, zaa.CREATOR);
                // writeNoException puts the success marker at the start of the reply, which the
                // calling side reads before any results.
                reply.writeNoException();
                return true;
            case 4:
                Status status = ParcelHelper.readParcelable(parcel, Status.CREATOR);
                reply.writeNoException();
                return true;
            case 6:
                Status status2 = ParcelHelper.readParcelable(parcel, Status.CREATOR);
                reply.writeNoException();
                return true;
            case 7:
                com.google.android.gms.common.api.Status status3 = ParcelHelper.readParcelable(parcel, com.google.android.gms.common.api.Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = ParcelHelper.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                reply.writeNoException();
                return true;
            case 8:
                onSignInResult(ParcelHelper.readParcelable(parcel, zak.CREATOR));
                reply.writeNoException();
                return true;
            case 9:
                zag zagResult = ParcelHelper.readParcelable(parcel, zag.CREATOR);
                reply.writeNoException();
                return true;
            default:
                // Returning false reports that this code was not handled here.
                return false;
        }
    }
}
