/*
 * Abstract source whose subclasses report the MultiFactorInfo entries enrolled for them.
 */
package auth;

import com.google.firebase.auth.MultiFactorInfo;

import java.util.List;

public abstract class MultiFactorInfoSource {
    public abstract List<MultiFactorInfo> getEnrolledFactors();
}
