/*
 * Drives the options dialog of a row on the main screen for the second "top" game: adding a
 * favourite, removing it, then pinning a home-screen shortcut. The Screens rule opens the screen,
 * finds rows by name and returns the shown dialog. Its waitUntil polls for results that arrive
 * after a click, such as the liked counter rising or the shortcut being registered. The test keeps
 * the dialog reference from the first opening and checks it again after each reopening. Its add
 * and remove buttons switch visibility with the favourite state.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;

import app.game.GameRepository;
import app.gameplay.GamePlayRepository;
import app.model.Item;
import app.res2.ResIdTable;
import com.garvenex.radio.Screens;
import com.garvenex.radio.ui.activity.SplashActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShortcutDialogTest {
    @Rule
    public final Screens screens = new Screens();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rowOptionsFavouriteAndPinAShortcut() throws Exception {
        Activity main = Screens.main();
        View root = main.getWindow().getDecorView();
        Item game = GameRepository.getInstance(context).getGamePlaysByPredefine("top").get(1);
        // The liked count is read before any click, so the later wait looks for an increase rather
        // than an absolute value.
        int liked = Screens.counter(game.id, "liked");

        Screens.options(root, game.name);
        ShortcutDialog dialog = Screens.dialog(ShortcutDialog.class);
        assertEquals(View.GONE, dialog.findViewById(ResIdTable.removeFavoriteButton).getVisibility());
        dialog.findViewById(ResIdTable.addFavoriteButton).performClick();
        assertEquals(game.name + " added to favourites", ShadowToast.getTextOfLatestToast());
        assertNotNull(GamePlayRepository.getInstance(context).getFavouriteGamePlay(game.id));
        // The like is reported after the click returns, so the counter is polled instead of
        // asserted immediately.
        Screens.waitUntil("the like reported", () -> Screens.counter(game.id, "liked") > liked);

        Screens.options(root, game.name);
        // Only the button for the current state is offered: once the game is a favourite, the add
        // button is GONE and remove is shown.
        assertEquals(View.GONE, dialog.findViewById(ResIdTable.addFavoriteButton).getVisibility());
        dialog.findViewById(ResIdTable.removeFavoriteButton).performClick();
        assertEquals(game.name + " removed from favourites", ShadowToast.getTextOfLatestToast());
        assertNull(GamePlayRepository.getInstance(context).getFavouriteGamePlay(game.id));

        Screens.options(root, game.name);
        dialog.findViewById(ResIdTable.addShortcutButton).performClick();
        ShortcutManager shortcuts = context.getSystemService(ShortcutManager.class);
        // The pinned list is polled because it can still be empty right after the click.
        Screens.waitUntil("the pinned shortcut", () -> !shortcuts.getPinnedShortcuts().isEmpty());
        ShortcutInfo shortcut = shortcuts.getPinnedShortcuts().get(0);
        Intent intent = shortcut.getIntent();
        assertEquals(game.name, shortcut.getShortLabel().toString());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // The shortcut reopens SplashActivity with the game as JSON in the GAME_PLAY extra, and
        // the id must round-trip through it.
        assertEquals(game.id, new JSONObject(intent.getStringExtra("GAME_PLAY")).getInt("id"));
    }
}
