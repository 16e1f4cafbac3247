package app.signin3;

/**
 * Instantiable form of SignInCallbacksStub that adds no behaviour of its own.
 */
public class DefaultSignInCallbacks extends SignInCallbacksStub {

}
