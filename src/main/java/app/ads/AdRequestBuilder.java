/*
 * Builds ad requests and starts the ad SDK, and logs and swallows any exception so that neither
 * method throws to its caller. buildRequest turns a content URL and a Bundle of extras into a
 * request builder, and initAds initializes the SDK and sets test device IDs when the logger
 * supplies any.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import adsdk.AdRequestSpec;
import adsdk.AdsConfig;
import adsdk.AdsSdk;

import logging.Logger;

import java.util.ArrayList;

public final class AdRequestBuilder {

    private static final String TAG = "BBAdsGoogleBuilder";

    /**
     * Either argument may be null and its step is then skipped. If the builder constructor throws,
     * the result is null, so callers must check for it. If a later call throws, the partly filled
     * builder is returned.
     */
    public static AdRequestSpec.Builder buildRequest(String adUrl, Bundle params) {
        AdRequestSpec.Builder builder = null;
        try {
            builder = new AdRequestSpec.Builder();
            if (adUrl != null)
                builder.setContentUrl(adUrl);
            if (params != null) {
                // every string extra becomes a "key: value" keyword
                for (String key : params.keySet()) {
                    // Bundle.getString gives null for keys whose value is not a String, so extras
                    // that are not strings are dropped rather than added as keywords.
                    String value = params.getString(key);
                    if (value != null)
                        builder.addKeyword(key + ": " + value);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "buildGoogleRequest", e);
        }
        return builder;
    }

    public static void initAds(Context context) {
        try {
            AdsSdk.initialize(context);
            ArrayList<String> testDevices = Logger.getTestDevices();
            // Both a null list and an empty list leave the SDK's default request configuration
            // untouched.
            if (testDevices != null && testDevices.size() != 0) {
                AdsConfig requestConfiguration = new AdsConfig.Builder()
                        .setTestDeviceIds(testDevices)
                        .build();
                AdsSdk.setRequestConfiguration(requestConfiguration);
            }
        } catch (Exception e) {
            Logger.error(TAG, "init", e);
        }
    }
}
