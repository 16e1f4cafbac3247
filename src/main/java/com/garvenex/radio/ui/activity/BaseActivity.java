/*
 * Base for the app's activities. It keeps the screen on, tints the status bar, and wraps
 * AdsManager's interstitial calls so a subclass can preload, show and release an ad by its id.
 * Showing is throttled per activity instance through lastAdShownTime. Every ad call catches and
 * logs its own exceptions, so a failing ad never stops the caller.
 */
package com.garvenex.radio.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ads3.AdsListener;
import app.ads3.AdsManager;
import res.ColorRes;

import com.garvenex.radio.MainApplication;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    protected Context context = null;
    /**
     * Kept per instance, so each new activity starts at 0 and may show an ad at once. It is only
     * updated when a ready ad is about to be shown.
     */
    private long lastAdShownTime = 0; //last ad shown time

    /**
     * Dismisses the ad and drops its listeners. Subclasses call this from onClosed and then
     * preload again, so the next showAd finds a fresh ad ready.
     */
    public void releaseAd(String adId) {
        try {
            AdsManager.getInstance().dismissInterstitial(adId);
            AdsManager.getInstance().clearInterstitialListeners(adId);
        } catch (Exception e) {
            Log.e(TAG, "preloadAds", e);
        }
    }

    public void preloadAd(Activity activity, String adId) {
        try {
            AdsManager.getInstance().preloadInterstitial(activity, adId);
        } catch (Exception e) {
            Log.e(TAG, "preloadAds", e);
        }
    }

    // an interstitial is shown at most once per configured gap (seconds), 10 s by default
    public boolean showAd(Activity activity, String adId, AdsListener listener) {
        // Returns true only when the gap has passed, the ad is ready, and AdsManager reports it
        // shown. In every other case it returns false.
        boolean result = false;
        try {
            final int DEFAUT_TIME_GAP = 10000;
            int timeGap = DEFAUT_TIME_GAP;
            if (MainApplication.adSettings != null) {
                // The config holds seconds, so they are turned into milliseconds. For example, 30
                // gives 30000, so an attempt 20 s after the last ad is skipped; a value of 0 lets
                // every call through.
                timeGap = MainApplication.adSettings.adsInterstitialBlockS * 1000;
            }
            if (System.currentTimeMillis() - lastAdShownTime > timeGap) {
                if (AdsManager.getInstance().isInterstitialReady(adId)) {
                    // The timestamp is taken before showing, so the gap applies even if the show
                    // call then returns false.
                    lastAdShownTime = System.currentTimeMillis();
                    AdsManager.getInstance().addInterstitialListener(adId, listener);
                    result = AdsManager.getInstance().showInterstitialInActivity(activity, adId);
                } else {
                    // When the ad is not ready, it is loaded instead and lastAdShownTime is left
                    // alone, so the next call can try again straight away.
                    AdsManager.getInstance().preloadInterstitial(activity, adId);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "showAds", e);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //set status bar color
        try {
            context = this;
            // setStatusBarColor only exists from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, ColorRes.statusBar));
            }
        } catch (Exception e) {
            Log.e(TAG, "preloadAds", e);
        }
    }
}
