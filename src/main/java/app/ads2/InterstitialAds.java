/*
 * Loads one interstitial ad through a partner chosen by the base class's onAds* callbacks and
 * shows it on request. A callback with usable data builds a partner ad, attaches the shared
 * partnerListener, starts loading and stores the ad in ads. Missing data, an empty result or a
 * partner failure calls reloadAds(), and code -2 reaches the app's listener only when that returns
 * false. A completed load calls resetRetryCount(), sets ready and forwards onLoaded; showAds and
 * dismissAds then act on the stored ad.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import ads.base.AbstractAdsBase;
import ads.api.AdsHandle;
import ads.api.AdCallback;
import adsdata.FacebookAdData;
import adsdata.GoogleAdData;
import ads.FacebookInterstitialAd;
import ads.GoogleInterstitialAd;
import logging.Logger;

public class InterstitialAds extends AbstractAdsBase {

    private static final String TAG = "BBAdsInterstitial";

    /**
     * Holds the latest partner ad, replaced by each successful onAdsFacebook or onAdsGoogle call.
     * While it is null, showAds and dismissAds do nothing.
     */
    private AdsHandle ads = null;

    /**
     * One adapter shared by every partner ad this object creates, turning partner events into
     * reloads or calls on the app's listener.
     */
    private AdCallback partnerListener = null;

    public InterstitialAds(Context context) {
        super(context);
        // Must run here: the load callbacks hand partnerListener to each partner ad, so it has to exist
        // before any of them fires.
        setupListener();
    }

    @Override
    protected String getAdType() {
        return "interstitial";
    }

    /**
     * Runs when no partner data arrived. It tries reloadAds() first and reports -2 only when that
     * returns false.
     */
    @Override
    protected void onAdsEmpty() {
        try {
            Logger.debug(TAG, "onAdsEmpty");
            if (!reloadAds()) {
                if (listener != null) {
                    listener.onError(-2, AdsErrorMessages.getErrorMessage(-2));
                }
            }
        } catch (Exception ex) {
            Logger.error(TAG, "onAdsEmpty", ex);
        }
    }

    @Override
    protected void onAdsFacebook(FacebookAdData adData) {
        try {
            Logger.debug(TAG, "onAdsFacebook");
            // Requires a non-null, non-empty placementId; an empty string takes the else branch
            // just like null data.
            if (adData != null && adData.placementId != null && adData.placementId.length() != 0) {
                FacebookInterstitialAd facebookAd = new FacebookInterstitialAd(context, adData);
                facebookAd.setListener(partnerListener);
                facebookAd.loadFacebookAd();
                // Assigned only after load has started, so a throwing constructor or load call
                // leaves the previous ad in place and ends in the catch.
                ads = facebookAd;
            } else {
                Logger.debug(TAG, "onAdsFacebook ads is null");
                if (!reloadAds()) {
                    if (listener != null) {
                        listener.onError(-2, AdsErrorMessages.getErrorMessage(-2));
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(TAG, "onAdsFacebook", ex);
        }
    }

    @Override
    protected void onAdsGoogle(GoogleAdData adData) {
        try {
            Logger.debug(TAG, "onAdsGoogle");
            // Same rule as onAdsFacebook, keyed on adUnitId.
            if (adData != null && adData.adUnitId != null && adData.adUnitId.length() != 0) {
                GoogleInterstitialAd googleInterstitialAd = new GoogleInterstitialAd(context, adData);
                googleInterstitialAd.setListener(partnerListener);
                googleInterstitialAd.loadGoogleAd();
                ads = googleInterstitialAd;
            } else {
                Logger.debug(TAG, "onAdsGoogle ads is null");
                if (!reloadAds()) {
                    if (listener != null) {
                        listener.onError(-2, AdsErrorMessages.getErrorMessage(-2));
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(TAG, "onAdsGoogle", ex);
        }
    }

    /**
     * Calls destroy() on the stored ad but leaves the ads reference set.
     */
    public void dismissAds() {
        try {
            if (ads != null) {
                ads.destroy();
            }
        } catch (Exception ex) {
            Logger.error(TAG, "dismissAds", ex);
        }
    }

    protected void setupListener() {
        try {
            partnerListener = new AdCallback() {
                @Override
                public void onClosed() {
                    super.onClosed();
                    try {
                        Logger.debug(TAG, "onClosed");
                        if (listener != null) {
                            listener.onClosed();
                        }
                    } catch (Exception ex) {
                        Logger.error(TAG, "onClosed", ex);
                    }
                }

                @Override
                public void onFailed() {
                    super.onFailed();
                    try {
                        Logger.debug(TAG, "onFailed");
                        // A partner failure first asks for another attempt through reloadAds(); -2
                        // reaches the app only when that returns false.
                        if (!reloadAds()) {
                            if (listener != null) {
                                listener.onError(-2, AdsErrorMessages.getErrorMessage(-2));
                            }
                        }
                    } catch (Exception ex) {
                        Logger.error(TAG, "onFailed", ex);
                    }
                }

                @Override
                public void onLoaded() {
                    super.onLoaded();
                    try {
                        Logger.debug(TAG, "onLoaded");
                        resetRetryCount();
                        // Set before listener.onLoaded runs, so ready is already true inside the
                        // app's callback.
                        ready = true;
                        if (listener != null) {
                            listener.onLoaded();
                        }
                    } catch (Exception ex) {
                        Logger.error(TAG, "onLoaded", ex);
                    }
                }
            };
        } catch (Exception ex) {
            Logger.error(TAG, "setupAdsData", ex);
        }
    }

    /**
     * Shows only when a partner ad exists and reports isLoaded(); otherwise the call does nothing.
     */
    public void showAds(Activity activity) {
        try {
            if (ads != null && ads.isLoaded()) {
                ads.show(activity);
            }
        } catch (Exception ex) {
            Logger.error(TAG, "showAds", ex);
        }
    }

}
