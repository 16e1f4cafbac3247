/*
 * Final credential subtype that adds no state and forwards its arguments to BaseCredential.
 */
package auth;

import androidx.annotation.RecentlyNonNull;

public final class ServerCredential extends BaseCredential {
    public ServerCredential(@RecentlyNonNull String providerId, @RecentlyNonNull String message) {
        super(providerId, message);
    }
}
