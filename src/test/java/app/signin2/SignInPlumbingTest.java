/*
 * Tests the sign-in plumbing at the Binder level. SignInSession saves and clears an account with
 * its options, and SignInAccountHelper reads the same stored values back. RevocationService serves
 * only callers whose uid belongs to com.google.android.gms, and the callback stubs and
 * SignInServiceProxy route work by transaction code. Each Binder is driven through call with a
 * descriptor, a code and arguments, and the boolean it returns tells whether the code was handled.
 * Parcelables are compared through bytes, which flattens them to their parcelled form.
 */
package app.signin2;

import static app.binder.Transact.bytes;
import static app.binder.Transact.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import app.binder.ParcelHelper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
public class SignInPlumbingTest {

    private static final String CALLBACKS = "com.google.android.gms.auth.api.signin.internal.ISignInCallbacks";
    private final Context context = RuntimeEnvironment.getApplication();
    private final GoogleSignInAccount account = new GoogleSignInAccount("42", "Ann", Uri.parse("https://photos.example/a.png"));
    private final GoogleSignInOptions options = new GoogleSignInOptions.Builder().c().b().a();

    @Test
    public void sessionSavesRestoresAndClears() {
        SignInSession.getInstance(context).saveAccount(options, account);
        SignInAccountHelper store = SignInAccountHelper.getInstance(context);
        // Comparing the parcelled bytes checks every written field without relying on equals of
        // the restored objects.
        assertArrayEquals(bytes(account), bytes(store.getSavedAccount()));
        assertArrayEquals(bytes(options), bytes(store.getSavedOptions()));

        SignInSession.getInstance(context).clearAccount();
        assertNull(store.getSavedAccount());
        assertNull(store.getSavedOptions());
    }

    @Test
    public void revocationServiceRevokesAndSignsOutOnlyForPlayServices() throws Exception {
        String descriptor = "com.google.android.gms.auth.api.signin.internal.IRevocationService";
        // Robolectric maps each uid to a package, so the service can tell which package is
        // calling.
        shadowOf(context.getPackageManager()).setPackagesForUid(10042, "com.google.android.gms");
        shadowOf(context.getPackageManager()).setPackagesForUid(10077, "com.other.app");
        SignInAccountHelper store = SignInAccountHelper.getInstance(context);
        RevocationService service = new RevocationService(context);

        ShadowBinder.setCallingUid(10077);
        SignInSession.getInstance(context).saveAccount(options, account);
        // A caller outside Play services gets SecurityException for both codes 1 and 2, and the
        // saved account is left in place.
        assertThrows(SecurityException.class, () -> call(service, descriptor, 1));
        assertThrows(SecurityException.class, () -> call(service, descriptor, 2));
        assertNotNull(store.getSavedAccount());

        ShadowBinder.setCallingUid(10042);
        // From the Play services uid, code 1 clears the saved account.
        assertTrue(call(service, descriptor, 1));
        assertNull(store.getSavedAccount());
        // The account is saved again so that code 2 can be seen to clear it as well.
        SignInSession.getInstance(context).saveAccount(options, account);
        assertTrue(call(service, descriptor, 2));
        assertNull(store.getSavedAccount());
        // Code 3 is not handled, so the transaction returns false.
        assertFalse(call(service, descriptor, 3));
    }

    @Test
    public void callbacksStubDispatchesByCode() throws Exception {
        List<Object> seen = new ArrayList<>();
        SignInCallbacksStub stub = new SignInCallbacksStub() {
            @Override
            public void onRevokeResult(Status status) {
                seen.add("revoke " + status.zza());
            }

            @Override
            public void onSignInResult(GoogleSignInAccount account, Status status) {
                seen.add("signIn " + account.S0() + " " + status.zza());
            }

            @Override
            public void onSignOutResult(Status status) {
                seen.add("signOut " + status.zza());
            }
        };
        // Code 101 carries an account and a status and reaches onSignInResult, 102 reaches
        // onRevokeResult and 103 onSignOutResult. The recorded strings show each arrived once, in
        // order, with its arguments read back intact. Code 104 is not handled.
        assertTrue(call(stub, CALLBACKS, 101, account, new Status(0, "ok")));
        assertTrue(call(stub, CALLBACKS, 102, new Status(0, "revoked")));
        assertTrue(call(stub, CALLBACKS, 103, new Status(0, "out")));
        assertFalse(call(stub, CALLBACKS, 104));
        assertEquals(List.of("signIn 42 ok", "revoke revoked", "signOut out"), seen);
    }

    @Test
    public void statusCallbacksForwardToTheirListeners() throws Exception {
        List<Status> revoked = new ArrayList<>();
        List<Status> signedOut = new ArrayList<>();
        RevokeStatusCallback revoke = new RevokeStatusCallback(revoked::add);
        SignOutStatusCallback signOut = new SignOutStatusCallback(signedOut::add);

        // Each callback accepts both codes but forwards only its own. RevokeStatusCallback passes
        // on statuses from code 102, SignOutStatusCallback those from code 103, and the other code
        // is consumed without reaching the listener.
        assertTrue(call(revoke, CALLBACKS, 103, new Status(0, "ignored")));
        assertTrue(call(revoke, CALLBACKS, 102, new Status(4, "revoked")));
        assertTrue(call(signOut, CALLBACKS, 102, new Status(0, "ignored")));
        assertTrue(call(signOut, CALLBACKS, 103, new Status(0, "out")));
        assertEquals(1, revoked.size());
        // The status code 4 reaches the listener unchanged.
        assertEquals(4, revoked.get(0).getStatusCode());
        assertEquals("out", signedOut.get(0).zza());
        assertEquals(1, signedOut.size());
    }

    @Test
    public void proxySendsCallbacksThenOptions() throws Exception {
        String descriptor = "com.google.android.gms.auth.api.signin.internal.ISignInService";
        List<Object> seen = new ArrayList<>();
        // This remote enforces the ISignInService descriptor and records the code, the callbacks
        // binder and the options bytes. Each proxy call therefore adds exactly three entries.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(descriptor);
                seen.add(code);
                seen.add(data.readStrongBinder());
                seen.add(bytes(ParcelHelper.readParcelable(data, GoogleSignInOptions.CREATOR)));
                reply.writeNoException();
                return true;
            }
        };
        SignInServiceProxy proxy = new SignInServiceProxy(remote);
        StatusCallbackBase callbacks = new StatusCallbackBase();

        // revoke goes out as code 102 and signOut as code 103. Each writes the callbacks binder
        // before the options, and entries 0 to 2 and 3 to 5 hold the two calls.
        proxy.revoke(callbacks, options);
        proxy.signOut(callbacks, GoogleSignInOptions.x);
        assertSame(remote, proxy.asBinder());
        assertEquals(6, seen.size());
        assertEquals(102, seen.get(0));
        // assertSame shows the strong binder read from the parcel is the callbacks object itself,
        // so StatusCallbackBase is the binder the proxy writes.
        assertSame(callbacks, seen.get(1));
        assertArrayEquals(bytes(options), (byte[]) seen.get(2));
        assertEquals(103, seen.get(3));
        assertSame(callbacks, seen.get(4));
        assertArrayEquals(bytes(GoogleSignInOptions.x), (byte[]) seen.get(5));
    }
}
