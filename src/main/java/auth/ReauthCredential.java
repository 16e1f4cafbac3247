/*
 * Final credential subtype adding nothing; both constructor arguments go straight to
 * BaseCredential.
 */
package auth;

import androidx.annotation.RecentlyNonNull;

public final class ReauthCredential extends BaseCredential {
    public ReauthCredential(@RecentlyNonNull String providerId, @RecentlyNonNull String message) {
        super(providerId, message);
    }
}
