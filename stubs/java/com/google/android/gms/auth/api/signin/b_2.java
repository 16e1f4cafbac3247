// Stand-in for Play services' GoogleSignInClient (play-services-auth): revoke and sign-out end the local session.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import app.signin2.SignInSession;

public class b_2 {

    private final Context context;
    private final GoogleSignInOptions options;

    b_2(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** revokeAccess(): there is no server here, so only the stored sign-in is cleared. */
    public void s() {
        // Returns nothing, unlike the library's revokeAccess and signOut, which return a Task.
        SignInSession.getInstance(context).clearAccount();
    }

    /** signOut(): clears the stored sign-in. */
    public void t() {
        SignInSession.getInstance(context).clearAccount();
    }
}
