/*
 * Test helpers shared by the UI tests and used as a JUnit rule, so the app's static state is wiped
 * before and after every test. A test usually calls main() to go from the launcher activity to
 * MainActivity, taps views by their visible text with click, options and tab, and waits with
 * waitUntil, which runs the main looper until a condition holds. Activity starts are read from
 * Robolectric's record of started activities and then cleared, so each check sees only the starts
 * made since the last one. Visibility is judged by onScreen, which leaves out views on pager pages
 * outside the window.
 */
package com.garvenex.radio;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.game.ApiClient;
import app.res2.ResIdTable;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a user would: launcher intent, background loads waited for on the main looper,
 * views found by their text. Each test starts from fresh singletons (Robolectric gives each test a
 * new application, the app's singletons would keep the old one's storage).
 */
public class Screens extends ExternalResource {
    /**
     * Classes whose static fields named instance hold the app's singletons; reset sets those
     * fields to null so that later lookups are not tied to a previous test's application.
     */
    private static final String[] SINGLETONS = {"app.config.ConfigStore", "app.config.ConfigFetcher",
            "app.rating.RatingStore", "app.game.GameRepository", "app.gameplay.GamePlayRepository",
            "app.gameplay.GamePlayStore", "host.HostResolver", "app.data.UserRepository", "app.ads3.AdsManager"};

    @Override
    protected void before() throws Exception {
        reset();
    }

    @Override
    protected void after() {
        // after() cannot throw checked exceptions, so a reflection failure is rethrown unchecked.
        try {
            reset();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void reset() throws Exception {
        for (String name : SINGLETONS) {
            // Every declared field whose name starts with instance is cleared. set(null, null)
            // requires the field to be static, and Class.forName fails if a listed class cannot be
            // loaded.
            for (Field f : Class.forName(name).getDeclaredFields()) {
                if (f.getName().startsWith("instance")) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // These MainApplication statics carry over between tests in the same way and are cleared
        // here as well.
        MainApplication.adSettings = null;
        MainApplication.hostUrl = null;
        MainApplication.currentGame = null;
        MainApplication.pendingGame = null;
    }

    /** Idles the main looper (advancing its clock) until the condition holds; fails after 20 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The 20 s limit is wall-clock time because background loads run on real threads. Each
        // pass advances the looper clock by 100 ms and sleeps 20 ms to let those threads post
        // their results.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // idleFor moves the paused looper's clock forward and runs the delayed messages that
            // fall due within the next 100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle runs whatever was posted as the condition became true, so the caller
        // continues with a settled looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the launcher activity from the launcher intent. */
    public static Activity launch() throws Exception {
        // Resolves the package's launcher entry, so the test starts where a user's tap on the app
        // icon would.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Builds (create, start, resume, visible) the activity an intent names. */
    public static Activity start(Intent intent) throws Exception {
        // The intent must name a component explicitly; a null getComponent() would throw here.
        // setup runs create, start, resume and visible.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for an activity start; returns the latest one's intent and forgets the others. */
    public static Intent started() {
        return startedForResult().intent;
    }

    /** Waits for an activity start (for a result or not) and forgets the others. */
    public static ShadowActivity.IntentForResult startedForResult() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The wait only peeks, so it does not consume the start; the start is then taken and the
        // remaining ones cleared, so later waits see only new starts.
        waitUntil("an activity start", () -> app.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult start = app.getNextStartedActivityForResult();
        app.clearNextStartedActivities();
        return start;
    }

    /** From the launcher to MainActivity with the server's first list on screen. */
    public static Activity main() throws Exception {
        launch();
        // The intent started by the launcher activity is built as the next activity, which is
        // MainActivity; its first list is then awaited through the number of visible rows.
        Activity main = start(started());
        waitUntil("the Top list", () -> rows(main.getWindow().getDecorView()) > 0);
        return main;
    }

    /** Waits for a dialog of that type to be the latest one shown, and still showing. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        // Both checks matter, because the latest dialog can be of the right type but already
        // dismissed.
        waitUntil(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Taps the pager's tab and waits for its page to settle. */
    public static void tab(Activity main, int index) {
        ((TabLayout) main.findViewById(ResIdTable.tabLayout)).getTabAt(index).view.performClick();
        ViewPager pager = main.findViewById(ResIdTable.viewPager);
        // the pager scrolls smoothly, one step per frame (Robolectric draws none)
        waitUntil("page " + index, () -> {
            // computeScroll moves the scroller forward by hand. The page is settled when the
            // current item is index and the offset is index page widths, for example scrollX 1440
            // for page 2 of a 720-pixel pager.
            pager.computeScroll();
            return pager.getCurrentItem() == index && pager.getScrollX() == index * pager.getWidth();
        });
    }

    /** Taps the options button of the game row showing that name. */
    public static void options(View root, String name) {
        // Walks up from the matched text to the first ancestor that contains an options button,
        // which is the game's row.
        View row = find(root, name);
        assertNotNull("no row shows " + name, row);
        while (row.findViewById(ResIdTable.rankingOptions) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(ResIdTable.rankingOptions).performClick();
    }

    /** A game's liked or played counter as the game API holds it now. */
    public static int counter(int id, String field) {
        // Sends the same kind of ApiClient request the app makes, with the all predefine, so the
        // counter reflects the service's current data.
        Bundle params = new Bundle();
        params.putString("method", "getGamePlayByPredefine");
        params.putString("predefine", "all");
        try {
            JSONObject reply = new JSONObject(ApiClient.getInstance().request("https://api.games.example/game", params, 1));
            JSONArray games = reply.getJSONObject("data").getJSONArray("game_play");
            for (int i = 0; i < games.length(); i++) {
                if (games.getJSONObject(i).getInt("id") == id) {
                    return games.getJSONObject(i).getInt(field);
                }
            }
        } catch (JSONException e) {
            // A malformed reply or a missing field fails the test rather than returning a value.
            throw new AssertionError(e);
        }
        // Reached when no game in the reply has that id.
        throw new AssertionError("no game " + id);
    }

    /** Shown rows of the shown lists. */
    public static int rows(View root) {
        // Counts child views, that is, rows currently laid out, not adapter items, so rows of a
        // long list that are outside the visible area are not counted.
        int n = 0;
        for (View v : views(root)) {
            // isShown is used rather than onScreen, so lists on pager pages beside the current one
            // also count.
            if (v instanceof RecyclerView && v.isShown()) {
                n += ((RecyclerView) v).getChildCount();
            }
        }
        return n;
    }

    /** Whether the view is shown inside the window (not on a pager page off to the side). */
    public static boolean onScreen(View v) {
        // getGlobalVisibleRect returns false when no part of the view falls within the window,
        // which rules out a neighbouring pager page that isShown alone would accept.
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** Texts of the TextViews on screen, in reading order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root)) {
            // Empty texts are skipped so blank labels stay out of the printed list.
            if (v instanceof TextView && onScreen(v) && ((TextView) v).getText().length() > 0) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    /** The on-screen TextView showing exactly that text. */
    public static View find(View root, String text) {
        for (View v : views(root)) {
            // The match is exact and case-sensitive on the characters, so styled text still
            // matches, while a tab label in capitals must be looked up in capitals; the first
            // match in views order wins.
            if (v instanceof TextView && onScreen(v) && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return null;
    }

    /** Clicks the shown view with that text, failing when there is none, then idles. */
    public static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        // Text inside a row is often not clickable itself, so the tap goes to the nearest
        // clickable ancestor; if none is clickable, the topmost View ancestor receives it.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idling after the tap runs the work the click posted before the caller's next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view and its descendants, depth first (reading order). */
    public static List<View> views(View root) {
        // Pre-order recursion puts each parent before its children and siblings in child order,
        // which is the order find, texts and list search in.
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }
}
