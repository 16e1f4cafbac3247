/*
 * Callback contract for a sign-in client that adds connect, disconnect, connection-result and
 * authorization-result notifications to the type it extends.
 */
package app.signin.api;

public interface SignInCallbacks extends j3.a_2.f_2 {

    void onConnected();

    void onDisconnected();

    void onConnectionResult(com.google.android.gms.common.internal.f_2 connectionResult, boolean success);

    void onAuthorizationResult(app.signin3.SignInCallbacks result);
}
