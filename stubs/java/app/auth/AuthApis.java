// Stand-in for play-services-auth's Auth.GOOGLE_SIGN_IN_API / Auth.GoogleSignInApi.
package app.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.api.ApiClient;
import app.auth.result.SignInResult;
import logging.Logger;

/**
 * Nothing here signs anyone in. getSignInIntent returns an Intent with action
 * "com.google.android.gms.auth.GOOGLE_SIGN_IN" (no component: whoever plays the Google account
 * screen, a test or the run, answers it). The answer's extras, all strings, make the account:
 * "id" (account id), "displayName", "photoUrl" (optional). getSignInResult reports failure for a
 * cancelled result (no Intent) and for an Intent without extras; any other answer is a success
 * with an account built from those three extras (missing ones are null).
 */
public final class AuthApis {

    private static final String TAG = AuthApis.class.getSimpleName();

    public static final j3.a_2<com.google.android.gms.auth.api.signin.GoogleSignInOptions> signInApi = a3.a_2.g;

    public static final SignInClient signInClient = new SignInClient();

    private AuthApis() {
    }

    public static final class SignInClient {

        public Intent getSignInIntent(ApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        public SignInResult getSignInResult(Intent data) {
            Bundle extras = data != null ? data.getExtras() : null;
            if (extras == null || extras.isEmpty())
                return new SignInResult(null);
            String photoUrl = extras.getString("photoUrl");
            return new SignInResult(new GoogleSignInAccount(extras.getString("id"),
                    extras.getString("displayName"), photoUrl != null ? Uri.parse(photoUrl) : null));
        }

        /**
         * The stand-in keeps no signed-in account, so there is nothing to drop; the call is logged.
         */
        public void signOut(ApiClient client) {
            Logger.log(TAG, "signOut");
        }
    }
}
