/*
 * Non-final credential subtype that only forwards provider id and message to BaseCredential.
 */
package auth;

import androidx.annotation.RecentlyNonNull;

public class ProviderCredential extends BaseCredential {
    public ProviderCredential(@RecentlyNonNull String providerId, @RecentlyNonNull String message) {
        super(providerId, message);
    }
}
