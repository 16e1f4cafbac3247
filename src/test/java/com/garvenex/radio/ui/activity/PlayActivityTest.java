/*
 * Checks the play screen: the orientation it takes from the game, the page its WebView loads, and
 * the favourite toggle with its toast, stored entry and like report. It also checks the two-step
 * close that returns 999, and the request interception of its WebViewClient. Every play screen is
 * reached as a home-screen shortcut would reach it. The launcher intent with a GAME_PLAY JSON
 * extra goes through the splash screen, and the intent the splash starts is then started itself.
 * Counters and favourites are shared stores, so each check compares against a value read just
 * before it.
 */
package com.garvenex.radio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import app.ads3.AdsListener;
import app.ads3.AdsManager;
import app.dialog.ExitChoiceDialog;
import app.game.GameRepository;
import app.gameplay.GamePlayRepository;
import app.model.Item;
import app.res2.DrawableRes;
import app.res2.ResIdTable;
import com.garvenex.radio.Screens;

import java.lang.reflect.Proxy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    @Rule
    public final Screens screens = new Screens();
    private final Context context = RuntimeEnvironment.getApplication();

    /** The play screen's intent, as a home-screen shortcut of that game starts the app. */
    private Intent playIntent(int id) throws Exception {
        // The id is 1-based: game n is taken at index n - 1 of the "all" list, which ties these
        // tests to that list's order.
        Item game = GameRepository.getInstance(context).getGamePlaysByPredefine("all").get(id - 1);
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Screens.start(launcher.putExtra("GAME_PLAY", game.toJson().toString()));
        // Returns the intent, not an activity, so callers can either start it with Screens or
        // build it with Robolectric.
        return Screens.started();
    }

    /**
     * Reads which drawable resource the favourite button shows, from Robolectric's record of the
     * resource id the drawable was created from.
     */
    private static int icon(Activity play) {
        return shadowOf(((ImageView) play.findViewById(ResIdTable.btnFavorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playLoadsByOrientationTogglesFavouriteAndClosesWith999() throws Exception {
        // Game 1 is portrait; game 5 is landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, Screens.start(playIntent(1)).getRequestedOrientation());
        Activity play = Screens.start(playIntent(5)); // Sky Defender, landscape
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
        WebView web = play.findViewById(ResIdTable.webView);
        // The page loads asynchronously, so the test polls the last URL the WebView was asked to
        // load.
        Screens.waitUntil("the game page", () -> "https://api.games.example/play/5".equals(shadowOf(web).getLastLoadedUrl()));

        // The liked counter is read first so that the report only needs to raise it.
        int liked = Screens.counter(5, "liked");
        assertEquals(DrawableRes.icFavoriteOff, icon(play));
        play.findViewById(ResIdTable.btnFavorite).performClick();
        assertEquals("Sky Defender added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(DrawableRes.icFavoriteOn, icon(play));
        assertNotNull(GamePlayRepository.getInstance(context).getFavouriteGamePlay(5));
        // The like is reported in the background, so the test polls; removing the favourite is not
        // checked for a report.
        Screens.waitUntil("the like reported", () -> Screens.counter(5, "liked") > liked);
        play.findViewById(ResIdTable.btnFavorite).performClick();
        assertEquals("Sky Defender removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(DrawableRes.icFavoriteOff, icon(play));
        assertNull(GamePlayRepository.getInstance(context).getFavouriteGamePlay(5));

        play.findViewById(ResIdTable.btnClose).performClick();
        // The first exit choice keeps the game running, and a second close shows the dialog again.
        Screens.dialog(ExitChoiceDialog.class).findViewById(ResIdTable.exitChoiceFirstButton).performClick();
        assertFalse(play.isFinishing());
        play.findViewById(ResIdTable.btnClose).performClick();
        Screens.dialog(ExitChoiceDialog.class).findViewById(ResIdTable.exitChoiceSecondButton).performClick();
        assertTrue(play.isFinishing());
        // 999 is the result code that MainActivityTest hands back to the main screen.
        assertEquals(999, shadowOf(play).getResultCode());
    }

    /**
     * Calls the installed client's shouldInterceptRequest with a proxy request. Every method of
     * that proxy answers with the parsed Uri, so only getUrl gives a meaningful value.
     */
    private static WebResourceResponse request(WebView web, String url) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        return client.shouldInterceptRequest(web, request);
    }

    @Test
    public void noAdsGamesBlockAdHostsAndHostedGamesReloadOnResume() throws Exception {
        Activity play = Screens.start(playIntent(4)); // Ninja Dash, link_noads
        WebView web = play.findViewById(ResIdTable.webView);
        // The test waits for the client as well as the ad, because request() reads the client from
        // the WebView.
        Screens.waitUntil("the play_game interstitial", () -> AdsManager.getInstance().isInterstitialReady("play_game")
                && shadowOf(web).getWebViewClient() != null);
        int[] closed = {0};
        AdsManager.getInstance().addInterstitialListener("play_game", new AdsListener() {
            @Override
            public void onClosed() {
                closed[0]++;
            }
        });
        // A null response means the request goes through untouched: the game's own host is not
        // blocked and no ad is shown.
        assertNull(request(web, "https://api.games.example/logo/4.png"));
        assertEquals(0, closed[0]);
        // An ad host gets an empty body, so the first read returns -1, and blocking it also shows
        // the play_game interstitial.
        WebResourceResponse blocked = request(web, "https://track.example/pixel.gif");
        assertEquals(-1, blocked.getData().read());
        Screens.waitUntil("the interstitial shown", () -> closed[0] == 1);

        // Game 6 is built with an ActivityController so that pause and resume can be driven
        // directly.
        ActivityController<PlayActivity> hosted = Robolectric.buildActivity(PlayActivity.class, playIntent(6)).setup();
        WebView page = hosted.get().findViewById(ResIdTable.webView);
        assertEquals("https://api.games.example/play/6", shadowOf(page).getLastLoadedUrl());
        // Pausing loads about:blank, which stops the game page; resuming loads the game URL again.
        hosted.pause();
        assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());
        hosted.resume();
        assertEquals("https://api.games.example/play/6", shadowOf(page).getLastLoadedUrl());
    }
}
