/*
 * Base for sign-in result operations that binds the given client together with the fixed a3.a_2.g
 * value passed to the superclass.
 */
package app.signin2;

import app.api.ApiClient;

abstract class SignInResultBase<R extends j3.k_2> extends com.google.android.gms.common.api.internal.a_2<R, SignInApiClient> {

    public SignInResultBase(ApiClient client) {
        super(a3.a_2.g, client);
    }
}
