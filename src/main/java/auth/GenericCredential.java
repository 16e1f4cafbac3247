/*
 * Credential subtype adding nothing to BaseCredential; its constructor passes both arguments
 * straight through.
 */
package auth;

import androidx.annotation.RecentlyNonNull;

public class GenericCredential extends BaseCredential {
    public GenericCredential(@RecentlyNonNull String providerId, @RecentlyNonNull String message) {
        super(providerId, message);
    }
}
