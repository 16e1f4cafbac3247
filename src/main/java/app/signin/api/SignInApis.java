/*
 * Static registry that pairs each sign-in API name with a builder and a key. The public SignIn.API
 * uses SignInClientBuilder with SignInOptions, and SignIn.INTERNAL_API uses the package-private
 * InternalSignInClientBuilder with SignInInternalOptions.
 */
package app.signin.api;

import com.google.android.gms.common.api.Scope;

public final class SignInApis {
    /**
     * Each API gets its own key object, created by a separate constructor call.
     */
    public static final j3.a_2.g_2<com.google.android.gms.signin.internal.a_2> signInClientKey = new j3.a_2.g_2<>();
    public static final j3.a_2.g_2<com.google.android.gms.signin.internal.a_2> internalClientKey = new j3.a_2.g_2<>();
    public static final j3.a_2.a_3<com.google.android.gms.signin.internal.a_2, SignInOptions> signInBuilder = new SignInClientBuilder();
    static final j3.a_2.a_3<com.google.android.gms.signin.internal.a_2, SignInInternalOptions> internalBuilder = new InternalSignInClientBuilder();
    /**
     * Static fields initialize in textual order, so the builders and keys declared above are
     * already set when these API objects are built.
     */
    public static final j3.a_2<SignInOptions> signInApi = new j3.a_2<SignInOptions>(
        "SignIn.API", signInBuilder, signInClientKey);
    public static final j3.a_2<SignInInternalOptions> internalSignInApi = new j3.a_2<>(
        "SignIn.INTERNAL_API", internalBuilder, internalClientKey);
    /**
     * Scope names are the literal strings profile and email.
     */
    public static final Scope profileScope = new Scope("profile");
    public static final Scope emailScope = new Scope("email");
}
