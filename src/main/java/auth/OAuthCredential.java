/*
 * Non-final credential subtype that only forwards its arguments to BaseCredential; TokenCredential
 * extends it.
 */
package auth;

import androidx.annotation.RecentlyNonNull;

public class OAuthCredential extends BaseCredential {
    public OAuthCredential(@RecentlyNonNull String providerId, @RecentlyNonNull String message) {
        super(providerId, message);
    }
}
