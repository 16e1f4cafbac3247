/*
 * Checks that SignInApis.signInBuilder returns an instance of
 * com.google.android.gms.signin.internal.a_2, both with SignInOptions.DEFAULT_OPTIONS and with
 * null options. Through the raw j3.a_2.a_3 type the options argument is not checked at compile
 * time. Passing a String therefore compiles, but fails inside the builder with ClassCastException.
 */
package app.signin.api;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInApisTest {

    @Test
    public void signInApiBuildsTheSignInClient() {
        Context context = RuntimeEnvironment.getApplication();
        Looper looper = Looper.getMainLooper();
        assertTrue(SignInApis.signInBuilder.c(context, looper, new l3.c_2(), SignInOptions.DEFAULT_OPTIONS, null, null)
                instanceof com.google.android.gms.signin.internal.a_2);
        assertTrue(SignInApis.signInBuilder.c(context, looper, new l3.c_2(), null, null, null)
                instanceof com.google.android.gms.signin.internal.a_2);
        j3.a_2.a_3 raw = SignInApis.signInBuilder;
        assertThrows(ClassCastException.class, () -> raw.c(context, looper, new l3.c_2(), "options", null, null));
    }
}
