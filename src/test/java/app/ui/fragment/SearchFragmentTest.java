/*
 * Walks the search screen opened from the toolbar action: top keywords, a keyword search, an empty
 * result with tap-to-retry, starting a game from the results, clearing the input and closing with
 * the back arrow. Result names are looked up within the search fragment's own view, because game
 * names elsewhere in the window would also match.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.res2.ResIdTable;
import com.garvenex.radio.MainApplication;
import com.garvenex.radio.Screens;
import com.garvenex.radio.ui.activity.PlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void keywordsQueryEmptyRetryClearPlayAndBack() throws Exception {
        Activity main = Screens.main();
        View root = main.getWindow().getDecorView();
        // clickMenuItem fires the activity's search menu item as if it were tapped in the toolbar.
        shadowOf(main).clickMenuItem(ResIdTable.actionSearch);
        Screens.waitUntil("the top keywords", () -> Screens.find(root, "ninja") != null);
        Fragment search = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("SearchFragment");
        EditText input = search.getView().findViewById(ResIdTable.searchInput);
        View page = search.getView(); // the Home list below also shows game names

        // Tapping a keyword runs its search, and the header then names the query in quotes.
        Screens.click(root, "ninja");
        Screens.waitUntil("the results", () -> Screens.find(page, "Ninja Dash") != null);
        assertNotNull(Screens.find(root, "Search for \"ninja\""));

        input.setText("zzz");
        // The IME search action submits the typed query, as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitUntil("the empty view", () -> Screens.find(root, "No games found. Tap to search again") != null);
        // The retry tap searches with the current input, so the text is changed first to a query
        // that has results.
        input.setText("robot");
        Screens.click(root, "No games found. Tap to search again");
        Screens.waitUntil("the retried search", () -> Screens.find(page, "Robot Rumble") != null);

        Screens.click(page, "Robot Rumble");
        assertEquals(PlayActivity.class.getName(), Screens.started().getComponent().getClassName());
        // The tapped result becomes MainApplication.currentGame.
        assertEquals("Robot Rumble", MainApplication.currentGame.name);

        // Clear empties the input and brings back the top keywords.
        search.getView().findViewById(ResIdTable.clearButton).performClick();
        Screens.waitUntil("the keywords again", () -> Screens.find(root, "Top searches") != null && Screens.find(root, "ninja") != null);
        assertEquals("", input.getText().toString());

        Toolbar toolbar = search.getView().findViewById(ResIdTable.toolbar);
        // The back arrow has neither id nor text, so it is found as the ImageButton whose drawable
        // is the toolbar's navigation icon.
        for (View v : Screens.views(toolbar)) {
            if (v instanceof ImageButton && ((ImageButton) v).getDrawable() == toolbar.getNavigationIcon()) {
                v.performClick(); // the toolbar's back arrow
            }
        }
        Screens.waitUntil("the search closed", () -> ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("SearchFragment") == null);
        // Once the fragment is gone, its keyword header is no longer on screen.
        assertNull(Screens.find(root, "Top searches"));
    }
}
