// Stand-in for the Google Mobile Ads SDK's entry point (the ad network is not rebuilt here).
package adsdk;

import android.content.Context;

public class AdsSdk {
    private static boolean initialized = false;
    private static AdsConfig requestConfiguration = null;

    /**
     * Only notes a non-null context, and no SDK starts.
     */
    public static void initialize(Context context) {
        initialized = context != null;
    }

    public static void setRequestConfiguration(AdsConfig configuration) {
        requestConfiguration = configuration;
    }
}
