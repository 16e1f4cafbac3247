/*
 * Options type for the internal sign-in API, which InternalSignInClientBuilder accepts after a
 * cast.
 */
package app.signin.api;

public final class SignInInternalOptions implements j3.a_2.d_2.c_2 {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
