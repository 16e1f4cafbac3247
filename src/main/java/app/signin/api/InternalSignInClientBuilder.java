/*
 * Client builder for the internal sign-in API in SignInApis. Its factory method casts the options
 * to SignInInternalOptions, so any other options type fails with ClassCastException.
 */
package app.signin.api;

import android.content.Context;
import android.os.Looper;

import app.api.ApiClient;

final class InternalSignInClientBuilder extends j3.a_2.a_3 {

    @Override
    public final j3.a_2.f_2 c(Context context, Looper looper,
        l3.c_2 clientSettings, Object apiOptions, ApiClient.ConnectionCallbacks connectedListener,
        ApiClient.OnConnectionFailedListener connectionFailedListener) {
        SignInInternalOptions options = (SignInInternalOptions) apiOptions;
        throw null;
    }
}
