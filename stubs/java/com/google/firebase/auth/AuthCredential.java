// Stand-in for Firebase's AuthCredential (firebase-auth): a credential to sign in with.
package com.google.firebase.auth;

/**
 * No members here, while the library class declares getProvider and getSignInMethod.
 */
public abstract class AuthCredential {
}
