// Stand-in for Firebase's MultiFactorInfo (firebase-auth): an enrolled second factor.
package com.google.firebase.auth;

/**
 * Declares none of Firebase's getters, such as getUid or getFactorId.
 */
public abstract class MultiFactorInfo {
}
