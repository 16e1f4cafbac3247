// Stand-in for Firebase's PhoneAuthProvider (firebase-auth): only its resend token type is named here.
package com.google.firebase.auth;

public class PhoneAuthProvider {

    public static class ForceResendingToken {
    }
}
