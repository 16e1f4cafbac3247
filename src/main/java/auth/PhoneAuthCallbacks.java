/*
 * Callback base for phone verification: subclasses must handle completion with a
 * PhoneAuthCredential and failure with a b5.i_2, while onCodeSent defaults to doing nothing.
 */
package auth;

import androidx.annotation.RecentlyNonNull;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public abstract class PhoneAuthCallbacks {

    private static final o3.a_2 LOGGER = new o3.a_2("PhoneAuthProvider");

    public abstract void onVerificationCompleted(@RecentlyNonNull PhoneAuthCredential credential);

    public abstract void onVerificationFailed(@RecentlyNonNull b5.i_2 exception);

    public void onCodeSent(@RecentlyNonNull String verificationId, @RecentlyNonNull PhoneAuthProvider.ForceResendingToken token) {}

    /**
     * The default only logs through the shared static LOGGER, so a subclass overrides this to act
     * on the timeout.
     */
    public void onCodeAutoRetrievalTimeOut(@RecentlyNonNull String verificationId) {
        LOGGER.e("Sms auto retrieval timed-out.");
    }
}
