// Stand-in for the Google Mobile Ads SDK's interstitial ad (InterstitialAd: a = load, b = setFullScreenContentCallback, d = show).
package r2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adloading.LoadAdError;
import adsdk.AdRequestSpec;
import i2.k_2;

/**
 * Loads when the ad unit id is not empty; showing reports the dismissal. Callbacks arrive on the
 * main looper.
 */
public class a_2 {
    private k_2 contentCallback = null;

    private a_2() {
    }

    public static void a(Context context, final String adUnitId, AdRequestSpec request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && adUnitId.length() != 0) {
                    loadCallback.b(new a_2());
                } else {
                    loadCallback.a(new LoadAdError("Invalid request: empty ad unit id"));
                }
            }
        });
    }

    public void b(k_2 callback) {
        this.contentCallback = callback;
    }

    /**
     * Shows nothing and reports dismissal at once, whereas the SDK shows the ad and reports
     * dismissal only when the user closes it.
     */
    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (contentCallback != null) {
                    contentCallback.b();
                }
            }
        });
    }
}
