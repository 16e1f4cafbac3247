/*
 * Binder service interface for revoke and sign-out requests. Each call passes a callbacks object
 * for the result along with the options in use, and SignInServiceProxy sends them as transactions
 * 102 and 103.
 */
package app.signin2;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public interface ISignInService extends IInterface {
    void revoke(ISignInCallbacks iSignInCallbacks, GoogleSignInOptions googleSignInOptions) throws RemoteException;

    void signOut(ISignInCallbacks iSignInCallbacks, GoogleSignInOptions googleSignInOptions) throws RemoteException;
}
