/*
 * Sends each known ISignInCallbacks transaction code to DefaultSignInCallbacks and checks which
 * are accepted and which reach onSignInResult. Codes 3, 4, 6, 7 and 9 are read with their
 * arguments and accepted without calling the override. Only code 8 with a zak delivers a result.
 * Codes 5 and 10 are not handled and return false. A plain DefaultSignInCallbacks, without the
 * override, also accepts code 8.
 */
package app.signin3;

import static app.binder.Transact.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInCallbacksStubTest {

    @Test
    public void readsEveryKnownCodeAndDeliversTheSignInResult() throws Exception {
        String descriptor = "com.google.android.gms.signin.internal.ISignInCallbacks";
        List<zak> results = new ArrayList<>();
        DefaultSignInCallbacks callbacks = new DefaultSignInCallbacks() {
            @Override
            public void onSignInResult(zak result) {
                results.add(result);
            }
        };
        Status status = new Status(0, "ok");
        assertTrue(call(callbacks, descriptor, 3, new ConnectionResult(0), new zaa()));
        assertTrue(call(callbacks, descriptor, 4, status));
        assertTrue(call(callbacks, descriptor, 6, status));
        assertTrue(call(callbacks, descriptor, 7, status, new GoogleSignInAccount("42", "Ann", Uri.EMPTY)));
        assertTrue(call(callbacks, descriptor, 9, new zag(null, "token")));
        // No results after five accepted codes shows those codes are consumed without being passed
        // to onSignInResult.
        assertEquals(0, results.size());
        assertTrue(call(callbacks, descriptor, 8, new zak()));
        assertEquals(1, results.size());
        assertFalse(call(callbacks, descriptor, 5));
        assertFalse(call(new DefaultSignInCallbacks(), descriptor, 10));
        // The base class handles code 8 itself, so a subclass need not override onSignInResult for
        // the transaction to succeed.
        assertTrue(call(new DefaultSignInCallbacks(), descriptor, 8, new zak()));
    }
}
