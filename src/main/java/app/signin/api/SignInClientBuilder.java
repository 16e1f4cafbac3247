/*
 * Client builder for the public SignIn.API: its factory casts the options to SignInOptions and
 * builds the client from the context, looper, settings and both listeners.
 */
package app.signin.api;

import android.content.Context;
import android.os.Looper;

import app.api.ApiClient;

final class SignInClientBuilder extends j3.a_2.a_3 {

    @Override
    public final j3.a_2.f_2 c(Context context, Looper looper, l3.c_2 clientSettings,
        Object apiOptions, ApiClient.ConnectionCallbacks connectedListener, ApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The cast rejects any options object that is not a SignInOptions with ClassCastException.
        SignInOptions options = (SignInOptions) apiOptions;

        // The settings go in twice, once directly and once through r0, whose result is a separate
        // argument; the true flag is passed in every case.
        return new com.google.android.gms.signin.internal.a_2(context, looper, true, clientSettings,
            com.google.android.gms.signin.internal.a_2.r0(clientSettings), connectedListener, connectionFailedListener);
    }
}
