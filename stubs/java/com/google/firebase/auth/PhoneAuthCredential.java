// Stand-in for Firebase's PhoneAuthCredential (firebase-auth): a phone-number credential.
package com.google.firebase.auth;

/**
 * Adds nothing to AuthCredential, unlike Firebase's class, which has getSmsCode.
 */
public class PhoneAuthCredential extends AuthCredential {
}
