package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import app.model.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigFetcherTest {

    @Test
    public void fetchesConfigFromServerAndCachesIt() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig config = ConfigFetcher.getInstance(context).getConfig();
        assertNotNull(config);
        assertEquals("1.0", config.appVersion);
        assertNotNull(ConfigStore.getInstance(context).getConfig());
    }
}
