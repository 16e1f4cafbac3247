// Stand-in for play-services-auth's GoogleSignInResult: success when the account screen returned an account.
package app.auth.result;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class SignInResult {

    private final GoogleSignInAccount account;

    public SignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getAccount() {
        return account;
    }
}
