/*
 * Tests the Main tab's ranking lists. Top, Most liked and New switch in place inside the pager,
 * paging adds and then removes a loading row, and tapping a game starts PlayActivity and records a
 * play that the game API counts. A second test recreates MainActivity to check that the pager's
 * pages are rebuilt. Expected titles come from GameRepository and counters from the API, so the
 * checks follow whatever data the service returns.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.game.GameRepository;
import app.gameplay.GamePlayRepository;
import app.model.Item;
import app.res2.ResIdTable;
import com.garvenex.radio.MainApplication;
import com.garvenex.radio.Screens;
import com.garvenex.radio.ui.activity.MainActivity;
import com.garvenex.radio.ui.activity.PlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTabFragmentTest {
    @Rule
    public final Screens screens = new Screens();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the first RecyclerView that is on screen, or null. The pager keeps the lists of
     * other pages in the hierarchy, so isShown alone could pick one that is off to the side.
     */
    private static RecyclerView list(View root) {
        for (View v : Screens.views(root)) {
            if (v instanceof RecyclerView && Screens.onScreen(v)) {
                return (RecyclerView) v;
            }
        }
        return null;
    }

    /**
     * Returns the title of the first laid-out row, or null while the list is missing or still
     * empty, so wait conditions can poll it without throwing.
     */
    private static String firstTitle(View root) {
        RecyclerView list = list(root);
        return list == null || list.getChildCount() == 0 ? null
                : ((TextView) list.getChildAt(0).findViewById(ResIdTable.rankingTitle)).getText().toString();
    }

    @Test
    public void topLikedAndNewListsSwitchLoadMoreAndPlay() throws Exception {
        Activity main = Screens.main();
        View root = main.getWindow().getDecorView();
        GameRepository games = GameRepository.getInstance(context);
        // Top is the list shown after launch, so its first row must match the repository's first
        // top game.
        assertEquals(games.getGamePlaysByPredefine("top").get(0).name, firstTitle(root));
        // play counts in the thousands are shown compact, e.g. 2.3K
        assertTrue(((TextView) list(root).getChildAt(0).findViewById(ResIdTable.rankingFirstValue)).getText().toString()
                .matches("\\d+(\\.\\d)?K"));
        Screens.click(root, "Most liked");
        Screens.waitUntil("the liked list", () -> games.getGamePlaysByPredefine("liked").get(0).name.equals(firstTitle(root)));
        Screens.click(root, "New");
        Screens.waitUntil("the new list", () -> "Space Hopper".equals(firstTitle(root)));
        assertTrue(main.findViewById(ResIdTable.viewPager).isShown()); // the lists stay inside the Main tab

        // near the end the loading row is added; the next page is empty and takes it away
        RecyclerView list = list(root);
        // The count is taken before scrolling. A 10000-pixel scroll reaches the end in one call,
        // and the +1 is asserted without waiting because the loading row is added during the
        // scroll itself.
        int count = list.getAdapter().getItemCount();
        list.scrollBy(0, 10000);
        assertEquals(count + 1, list.getAdapter().getItemCount());
        Screens.waitUntil("the loading row gone", () -> list.getAdapter().getItemCount() == count);

        // Uses the second New game and reads its played counter from the API before the tap, so
        // the increase can be detected afterwards.
        Item game = games.getGamePlaysByPredefine("new").get(1);
        int played = Screens.counter(game.id, "played");
        // Scrolling back to the top brings that row into view, which find needs because it matches
        // only on-screen views.
        list.scrollBy(0, -10000);
        Screens.click(root, game.name);
        // The tap starts PlayActivity for a result and also records the tapped game in
        // MainApplication.currentGame.
        assertEquals(PlayActivity.class.getName(), Screens.startedForResult().intent.getComponent().getClassName());
        assertEquals(game.id, MainApplication.currentGame.id);
        // The play is recorded asynchronously, so the wait needs both a recent list to exist and
        // the server counter to have grown.
        Screens.waitUntil("the play recorded", () -> GamePlayRepository.getInstance(context).getRecentGamePlays() != null
                && Screens.counter(game.id, "played") > played);
        // The game just played heads the recent plays.
        assertEquals(game.id, GamePlayRepository.getInstance(context).getRecentGamePlays().get(0).id);
    }

    @Test
    public void pagerPagesComeBackWhenTheActivityIsRecreated() throws Exception {
        // launch only runs the launcher step to obtain MainActivity's intent; the activity is then
        // built here so that its controller is kept for recreate.
        Screens.launch();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Screens.started()).setup();
        Screens.waitUntil("the Top list", () -> Screens.rows(main.get().getWindow().getDecorView()) > 0);
        // recreate destroys the activity and rebuilds it from saved state, and main.get() then
        // returns the new instance, whose list must reappear.
        main.recreate();
        Screens.waitUntil("the Top list again", () -> Screens.rows(main.get().getWindow().getDecorView()) > 0);
    }
}
