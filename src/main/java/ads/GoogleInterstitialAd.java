/*
 * Wraps one interstitial for adData.adUnitId behind the AdsHandle contract. loadGoogleAd sends a
 * request through the static r2.a_2.a call, and its callback either stores the delivered r2.a_2
 * object in googleAd or clears it. show attaches a close callback to that object and then calls d
 * on it. Both load outcomes set the inherited loadCompleted flag to true, and onLoaded or onFailed
 * tells the inherited adsListener which one happened. Every method logs exceptions instead of
 * throwing.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import ads.api.AdsHandle;

import adsdata.GoogleAdData;

import adloading.LoadAdError;
import adsdk.AdRequestSpec;

import app.ads.AdRequestBuilder;

import i2.k_2;

import logging.Logger;

public class GoogleInterstitialAd extends AdsHandle {
    private static final String           TAG            = "BBAdsGoogleInterstitial";
    private              GoogleAdData     adData         = null;
    private              r2.a_2           googleAd       = null;
    private              String           requestString  = null;
    private              Bundle           extras         = null;

    public GoogleInterstitialAd(Context context, GoogleAdData adData) {
        try {
            this.context = context;
            this.adData = adData;
            AdRequestBuilder.initAds(context);
        } catch (Exception e) {
            Logger.logException(TAG, "BBAdsGoogleInterstitial", e);
        }
    }

    @Override
    public void destroy() {
        try {
            // Only the reference is dropped, which makes show a no-op; loadCompleted keeps
            // whatever value it had.
            googleAd = null;
        } catch (Exception e) {
            Logger.logException(TAG, "destroyAdsPartner", e);
        }
    }

    @Override
    public void show(final Activity activity) {
        try {
            if (googleAd != null) {
                // The k_2 subclass is handed over before d(activity) runs; its b override calls
                // super.b first, then resets loadCompleted and sends onClosed.
                googleAd.b(new k_2() {
                    @Override
                    public void b() {
                        super.b();
                        try {
                            loadCompleted = false;
                            if (adsListener != null) {
                                adsListener.onClosed();
                            }
                        } catch (Exception e) {
                            Logger.logException(TAG, "onAdDismissedFullScreenContent", e);
                        }
                    }
                });
                googleAd.d(activity);
            }
        } catch (Exception e) {
            Logger.logException(TAG, "showAdsPartner", e);
        }
    }

    public void loadGoogleAd() {
        try {
            // The request is built by AdRequestBuilder from the requestString and extras fields.
            AdRequestSpec adRequest = AdRequestBuilder.buildRequest(requestString, extras).build();
            r2.a_2.a(context, adData.adUnitId, adRequest, new r2.b_2() {
                @Override
                public void a(LoadAdError loadAdError) {
                    super.a(loadAdError);
                    try {
                        // This branch calls onFailed yet still sets loadCompleted to true, so the
                        // flag only says the attempt ended; clearing googleAd keeps show from
                        // acting.
                        loadCompleted = true;
                        googleAd = null;
                        if (adsListener != null) {
                            adsListener.onFailed();
                        }

                        Logger.logMessage(TAG, "onAdFailedToLoad with google " + adData.adUnitId + "; with message " + loadAdError.getMessage());
                    } catch (Exception e) {
                        Logger.logException(TAG, "onAdFailedToLoad", e);
                    }
                }

                @Override
                public void b(r2.a_2 interstitialAd) {
                    super.b(interstitialAd);
                    try {
                        loadCompleted = true;
                        // The object handed to this callback is the one show later acts on; each
                        // successful load replaces the previous reference.
                        googleAd = interstitialAd;
                        if (adsListener != null) {
                            adsListener.onLoaded();
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, "onAdLoaded", e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, "loadAdsPartner", e);
        }
    }
}
