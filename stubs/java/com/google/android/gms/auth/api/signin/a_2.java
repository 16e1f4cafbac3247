// Stand-in for Play services' GoogleSignIn (play-services-auth): hands out the sign-in client.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class a_2 {

    /** getClient(Context, GoogleSignInOptions). */
    public static b_2 a(Context context, GoogleSignInOptions options) {
        return new b_2(context, options);
    }
}
