// Stand-in for the Audience Network SDK's entry point (the ad network is not rebuilt here).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized = false;

    public static void initialize(Context context) {
        initialized = context != null;
    }

}
