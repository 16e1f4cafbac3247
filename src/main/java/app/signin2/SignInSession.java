/*
 * Process-wide cache of the signed-in account and its options, backed by SignInAccountHelper. The
 * single instance is created lazily from the application context and loads the saved account and
 * options once. Later saves and clears update the store and the cached fields together under the
 * instance lock.
 */
package app.signin2;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInSession {
    /**
     * Holds the one instance, which is created on the first getInstance call and is never reset.
     */
    private static SignInSession instance = null;
    private GoogleSignInAccount account;
    private SignInAccountHelper store;
    private GoogleSignInOptions options;

    private SignInSession(Context context) {
        // The fields are set only here and in the save and clear methods, so store changes made
        // elsewhere do not reach this cache.
        this.store = SignInAccountHelper.getInstance(context);
        this.account = this.store.getSavedAccount();
        this.options = this.store.getSavedOptions();
    }

    public static synchronized SignInSession getInstance(Context context) {
        SignInSession session;
        synchronized (SignInSession.class) {
            // Using the application context keeps the singleton from holding an activity or
            // service context beyond that context's lifetime.
            session = getOrCreateInstance(context.getApplicationContext());
        }
        return session;
    }

    private static synchronized SignInSession getOrCreateInstance(Context context) {
        SignInSession signInSession;
        synchronized (SignInSession.class) {
            // The class lock makes the null check and the creation one step, so concurrent first
            // calls still yield a single instance.
            if (instance != null) {
                signInSession = instance;
            } else {
                instance = new SignInSession(context);
                signInSession = instance;
            }
        }
        return signInSession;
    }

    public final synchronized void clearAccount() {
        // The store is cleared before the cache, so if clearing throws, the cached values stay as
        // they were.
        this.store.clear();
        this.account = null;
        this.options = null;
    }

    public final synchronized void saveAccount(GoogleSignInOptions options, GoogleSignInAccount account) {
        // Arguments reach the store in account-then-options order, the reverse of this method's
        // parameters.
        this.store.saveDefaultAccount(account, options);
        this.account = account;
        this.options = options;
    }
}
