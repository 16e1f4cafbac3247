// Stand-in for Play services' SignInClientImpl (play-services-base): the sign-in client the SignIn API builds.
package com.google.android.gms.signin.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import app.api.ApiClient;

public class a_2 implements j3.a_2.f_2 {

    private final Context context;
    private final Looper looper;
    private final boolean requiresSignIn;
    private final l3.c_2 clientSettings;
    private final Bundle signInOptions;
    private final ApiClient.ConnectionCallbacks connectedListener;
    private final ApiClient.OnConnectionFailedListener connectionFailedListener;

    public a_2(Context context, Looper looper, boolean requiresSignIn, l3.c_2 clientSettings,
            Bundle signInOptions, ApiClient.ConnectionCallbacks connectedListener, ApiClient.OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.requiresSignIn = requiresSignIn;
        this.clientSettings = clientSettings;
        this.signInOptions = signInOptions;
        this.connectedListener = connectedListener;
        this.connectionFailedListener = connectionFailedListener;
    }

    /** createBundleFromClientSettings: the settings carry no sign-in options here, so the bundle is empty. */
    public static Bundle r0(l3.c_2 clientSettings) {
        // The library version fills the bundle with the requested account and the sign-in options
        // taken from the settings.
        return new Bundle();
    }
}
