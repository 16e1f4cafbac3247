/*
 * BaseCredential that also keeps the MultiFactorResolver given at construction, stored as passed,
 * while providerId still goes through the base class check.
 */
package auth;

import androidx.annotation.RecentlyNonNull;

import com.google.firebase.auth.MultiFactorResolver;

public class MultiFactorCredential extends BaseCredential {
    private MultiFactorResolver multiFactorResolver;
    public MultiFactorCredential(@RecentlyNonNull String providerId, @RecentlyNonNull String message, @RecentlyNonNull MultiFactorResolver resolver) {
        super(providerId, message);
        this.multiFactorResolver = resolver;
    }
}
