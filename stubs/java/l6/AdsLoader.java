// Stand-in for the ad-mediation client (zone server) that picks the ad network of a zone.
package l6;

import android.os.Handler;
import android.os.Looper;

import adsdata.FacebookAdData;
import adsdata.GoogleAdData;
import k6.AdsEventListener;
import k6.AdsScheduleCallback;

/**
 * Answers from the zone id's form: a Facebook placement id (digits_digits) or a Google ad unit id
 * (ca-app-pub-...); any other zone has no ads. Callbacks arrive on the main looper.
 */
public class AdsLoader {
    private static AdsLoader instance;

    public static AdsLoader getInstance() {
        if (instance == null) {
            instance = new AdsLoader();
        }
        return instance;
    }

    public void prepareAds(String appId, final String zoneId, String type, final AdsScheduleCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (zoneId == null || zoneId.length() == 0) {
                    callback.onError(-4, "Zone id is empty");
                } else {
                    callback.onReady();
                }
            }
        });
    }

    public void requestAds(String appId, final String zoneId, String type, final AdsEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (zoneId != null && zoneId.matches("\\d+_\\d+")) {
                    FacebookAdData adData = new FacebookAdData();
                    adData.placementId = zoneId;
                    listener.onLoadSuccess(adData);
                } else if (zoneId != null && zoneId.startsWith("ca-app-pub-")) {
                    GoogleAdData adData = new GoogleAdData();
                    adData.adUnitId = zoneId;
                    listener.onLoadFailure(adData);
                } else {
                    listener.onLoaded();
                }
            }
        });
    }
}
