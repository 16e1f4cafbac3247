/*
 * Checks that ConfigFetcher fetches a config when the CONFIG_DB preferences are empty. It then
 * answers from ConfigStore while the stored expiry lies ahead, and fetches again once
 * CONFIG_EXPIRE_DB has passed. The test moves that expiry by hand rather than waiting eight hours.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.model.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigFetcherTest {

    @Test
    public void configIsFetchedCachedForEightHoursThenFetchedAgain() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigStore store = ConfigStore.getInstance(context);
        // Clearing the preferences removes any config left by an earlier run, and the null check
        // confirms nothing is stored before the first fetch.
        context.getSharedPreferences("CONFIG_DB", 0).edit().clear().commit();
        assertNull(store.getConfig());

        AppConfig config = ConfigFetcher.getInstance(context).getConfig();
        assertEquals("1.0", config.appVersion);
        assertEquals(1, (int) config.adsInterstitialPosition.get("close_game"));
        assertEquals("ads.example,track.example", host.HostResolver.getInstance(context).fetch());

        // served from the store while it is fresh
        config.appVersion = "cached";
        // Storing a marked value lets the next assertion tell a stored answer ("cached") from a
        // fresh fetch ("1.0").
        store.setConfig(config);
        assertEquals("cached", ConfigFetcher.getInstance(context).getConfig().appVersion);

        // expired: fetched from the server again
        context.getSharedPreferences("CONFIG_DB", 0).edit().putLong("CONFIG_EXPIRE_DB", System.currentTimeMillis() - 1).commit();
        assertEquals("1.0", ConfigFetcher.getInstance(context).getConfig().appVersion);
    }
}
