/*
 * Loads one native ad through a partner picked by the base class's onAdsFacebook, onAdsGoogle and
 * onAdsEmpty callbacks, and lets the app bind it to a view. A callback with usable data builds a
 * partner ad, attaches the shared partnerListener, starts loading and stores the ad in ads. When a
 * load completes, the partner's ad object is copied into adObject for getAdObject, and ready is
 * set. Missing data, empty results and partner failures go through reloadAds() and report code -2
 * only when it returns false. isReady re-reads the partner's loaded state on every call instead of
 * returning the cached flag.
 */
package app.ads2;

import android.content.Context;
import android.view.ViewGroup;
import ads.base.AbstractAdsBase;
import ads.api.AdPartner;
import ads.api.AdCallback;
import adsdata.FacebookAdData;
import adsdata.GoogleAdData;
import ads.partner.FacebookNativeAd;
import ads.partner.GoogleNativeAd;
import logging.Logger;

public class NativeAds extends AbstractAdsBase {

    private static final String TAG = "BBAdsNative";

    private AdPartner ads = null;
    /**
     * Whatever the stored partner's getAdObject() returned when its load completed; it stays null
     * until then.
     */
    private Object adObject = null;

    private AdCallback partnerListener = null;

    public NativeAds(Context context) {
        super(context);
        // Must run first: partnerListener is handed to each partner ad created in the load callbacks.
        setupListener();
    }

    public Object getAdObject() {
        return adObject;
    }

    /**
     * Hands the container to the stored partner to register click handling. Any exception is
     * swallowed without logging, so a call made before a load has started has no visible effect.
     */
    public void renderAds(ViewGroup adContainer) {
        try {
            ads.registerClickView(adContainer);
        } catch (Exception ignored) {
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
                        // Captures the ad object before deciding the outcome. If ads is still
                        // null, the load is reported as error -2 instead of onLoaded.
                        adObject = ads != null ? ads.getAdObject() : null;
                        if (ads == null) {
                            if (listener != null) {
                                listener.onError(-2, AdsErrorMessages.getErrorMessage(-2));
                            }
                        } else {
                            ready = true;
                            if (listener != null) {
                                listener.onLoaded();
                            }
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

    @Override
    protected String getAdType() {
        return "native";
    }

    @Override
    public boolean isReady() {
        try {
            if (ads != null) {
                ready = ads.isLoaded();
            } else {
                ready = false;
            }
        } catch (Exception ex) {
            Logger.error(TAG, "isAdsLoaded", ex);
        }
        return ready;
    }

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
            // A null or empty placementId falls through to the reload path instead of creating a
            // partner ad.
            if (adData != null && adData.placementId != null && adData.placementId.length() != 0) {
                FacebookNativeAd facebookAd = new FacebookNativeAd(context, adData);
                facebookAd.setListener(partnerListener);
                facebookAd.loadAd();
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
            // Same rule keyed on adUnitId: a null or empty value goes to the reload path.
            if (adData.adUnitId != null && adData.adUnitId.length() != 0) {
                GoogleNativeAd googleAd = new GoogleNativeAd(context, adData);
                googleAd.setListener(partnerListener);
                googleAd.loadAd();
                // Assigned after loadAd() starts, so a throwing constructor or load keeps the
                // previous ad.
                ads = googleAd;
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

}
