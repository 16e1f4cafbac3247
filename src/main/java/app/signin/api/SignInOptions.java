/*
 * Immutable sign-in options whose fields are all fixed at their defaults and which are exposed
 * through the shared DEFAULT_OPTIONS instance. Equality and hashing read no fields: equals accepts
 * any SignInOptions, and hashCode hashes a constant list. As a result, all instances are equal and
 * share one hash code, which keeps equals and hashCode consistent.
 */
package app.signin.api;

import androidx.annotation.RecentlyNonNull;

import java.util.Objects;

public final class SignInOptions implements j3.a_2.d_2.c_2, j3.a_2.d_2 {

    /**
     * The constructor is package-private, so only this package can make further instances; this is
     * the public one.
     */
    @RecentlyNonNull
    public static final SignInOptions DEFAULT_OPTIONS = new SignInOptions(false, false, null, false, null, null,
        false, null, null, null);

    private final boolean forceCodeFlag;
    private final boolean offlineAccessFlag;
    private final String serverClientId;
    private final boolean idTokenFlag;
    private final boolean hostedDomainFlag;
    private final String accountName;
    private final String hostedDomain;
    private final Long expiryTime;
    private final Long issueTime;

    // The arguments are ignored; every value is fixed to its default.
    SignInOptions(boolean forceCodeFlag, boolean offlineAccessFlag, String serverClientId, boolean idTokenFlag,
        String accountName, String hostedDomain, boolean hostedDomainFlag, Long expiryTime, Long issueTime,
        SignInOptionsMarker marker) {
        this.forceCodeFlag = false;
        this.offlineAccessFlag = false;
        this.serverClientId = null;
        this.idTokenFlag = false;
        this.hostedDomainFlag = false;
        this.accountName = null;
        this.hostedDomain = null;
        this.expiryTime = null;
        this.issueTime = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(obj instanceof SignInOptions)) {
            return false;
        }

        SignInOptions other = (SignInOptions)obj;

        // Each term is Objects.equals(null, null), which is true, so any two SignInOptions compare
        // equal whatever their fields hold.
        return Objects.equals(null, null)
            && Objects.equals(null, null)
            && Objects.equals(null, null)
            && Objects.equals(null, null)
            && Objects.equals(null, null);
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the booleans and combines the nine values in order, which gives the
        // same result for every instance.
        return Objects.hash(
            false,
            false,
            null,
            false,
            false,
            null,
            null,
            null,
            null);
    }
}
