/*
 * Drives the AdsManager singleton through MainApplication.adSettings, which each test sets from a
 * JSON config and tearDown clears. The tests cover the interstitial load, show, reload and dismiss
 * cycle for two zone formats, native ads at configured list positions, and the position and
 * should-show lookups with and without a config. Results are checked only after idle runs the main
 * looper's pending work.
 */
package app.ads3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import ads.api.AdCallback;
import ads.partner.GoogleNativeAd;
import app.ads2.NativeAds;
import app.model.AppConfig;
import com.garvenex.radio.MainApplication;

import com.google.android.gms.ads.nativead.NativeAd;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private static final String FACEBOOK_ZONE = "1234567890_0987654321";
    private static final String GOOGLE_ZONE = "ca-app-pub-3940256099942544/2247696110";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A shared singleton: between tests only adSettings is reset, not the manager's own state.
     */
    private final AdsManager manager = AdsManager.getInstance();

    private static AppConfig config(String json) throws Exception {
        return AppConfig.fromJson(new JSONObject(json));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Cleared so that positionAndShouldShowRules starts with no config, whatever order the
        // tests run in.
        MainApplication.adSettings = null;
    }

    @Test
    public void interstitialLoadsShowsAndIsReleasedForFacebookAndGoogleZones() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String zone : new String[]{FACEBOOK_ZONE, GOOGLE_ZONE}) {
            // Each zone gets its own name, so the two zones never share an entry.
            MainApplication.adSettings = config("{\"ads_interstitial\":\"" + zone + "\"}");
            String name = "close_game-" + zone;
            final int[] heard = new int[3]; // loaded, closed, error
            manager.preloadInterstitial(context, name);
            // Added after the preload call; nothing loads before idle, so this listener still
            // hears the first onLoaded.
            manager.addInterstitialListener(name, new AdsListener() {
                @Override public void onLoaded() { heard[0]++; }
                @Override public void onClosed() { heard[1]++; }
                @Override public void onLoadError() { heard[2]++; }
            });
            // Not ready yet, because the load completes only when the looper runs.
            assertFalse(manager.isInterstitialReady(name));
            idle();
            assertEquals(zone, 1, heard[0]);
            assertTrue(zone, manager.isInterstitialReady(name));

            assertTrue(manager.showInterstitialInActivity(activity, name));
            idle();
            assertEquals(zone, 1, heard[1]);

            // loaded again, then released: showing it now shows nothing
            manager.preloadInterstitial(context, name);
            idle();
            // The second load fires onLoaded on the same listener, bringing the count to 2.
            assertEquals(zone, 2, heard[0]);
            manager.dismissInterstitial(name);
            manager.showInterstitialInActivity(activity, name);
            idle();
            // The close count staying 1 and the error count staying 0 show that showing a released
            // ad neither closes nor reports a load error.
            assertEquals(zone, 1, heard[1]);
            assertEquals(zone, 0, heard[2]);
        }
    }

    @Test
    public void nativeAdsAtConfiguredPositionsCarryGoogleAdData() throws Exception {
        // A native zone with positions 3 and 10; preloading takes getAdsPositions, so exactly
        // those slots load.
        MainApplication.adSettings = config("{\"ads_native\":\"" + GOOGLE_ZONE + "\",\"ads_native_position\":[3,10]}");
        manager.preloadNativeAds(context, "Main-native", manager.getAdsPositions());
        idle();
        for (int position : new int[]{3, 10}) {
            NativeAds ads = manager.getNativeAd("Main-native", position);
            assertTrue(ads.isReady());
            // The ad object is cast to GoogleNativeAd.AdData, whose headline, body and
            // call-to-action texts all contain the zone.
            GoogleNativeAd.AdData data = (GoogleNativeAd.AdData) ads.getAdObject();
            assertEquals("Headline of " + GOOGLE_ZONE, data.headline);
            assertEquals("Body of " + GOOGLE_ZONE, data.body);
            assertEquals("Open " + GOOGLE_ZONE, data.callToAction);
            assertTrue(data.iconUrl.endsWith("/icon.png"));
            assertEquals(1, data.imageUrls.length);

            FrameLayout container = new FrameLayout(context);
            ads.renderAds(container);
            // renderAds adds exactly one child view to the given container.
            assertEquals(1, container.getChildCount());
        }
        // Position 4 was not configured, so there is no ad for it.
        assertNull(manager.getNativeAd("Main-native", 4));

        // an ad delivered without an icon still loads, with no icon URL
        GoogleNativeAd partner = new GoogleNativeAd(context, null);
        int[] loaded = {0};
        partner.setListener(new AdCallback() {
            @Override public void onLoaded() { loaded[0]++; }
        });
        // handleAdReceived is private, so it is reached by reflection and fed an anonymous
        // NativeAd whose getIcon returns null.
        Method received = GoogleNativeAd.class.getDeclaredMethod("handleAdReceived", NativeAd.class);
        received.setAccessible(true);
        received.invoke(partner, new NativeAd(GOOGLE_ZONE) {
            @Override public Image getIcon() { return null; }
        });
        assertEquals(1, loaded[0]);
        // A missing icon gives a null iconUrl rather than an error, and onLoaded still ran once.
        assertNull(((GoogleNativeAd.AdData) partner.getAdObject()).iconUrl);
    }

    @Test
    public void positionAndShouldShowRules() throws Exception {
        // With adSettings null, every check is false and the position list is null.
        assertFalse(manager.isInterstitialShouldShow("close_game"));
        assertFalse(manager.isAdsPosition(3));
        assertNull(manager.getAdsPositions());

        MainApplication.adSettings = config("{\"ads_interstitial_position\":{\"close_game\":1,\"play_game\":0},"
                + "\"ads_native_position\":[10,3]}");
        // In this config 1 turns a name on, 0 turns it off, and a name that is absent counts as
        // off.
        assertTrue(manager.isInterstitialShouldShow("close_game"));
        assertFalse(manager.isInterstitialShouldShow("play_game"));
        assertFalse(manager.isInterstitialShouldShow("other"));
        assertTrue(manager.isAdsPosition(3));
        assertTrue(manager.isAdsPosition(10));
        assertFalse(manager.isAdsPosition(4));
        ArrayList<Integer> positions = manager.getAdsPositions();
        assertEquals(2, positions.size());
        // Positions given as [10,3] come back as both values, checked without regard to order.
        assertTrue(positions.containsAll(Arrays.asList(3, 10)));
    }
}
