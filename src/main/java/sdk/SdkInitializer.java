/*
 * Passes the application context to both ad SDKs' initialize calls, AudienceNetworkAds first and
 * then AdsSdk.
 */
package sdk;

import android.content.Context;

import adsdk.AdsSdk;
import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts both ad-network SDKs with the application context.
 */
public final class SdkInitializer {

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        AudienceNetworkAds.initialize(app);
        AdsSdk.initialize(app);
    }
}
