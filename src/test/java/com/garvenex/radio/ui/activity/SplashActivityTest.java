/*
 * Covers the splash screen's start-up. It shows the version, loads the config, and fills
 * MainApplication's ad settings and host list. It then opens the main screen, offers an update,
 * shows an exit dialog when no config can be fetched, or opens the game named by a GAME_PLAY
 * extra. Config is fed through ConfigStore before each launch, so every launch sees the config
 * stored last. The proxy test swaps the JVM-wide default ProxySelector and restores it in a
 * finally block, so later steps can reach the game API again.
 */
package com.garvenex.radio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.config.ConfigFetcher;
import app.config.ConfigStore;
import app.dialog.ExitDialog;
import app.dialog.UpdateDialog;
import app.game.GameRepository;
import app.model.AppConfig;
import app.model.Item;
import app.res2.ResIdTable;
import com.garvenex.radio.MainApplication;
import com.garvenex.radio.Screens;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final Screens screens = new Screens();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void splashLoadsConfigHostsAndOpensMain() throws Exception {
        Activity splash = Screens.launch();
        assertEquals("Version 1.0", ((TextView) splash.findViewById(ResIdTable.txtVersion)).getText().toString());
        // The logo appears after start-up work is done, so waiting for it orders the checks below
        // after the config load.
        Screens.waitUntil("the logo", () -> splash.findViewById(ResIdTable.imgLogo).getVisibility() == View.VISIBLE);

        assertEquals(MainActivity.class.getName(), Screens.started().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("1.0", MainApplication.adSettings.appVersion);
        // hostUrl holds the comma-separated ad hosts; track.example is among the ones
        // PlayActivityTest sees blocked.
        assertEquals("ads.example,track.example", MainApplication.hostUrl);
        // A plain launch names no game, so none is left pending for the main screen.
        assertNull(MainApplication.pendingGame);
    }

    @Test
    public void newerVersionOffersUpdateContinueUnlessForcedExitAndCancel() throws Exception {
        // version parts compare as numbers: 1.9 is older than the installed 1.10
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.10";
        // The fetched config is reused, so only appVersion, and later appForce, differ from real
        // data.
        AppConfig config = ConfigFetcher.getInstance(context).getConfig();
        config.appVersion = "1.9";
        ConfigStore.getInstance(context).setConfig(config);
        Screens.launch();
        // An older config version shows no dialog and goes straight to the main screen.
        assertEquals(MainActivity.class.getName(), Screens.started().getComponent().getClassName());

        config.appVersion = "9.9";
        ConfigStore.getInstance(context).setConfig(config);
        Activity splash = Screens.launch();
        UpdateDialog dialog = Screens.dialog(UpdateDialog.class);
        // The update button opens the store page but leaves the dialog shown, so the user can
        // still continue.
        dialog.findViewById(ResIdTable.updateButton).performClick();
        Intent store = Screens.started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(config.appUrl, store.getDataString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(ResIdTable.updateContinueButton).performClick();
        assertEquals(MainActivity.class.getName(), Screens.started().getComponent().getClassName());

        // A forced update hides the continue button, so the only ways out are the store page or
        // exit.
        config.appForce = true;
        ConfigStore.getInstance(context).setConfig(config);
        splash = Screens.launch();
        dialog = Screens.dialog(UpdateDialog.class);
        assertEquals(View.GONE, dialog.findViewById(ResIdTable.updateContinueButton).getVisibility());
        dialog.findViewById(ResIdTable.updateExitButton).performClick();
        assertTrue(splash.isFinishing());

        // Cancelling the dialog also ends the splash screen, but not at once, hence the wait.
        Activity third = Screens.launch();
        Screens.dialog(UpdateDialog.class).cancel();
        Screens.waitUntil("the splash to finish", third::isFinishing);
    }

    @Test
    public void withoutConfigTheExitDialogRetries() throws Exception {
        ProxySelector direct = ProxySelector.getDefault();
        // the game API is unreachable: every connection goes through a proxy that is not there
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        Activity splash;
        try {
            splash = Screens.launch();
            // The exit dialog must appear while the dead proxy is still in place; restoring the
            // selector first lets the retry reach the API.
            Screens.dialog(ExitDialog.class);
        } finally {
            ProxySelector.setDefault(direct);
        }
        // No config has been loaded, and the splash screen stays open behind the dialog.
        assertNull(MainApplication.adSettings);
        assertFalse(splash.isFinishing());
        // The exit dialog's button retries the load, which now succeeds and opens the main screen.
        ShadowDialog.getLatestDialog().findViewById(ResIdTable.exitButton).performClick();
        assertEquals(MainActivity.class.getName(), Screens.started().getComponent().getClassName());
        assertEquals("1.0", MainApplication.adSettings.appVersion);
    }

    @Test
    public void gamePlayExtraOpensThatGame() throws Exception {
        // Index 3 is the fourth game in the "all" list.
        Item game = GameRepository.getInstance(context).getGamePlaysByPredefine("all").get(3);
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Screens.start(launcher.putExtra("GAME_PLAY", game.toJson().toString()));
        Intent play = Screens.started();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The current game is rebuilt from the extra's JSON, so its id and URL survive the round
        // trip.
        assertEquals(game.id, MainApplication.currentGame.id);
        assertEquals(game.url, MainApplication.currentGame.url);
    }
}
