// Stand-in for Play services' Auth (play-services-auth): the Google sign-in API.
package a3;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class a_2 {

    /** GOOGLE_SIGN_IN_API; its clients are not built here. */
    public static final j3.a_2<GoogleSignInOptions> g = new j3.a_2<>("Auth.GOOGLE_SIGN_IN_API",
            new j3.a_2.a_3<j3.a_2.f_2, GoogleSignInOptions>() {}, new j3.a_2.g_2<>());
}
