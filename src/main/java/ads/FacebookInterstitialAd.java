/*
 * Wraps one Audience Network interstitial placement behind the AdsHandle contract: loadFacebookAd
 * creates the ad for adData.placementId, attaches a listener and starts loading, show displays it,
 * and destroy releases it. The listener callbacks update the inherited loadCompleted flag and
 * forward load, failure and close events to the inherited adsListener. That listener is read when
 * each callback fires, so it may be set after loading starts. Load must come first, because show
 * does nothing while interstitialAd is null. Every method catches and logs its own exceptions
 * instead of throwing.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import ads.api.AdsHandle;

import adsdata.FacebookAdData;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

import logging.Logger;

public class FacebookInterstitialAd extends AdsHandle {
    private static final String TAG = FacebookInterstitialAd.class.getSimpleName();
    private FacebookAdData                                                         adData          = null;
    private InterstitialAd                                                         interstitialAd  = null;

    public FacebookInterstitialAd(Context context, FacebookAdData adData) {
        try {
            this.context = context;
            this.adData  = adData;
        } catch (Exception e) {
            Logger.logException(TAG, "BBAdsFacebookInterstitial", e);
        }
    }

    @Override
    public void destroy() {
        try {
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
            // Reset so the handle reads as not loaded after release; a later loadFacebookAd sets
            // it again from one of its callbacks.
            loadCompleted = false;
        } catch (Exception e) {
            Logger.logException(TAG, "destroyAdsPartner", e);
        }
    }

    @Override
    public void show(Activity activity) {
        try {
            // Null before any load, after destroy and after onError clears it, so show is a no-op
            // in each of those cases.
            if (interstitialAd != null) {
                interstitialAd.show();
            }
        } catch (Exception e) {
            Logger.logException(TAG, "showAdsPartner", e);
        }
    }

    public void loadFacebookAd() {
        try {
            // Test devices are registered before initialization and ad creation; a null or empty
            // list skips this step.
            ArrayList<String> testDevices = Logger.getTestDevices();
            if (testDevices != null && testDevices.size() != 0) {
                for (String testDevice : testDevices) {
                    AdSettings.addTestDevice(testDevice);
                }
            }
            AudienceNetworkAds.initialize(context);

            // adData.placementId is read here, so a null adData ends in the catch block below with
            // no ad created and no listener attached.
            interstitialAd = new InterstitialAd(context, adData.placementId);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    try {
                        // After the ad closes the flag drops back to false, and onClosed lets the
                        // listener react.
                        loadCompleted = false;
                        if (adsListener != null) {
                            adsListener.onClosed();
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, "onInterstitialDismissed", e);
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        // loadCompleted marks the attempt as finished, not as successful: this
                        // branch and onAdLoaded both set it to true, and only the listener call
                        // (onFailed versus onLoaded) tells them apart. Dropping the ad makes later
                        // show calls do nothing.
                        loadCompleted = true;
                        interstitialAd = null;
                        if (adsListener != null) {
                            adsListener.onFailed();
                        }

                        Logger.logMessage(TAG, "onError with facebook " + adData.placementId + "; with code " + adError.getErrorCode() + "; with message " + adError.getErrorMessage());
                    } catch (Exception e) {
                        Logger.logException(TAG, "onAdFailedToLoad", e);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        loadCompleted = true;
                        if (adsListener != null) {
                            adsListener.onLoaded();
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, "onAdLoaded", e);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            // Set before loadAd, so the callbacks above are in place when the request begins.
            interstitialAd.setAdListener(interstitialAdListener);
            interstitialAd.loadAd();
        } catch (Exception e) {
            Logger.logException(TAG, "loadAdsPartner", e);
        }
    }
}
