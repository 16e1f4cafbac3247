/*
 * Binder callback interface for sign-in, revoke and sign-out outcomes, each carrying a Status.
 * SignInCallbacksStub dispatches incoming transactions 101, 102 and 103 to these methods.
 */
package app.signin2;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface ISignInCallbacks extends IInterface {
    void onRevokeResult(Status status);

    void onSignInResult(GoogleSignInAccount googleSignInAccount, Status status);

    void onSignOutResult(Status status);
}
