/*
 * Binder interface with a single callback that delivers a zak result.
 */
package app.signin3;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void onSignInResult(zak result);
}
