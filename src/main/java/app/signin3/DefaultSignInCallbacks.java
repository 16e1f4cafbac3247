/*
 * Concrete callback stub whose onSignInResult does nothing with the result it receives.
 */
package app.signin3;

import com.google.android.gms.signin.internal.zak;

public class DefaultSignInCallbacks extends SignInCallbacksStub {

    @Override
    public void onSignInResult(zak result) {
    }
}
