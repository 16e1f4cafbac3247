/*
 * Final credential subtype adding nothing; its constructor forwards provider id and message to
 * BaseCredential.
 */
package auth;

import androidx.annotation.RecentlyNonNull;

public final class PasswordCredential extends BaseCredential {
    public PasswordCredential(@RecentlyNonNull String providerId, @RecentlyNonNull String message) {
        super(providerId, message);
    }
}
