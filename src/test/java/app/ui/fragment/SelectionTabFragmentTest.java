/*
 * Checks that the favourites and recent lists on the third tab follow actions taken on the Main
 * tab: marking a game as a favourite from its options dialog, playing a game, and removing the
 * favourite again. The favourites page starts with its empty message, so each entry that appears
 * can only come from the steps taken here.
 */
package app.ui.fragment;

import android.app.Activity;
import android.view.View;

import java.util.List;

import app.dialog.ShortcutDialog;
import app.game.GameRepository;
import app.gameplay.GamePlayRepository;
import app.model.Item;
import app.res2.ResIdTable;
import com.garvenex.radio.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectionTabFragmentTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void favouritesAndRecentFollowMarkingPlayingAndRemoving() throws Exception {
        Activity main = Screens.main();
        View root = main.getWindow().getDecorView();
        Screens.tab(main, 2);
        Screens.waitUntil("the empty favourites", () -> Screens.find(root, "Nothing to show. Tap to retry") != null);

        // Different top games are used for the favourite (index 2) and the play (index 0), so each
        // list's entry can be told apart.
        List<Item> top = GameRepository.getInstance(main).getGamePlaysByPredefine("top");
        String liked = top.get(2).name;
        String played = top.get(0).name;
        Screens.tab(main, 0);
        // options opens the row's ShortcutDialog, whose add button marks the game as a favourite.
        Screens.options(root, liked);
        Screens.dialog(ShortcutDialog.class).findViewById(ResIdTable.addFavoriteButton).performClick();
        Screens.click(root, played);
        // The play start is consumed so it does not remain in the record of started activities;
        // the wait then covers the asynchronous recording of the play.
        Screens.startedForResult();
        Screens.waitUntil("the play recorded", () -> GamePlayRepository.getInstance(main).getRecentGamePlays() != null);

        Screens.tab(main, 2); // showing the page reloads the changed lists
        Screens.waitUntil("the favourite", () -> Screens.find(root, liked) != null);
        Screens.options(root, liked);
        Screens.dialog(ShortcutDialog.class).findViewById(ResIdTable.removeFavoriteButton).performClick();
        // Removing the only favourite brings back the empty message.
        Screens.waitUntil("the favourite removed", () -> Screens.find(root, "Nothing to show. Tap to retry") != null);

        // Recent is a second list within the same tab, and the played game appears there.
        Screens.click(root, "Recent");
        Screens.waitUntil("the recent game", () -> Screens.find(root, played) != null);
    }
}
