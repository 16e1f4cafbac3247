// Stand-in for the Google Mobile Ads SDK's entry point (the ad network is not rebuilt here).
package adsdk;

import android.content.Context;

public class AdsSdk {
    private static boolean initialized = false;

    public static void initialize(Context context) {
        initialized = context != null;
    }
}
