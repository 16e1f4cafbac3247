/*
 * Binder service that checks the caller's UID and then either revokes access or signs out.
 * Revoking builds a client from the saved options when a saved account exists, or from
 * GoogleSignInOptions.x otherwise, and then calls one of two client methods. Signing out clears
 * the process-wide SignInSession.
 */
package app.signin2;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class RevocationService extends RevocationServiceStub {
    private final Context context;

    public RevocationService(Context context) {
        this.context = context;
    }

    /**
     * Throws a SecurityException naming the calling UID when r3.t_2.a rejects it for this context;
     * both public operations run this before touching any state.
     */
    private final void checkCallerIsGooglePlay() {
        if (!r3.t_2.a(this.context, Binder.getCallingUid())) {
            int callingUid = Binder.getCallingUid();
            // The capacity of 52 only presizes the builder, which still grows if the message is
            // longer.
            StringBuilder sb = new StringBuilder(52);
            sb.append("Calling UID ");
            sb.append(callingUid);
            sb.append(" is not Google Play services.");
            throw new SecurityException(sb.toString());
        }
    }

    @Override
    public final void revokeAccess() {
        checkCallerIsGooglePlay();
        SignInAccountHelper instance = SignInAccountHelper.getInstance(this.context);
        GoogleSignInAccount savedAccount = instance.getSavedAccount();
        // The options start as GoogleSignInOptions.x and are replaced only when a saved account
        // exists, so the saved options are read only together with an account.
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.x;
        if (savedAccount != null) {
            googleSignInOptions = instance.getSavedOptions();
        }
        com.google.android.gms.auth.api.signin.b_2 client =
                com.google.android.gms.auth.api.signin.a_2.a(this.context, googleSignInOptions);
        // The same null check chooses the client call: s when an account was saved, t otherwise.
        if (savedAccount != null) {
            client.s();
        } else {
            client.t();
        }
    }

    @Override
    public final void signOut() {
        checkCallerIsGooglePlay();
        // Sign-out goes through SignInSession, so the cached account and options in that singleton
        // are cleared along with the store.
        SignInSession.getInstance(this.context).clearAccount();
    }
}
