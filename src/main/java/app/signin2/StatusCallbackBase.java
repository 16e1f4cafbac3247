/*
 * Gives empty bodies for all three sign-in results, so a subclass waiting on one result overrides
 * only that method and the other two do nothing.
 */
package app.signin2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Sign-in callbacks that ignore every result; subclasses override the one they wait for.
 */
class StatusCallbackBase extends SignInCallbacksStub {

    @Override
    public void onRevokeResult(Status status) {
    }

    @Override
    public void onSignInResult(GoogleSignInAccount googleSignInAccount, Status status) {
    }

    @Override
    public void onSignOutResult(Status status) {
    }
}
