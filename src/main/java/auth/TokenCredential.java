/*
 * OAuthCredential that also keeps a token, stored as passed, while providerId still goes through
 * the base class check.
 */
package auth;

import androidx.annotation.RecentlyNonNull;

public final class TokenCredential extends OAuthCredential {

    private final String token;
    public TokenCredential(@RecentlyNonNull String providerId, @RecentlyNonNull String message, String token) {
        super(providerId, message);
        this.token = token;
    }
}
