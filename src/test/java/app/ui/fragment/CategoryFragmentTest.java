/*
 * Exercises the categories tab end to end: it opens a category from the grid, checks the list
 * screen laid over the pager, goes back, then switches between the all-games tabs. Each step waits
 * on visible text, because the data arrives through background work that Screens idles the main
 * looper for.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.ResIdTable;
import com.garvenex.radio.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void gridOpensCategoryListOverThePagerAndTabsSwitchLists() throws Exception {
        Activity main = Screens.main();
        View root = main.getWindow().getDecorView();
        // Tab index 1 is the categories page, and tab waits for the pager scroll to settle, so the
        // grid is in place before the wait for Action starts.
        Screens.tab(main, 1);
        Screens.waitUntil("the categories", () -> Screens.find(root, "Action") != null);

        Screens.click(root, "Action");
        // The list fragment is looked up right after the click and used below, which relies on
        // click having idled the main looper so the fragment transaction has run.
        Fragment list = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("GameListFragment");
        Screens.waitUntil("the Action list", () -> Screens.find(root, "Ninja Dash") != null);
        assertEquals("Action", ((Toolbar) list.getView().findViewById(ResIdTable.toolbar)).getTitle().toString());
        // The Action category is expected to hold exactly three games.
        assertEquals(3, ((RecyclerView) list.getView().findViewById(ResIdTable.recyclerView)).getAdapter().getItemCount());
        main.onBackPressed();
        Screens.waitUntil("back on the grid", () -> Screens.find(root, "Action") != null);
        // Back pops the list screen, so its tag no longer resolves.
        assertNull(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("GameListFragment"));

        Screens.click(root, "All games");
        Screens.waitUntil("all games", () -> Screens.find(root, "Block Stacker") != null);
        Screens.click(root, "RACING");
        // Both conditions are needed: Turbo Lane also appears on the all-games tab, so only the
        // absence of Ninja Dash shows that the racing filter took effect.
        Screens.waitUntil("the racing tab", () -> Screens.find(root, "Turbo Lane") != null && Screens.find(root, "Ninja Dash") == null);
    }
}
