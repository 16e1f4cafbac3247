/*
 * Final BaseCredential subtype holding an optional password, AuthCredential and verification code,
 * filled in by setters that each return this so calls can be chained. Each field stays null until
 * its setter runs, and a second call overwrites the first value.
 */
package auth;

import androidx.annotation.RecentlyNonNull;

import com.google.firebase.auth.AuthCredential;

public final class CredentialBuilder extends BaseCredential {

    private String verificationCode;
    private String password;
    private AuthCredential credential;

    public CredentialBuilder(@RecentlyNonNull String providerId, @RecentlyNonNull String message) {
        super(providerId, message);
    }

    @RecentlyNonNull
    public final CredentialBuilder setPassword(@RecentlyNonNull String password) {
        this.password = password;
        return this;
    }

    @RecentlyNonNull
    public final CredentialBuilder setCredential(@RecentlyNonNull AuthCredential credential) {
        this.credential = credential;
        return this;
    }

    @RecentlyNonNull
    public final CredentialBuilder setVerificationCode(@RecentlyNonNull String verificationCode) {
        this.verificationCode = verificationCode;
        return this;
    }
}
