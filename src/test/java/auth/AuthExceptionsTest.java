/*
 * Checks the auth credential and callback types: the message passes through unchanged, an empty or
 * null provider id is rejected, the builder's setters return the same builder for chaining, and
 * the phone callbacks' timeout handler logs a fixed message under the PhoneAuthProvider tag.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.firebase.auth.PhoneAuthCredential;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AuthExceptionsTest {

    @Test
    public void providerIdMustNotBeEmpty() {
        assertEquals("invalid code", new TokenCredential("phone", "invalid code", "t").getMessage());
        // An empty and a null provider id are both rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new PasswordCredential("", "wrong password"));
        assertThrows(IllegalArgumentException.class, () -> new ReauthCredential(null, "stale login"));
        CredentialBuilder builder = new CredentialBuilder("password", "collision");
        // assertSame proves every setter in the chain returns the builder itself, not a copy.
        assertSame(builder, builder.setPassword("pw").setVerificationCode("123456").setCredential(new PhoneAuthCredential()));
    }

    @Test
    public void codeTimeoutIsLogged() {
        // Only the completion and failure callbacks are overridden, so the timeout call runs the
        // class's own handler.
        PhoneAuthCallbacks callbacks = new PhoneAuthCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
            }

            @Override
            public void onVerificationFailed(b5.i_2 exception) {
            }
        };
        callbacks.onCodeAutoRetrievalTimeOut("v-1");
        assertEquals("Sms auto retrieval timed-out.", ShadowLog.getLogsForTag("PhoneAuthProvider").get(0).msg);
    }
}
