// Stand-in for Firebase's MultiFactorResolver (firebase-auth): resolves a second-factor sign-in.
package com.google.firebase.auth;

/**
 * Has no members, unlike Firebase's class, which offers getHints and resolveSignIn.
 */
public abstract class MultiFactorResolver {
}
