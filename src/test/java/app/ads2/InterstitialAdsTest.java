/*
 * Loads interstitials for a zone that returns no ads and counts the onAdsEmpty log lines under the
 * BBAdsInterstitial tag. The first attempt plus six retries must appear, after which the listener
 * gets one error with id -2 and the ad is not ready.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {

    @Test
    public void emptyZoneRetriesSixLoadsThenReportsMinus2() {
        final List<String> errors = new ArrayList<>();
        InterstitialAds ads = new InterstitialAds(RuntimeEnvironment.getApplication());
        ads.setZoneId("zone-without-ads");
        ads.setListener(new AdsListener() {
            @Override
            public void onError(int id, String message) {
                errors.add(id + " " + message);
            }
        });
        ads.loadAds();
        // Idling the main looper runs the queued retries, so all seven answers arrive before the
        // count.
        shadowOf(Looper.getMainLooper()).idle();

        int emptyAnswers = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BBAdsInterstitial")) {
            if ("onAdsEmpty".equals(item.msg)) emptyAnswers++;
        }
        // Written as 1 + 6 to keep the first load apart from the six retries.
        assertEquals(1 + 6, emptyAnswers);
        assertEquals(List.of("-2 There is error when getting ads"), errors);
        assertFalse(ads.isReady());
    }
}
