/*
 * Maps a flat JSON config object to public fields and back, with two nested parts: an object of
 * string keys to integers, and an array of integers held as a map of integer to true. fromJson
 * reads every field with org.json opt* getters, so absent keys give "", false or 0 instead of
 * failing, and it returns null only when an exception escapes. toJson rebuilds the same keys and
 * always returns an object, which may be only partly filled if a put fails.
 */
package app.model;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger;

public class AppConfig {

    private static final String LOG_TAG = "a";

    public String appVersion;

    public boolean appForce;

    public String appUrl;

    public String adsBlock;

    public String adsInterstitial;

    public int adsInterstitialBlockS;

    public HashMap<String, Integer> adsInterstitialPosition;

    public String adsNative;

    public HashMap<Integer, Boolean> adsNativePosition;

    /**
     * Builds every value into locals first and assigns them only after parsing has finished, so a
     * failure never yields a half-filled instance; it logs and returns null instead, which also
     * covers a null json argument.
     */
    public static AppConfig fromJson(JSONObject json) {
        try {
            // parse
            String appVersion = json.optString("app_version");
            boolean appForce = json.optBoolean("app_force");
            String appUrl = json.optString("app_url");
            String adsBlock = json.optString("ads_block");
            String adsInterstitial = json.optString("ads_interstitial");
            int adsInterstitialBlockS = json.optInt("ads_interstitial_block_s");
            // optJSONObject gives null when the key is absent or not an object, which leaves the
            // map empty rather than null; each value goes through optInt, so a non-numeric value
            // becomes 0.
            JSONObject jAdsInterstitialPosition = json.optJSONObject("ads_interstitial_position");
            HashMap<String, Integer> adsInterstitialPosition = new HashMap<>();
            if (jAdsInterstitialPosition != null) {
                Iterator<String> keys = jAdsInterstitialPosition.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    adsInterstitialPosition.put(key, jAdsInterstitialPosition.optInt(key));
                }
            }
            String adsNative = json.optString("ads_native");
            // Each array element becomes a key mapped to true, e.g. [3, 7] gives {3=true, 7=true};
            // getInt throws on an element that cannot be read as an int, which makes the whole
            // method return null.
            JSONArray jAdsNativePosition = json.optJSONArray("ads_native_position");
            HashMap<Integer, Boolean> adsNativePosition = new HashMap<>();
            if (jAdsNativePosition != null) {
                for (int i = 0; i < jAdsNativePosition.length(); i++) {
                    adsNativePosition.put(jAdsNativePosition.getInt(i), true);
                }
            }
            // create
            AppConfig appConfig = new AppConfig();
            appConfig.appVersion = appVersion;
            appConfig.appForce = appForce;
            appConfig.appUrl = appUrl;
            appConfig.adsBlock = adsBlock;
            appConfig.adsInterstitial = adsInterstitial;
            appConfig.adsInterstitialBlockS = adsInterstitialBlockS;
            appConfig.adsInterstitialPosition = adsInterstitialPosition;
            appConfig.adsNative = adsNative;
            appConfig.adsNativePosition = adsNativePosition;

            return appConfig;
        } catch (Exception e) {
            Logger.error(LOG_TAG, "deserialize", e);
        }

        return null;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            // serialize
            json.put("app_version", this.appVersion);
            json.put("app_force", this.appForce);
            json.put("app_url", this.appUrl);
            json.put("ads_block", this.adsBlock);
            json.put("ads_interstitial", this.adsInterstitial);
            json.put("ads_interstitial_block_s", this.adsInterstitialBlockS);
            json.put("ads_native", this.adsNative);
            JSONObject jAdsInterstitialPosition = new JSONObject();
            if (this.adsInterstitialPosition != null) {
                for (String key : this.adsInterstitialPosition.keySet()) {
                    jAdsInterstitialPosition.put(key, this.adsInterstitialPosition.get(key).intValue());
                }
            }
            json.put("ads_interstitial_position", jAdsInterstitialPosition);
            JSONArray jAdsNativePosition = new JSONArray();
            if (this.adsNativePosition != null) {
                // Only keys mapped to true are written, so false entries drop out and fromJson can
                // restore only true ones.
                for (int key : this.adsNativePosition.keySet()) {
                    if (this.adsNativePosition.get(key)) {
                        jAdsNativePosition.put(key);
                    }
                }
            }
            json.put("ads_native_position", jAdsNativePosition);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "serialize", e);
        }

        return json;
    }
}
