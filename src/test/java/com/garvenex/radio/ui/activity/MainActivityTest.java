/*
 * Drives the main screen under Robolectric through the shared Screens rule. The first test covers
 * a game set as pending before the main screen starts: it counts down and opens the play screen.
 * The second covers closing a game, which shows the close_game interstitial or, once the rating
 * window has expired, the rating prompt. Each next screen is taken from Screens.started or
 * startedForResult, so every step depends on the previous activity having issued its intent. State
 * passed between screens lives in MainApplication's static fields and in the game, play and rating
 * stores.
 */
package com.garvenex.radio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ads3.AdsListener;
import app.ads3.AdsManager;
import app.dialog.ConfirmDialog;
import app.dialog.CountdownDialog;
import app.dialog.ExitChoiceDialog;
import app.game.GameRepository;
import app.gameplay.GamePlayRepository;
import app.model.Item;
import app.rating.RatingStore;
import app.res2.ResIdTable;
import com.garvenex.radio.MainApplication;
import com.garvenex.radio.Screens;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Screens screens = new Screens();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pendingGameCountsDownThenPlaysAndIsRecorded() throws Exception {
        // The played counter is read before launch, so the later check needs it only to grow,
        // whatever its starting value.
        Item game = GameRepository.getInstance(context).getGamePlaysByPredefine("new").get(0);
        int played = Screens.counter(game.id, "played");
        // Launching goes through the splash screen; the intent it starts is the main screen's,
        // which is started by hand below.
        Screens.launch();
        Intent main = Screens.started();
        // The pending game must be set before the main screen is created, because that is when it
        // is read.
        MainApplication.pendingGame = game; // as the game API names one for this app
        Activity activity = Screens.start(main);
        assertEquals(View.VISIBLE, activity.findViewById(ResIdTable.adView).getVisibility());

        CountdownDialog countdown = Screens.dialog(CountdownDialog.class);
        TextView dots = countdown.findViewById(ResIdTable.countdownText);
        assertEquals(game.name, ((TextView) countdown.findViewById(ResIdTable.countdownGameName)).getText().toString());
        assertEquals("Starting.", dots.getText().toString());
        // Idling the main looper 2.1 s takes the text from one dot to three, and by then the
        // countdown has opened the play screen and closed itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("Starting...", dots.getText().toString());

        ShadowActivity.IntentForResult play = Screens.startedForResult();
        assertEquals(PlayActivity.class.getName(), play.intent.getComponent().getClassName());
        assertEquals(game.id, MainApplication.currentGame.id);
        assertFalse(countdown.isShowing());
        // Recent plays are written asynchronously, so the test polls until the newest entry is
        // this game.
        Screens.waitUntil("the play recorded", () -> GamePlayRepository.getInstance(context).getRecentGamePlays() != null
                && GamePlayRepository.getInstance(context).getRecentGamePlays().get(0).id == game.id);
        assertTrue(Screens.counter(game.id, "played") > played);
    }

    @Test
    public void closedGameShowsInterstitialOutsideTheGapElseRating() throws Exception {
        Activity main = Screens.main();
        View root = main.getWindow().getDecorView();
        // A one-element array lets the anonymous listener raise a count that the test reads.
        int[] closed = {0};
        AdsListener counting = new AdsListener() {
            @Override
            public void onClosed() {
                closed[0]++;
            }
        };
        AdsManager ads = AdsManager.getInstance();
        String name = GameRepository.getInstance(context).getGamePlaysByPredefine("top").get(0).name;
        for (int round = 1; round <= 2; round++) {
            // Each round waits for a loaded ad, so a zero count in round two cannot come from an
            // ad that was never ready.
            Screens.waitUntil("close_game loaded", () -> ads.isInterstitialReady("close_game"));
            Screens.click(root, name);
            ShadowActivity.IntentForResult game = Screens.startedForResult();
            Activity play = Screens.start(game.intent);
            play.findViewById(ResIdTable.btnClose).performClick();
            // The second exit choice ends the game and finishes the play screen.
            Screens.dialog(ExitChoiceDialog.class).findViewById(ResIdTable.exitChoiceSecondButton).performClick();
            assertTrue(play.isFinishing());
            ads.addInterstitialListener("close_game", counting);
            // The result is handed back by hand, using the result code the play screen set when it
            // finished.
            shadowOf(main).receiveResult(game.intent, shadowOf(play).getResultCode(), null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // the first close shows the interstitial (the rating was suggested on first use);
            // the second comes inside the config's 30 s gap and shows none
            assertEquals(1, closed[0]);
        }

        // once the 7-day suggestion window is over the rating is offered; OK opens the store page
        context.getSharedPreferences("RATING_DB", 0).edit()
                .putLong("RATING_LAST_SUGGEST_EXPIRE", System.currentTimeMillis() - 1).commit();
        // The expiry was set one millisecond in the past and committed synchronously, so this
        // close offers the rating; 999 stands in for the play screen's close result.
        Screens.click(root, name);
        shadowOf(main).receiveResult(Screens.startedForResult().intent, 999, null);
        Screens.dialog(ConfirmDialog.class).findViewById(ResIdTable.confirmOkButton).performClick();
        Intent store = Screens.started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(MainApplication.adSettings.appUrl, store.getDataString());
        assertTrue(RatingStore.getInstance(context).isConfirmed());
        // The count stays at 1 because the rating dialog took the place of an interstitial for
        // this close.
        assertEquals(1, closed[0]);
    }
}
