/*
 * Tests the account tab: sign-in through a confirm dialog and a faked result from the Google
 * account screen, the profile and points line that follow, reloading points by tapping the
 * profile, signing out, and the links to other apps, contact mail and the bundled privacy page.
 * The helpers share main and root, so openAccountTab must run first, and signIn drives the whole
 * sign-in round trip so that each test only chooses the result the account screen returns. The
 * stored user is read back through UserRepository to compare what the screen shows with what was
 * saved.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.data.UserRepository;
import app.dialog.SimpleDialog;
import app.res2.ResIdTable;
import app.util.TimeFormatter;
import com.garvenex.radio.Screens;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * Application context for the repository singletons, which Screens clears around each test so
     * they bind to this run's application.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Activity main;
    private View root;

    /**
     * Sets main and root for the other helpers; tab index 3 is the account page.
     */
    private void openAccountTab() throws Exception {
        main = Screens.main();
        root = main.getWindow().getDecorView();
        Screens.tab(main, 3);
    }

    /** Confirms the sign-in and plays the Google account screen: answers with that result. */
    private void signIn(int resultCode, Intent account) {
        // The click opens a SimpleDialog, and its confirm button starts the sign-in activity for a
        // result. That start is taken from the record of started activities before it is answered.
        Screens.click(root, "Sign in with Google");
        Screens.dialog(SimpleDialog.class).findViewById(ResIdTable.simpleConfirmButton).performClick();
        Intent request = Screens.startedForResult().intent;
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.getAction());
        // receiveResult delivers the code and intent to the activity as if the account screen had
        // finished, so RESULT_CANCELED with a null intent plays out a cancelled sign-in.
        shadowOf(main).receiveResult(request, resultCode, account);
    }

    private void signInAda() {
        // These extras stand for the account screen's reply; the id comes back in the stored user
        // with a g- prefix, as the first test checks.
        signIn(Activity.RESULT_OK, new Intent().putExtra("id", "100000000000000000001").putExtra("displayName", "Ada"));
        Screens.waitUntil("the profile", () -> Screens.find(root, "Ada") != null);
    }

    private TextView points() {
        return main.findViewById(ResIdTable.pointsText);
    }

    @Test
    public void signInFailsThenSucceedsWithProfileAndPoints() throws Exception {
        openAccountTab();
        signIn(Activity.RESULT_CANCELED, null);
        // A cancelled result leaves the screen signed out and stores no user.
        assertNotNull(Screens.find(root, "Not signed in"));
        assertNull(UserRepository.getInstance(context).getUser());

        signInAda();
        assertEquals("g-100000000000000000001", UserRepository.getInstance(context).getUser().id);
        assertEquals("google", UserRepository.getInstance(context).getUser().social);
        // onScreen requires the icon to be shown and inside the window, not merely present in the
        // hierarchy.
        assertTrue(Screens.onScreen(main.findViewById(ResIdTable.providerIcon)));
        assertNull(Screens.find(root, "Sign in with Google"));
        // Points load after sign-in, so their text is waited for before it is compared with the
        // repository's update time.
        Screens.waitUntil("the points time", () -> points().getText().length() > 0);
        // The expected text is the repository's updatedAt passed through TimeFormatter, which ties
        // the label to the stored value.
        long updated = UserRepository.getInstance(context).fetchPoints(false).updatedAt;
        assertEquals(TimeFormatter.format(updated), points().getText().toString());
    }

    @Test
    public void profileTapReloadsThePoints() throws Exception {
        openAccountTab();
        signInAda();
        Screens.waitUntil("the points time", () -> points().getText().length() > 0);
        // Stores points with updated_at 60000 directly in the preferences; commit writes
        // synchronously, so any later updatedAt above 60000 shows that the profile tap fetched
        // fresh points.
        context.getSharedPreferences("USER_DB", 0).edit()
                .putString("USER_POINTS_DB", new JSONObject().put("updated_at", 60000).toString()).commit();
        main.findViewById(ResIdTable.profileLayout).performClick();
        Screens.waitUntil("fresh points", () -> UserRepository.getInstance(context).fetchPoints(false).updatedAt > 60000);
        long updated = UserRepository.getInstance(context).fetchPoints(false).updatedAt;
        // The label is refreshed after the repository, so the matching text is waited for on its
        // own.
        Screens.waitUntil("the new time", () -> TimeFormatter.format(updated).contentEquals(points().getText()));
    }

    @Test
    public void logoutClearsTheUser() throws Exception {
        openAccountTab();
        signInAda();
        Screens.click(root, "Sign out");
        assertNotNull(Screens.find(root, "Not signed in"));
        assertNotNull(Screens.find(root, "Sign in with Google"));
        assertNull(UserRepository.getInstance(context).getUser());
    }

    @Test
    public void moreAppsPolicyContactAndVersion() throws Exception {
        openAccountTab();
        assertEquals("1.0", ((TextView) main.findViewById(ResIdTable.versionText)).getText().toString());
        Screens.click(root, "More apps");
        // Each link starts an activity, and started returns its intent and clears the record, so
        // every link is checked against only its own start.
        assertEquals("market://search?q=pub:com.garvenex.radio", Screens.started().getDataString());
        Screens.click(root, "Contact us");
        Intent mail = Screens.started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@app.example", mail.getDataString());

        Screens.click(root, "Privacy policy");
        FragmentActivity activity = (FragmentActivity) main;
        // The policy opens as a fragment found by its tag, not as a separate activity.
        Screens.waitUntil("the policy page", () -> activity.getSupportFragmentManager().findFragmentByTag("PolicyFragment") != null);
        Fragment policy = activity.getSupportFragmentManager().findFragmentByTag("PolicyFragment");
        WebView page = policy.getView().findViewById(ResIdTable.webView);
        // The WebView shadow records the last URL loaded, here the English page from the app's
        // assets.
        assertEquals("file:///android_asset/policy-en.html", shadowOf(page).getLastLoadedUrl());
        // Reading one byte that is above zero shows the asset is packaged and not empty.
        assertTrue(context.getAssets().open("policy-en.html").read() > 0);
        assertEquals("Privacy policy", ((Toolbar) policy.getView().findViewById(ResIdTable.toolbar)).getTitle().toString());
        main.onBackPressed();
        // Back removes the policy fragment, so the wait ends once its tag no longer resolves.
        Screens.waitUntil("the policy closed", () -> activity.getSupportFragmentManager().findFragmentByTag("PolicyFragment") == null);
    }
}
