/*
 * Keeps one shared registry of ad objects keyed by activity name, configured from the ad settings
 * held on MainApplication. Interstitials are preloaded per activity. One adapter listener per
 * activity passes each load, close and error event on to the callbacks registered under that name,
 * so callbacks can be added before or after preloading. Native ads are preloaded per activity and
 * list position, then fetched by the same two keys. Every public method catches its own exceptions
 * and falls back to null, false or doing nothing.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.garvenex.radio.MainApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.ads2.AdsErrorMessages;
import app.ads2.InterstitialAds;
import app.ads2.NativeAds;
import logging.Logger;

public class AdsManager {
    private static final String TAG = "b";
    private static AdsManager instance;

    /**
     * One interstitial per activity name, created on the first preload and reused by later
     * preloads, readiness checks, shows and dismissals.
     */
    private HashMap<String, InterstitialAds> interstitialAds = null;
    /**
     * One adapter listener per activity name, built once so repeated preloads reuse it instead of
     * stacking new ones.
     */
    private HashMap<String, app.ads2.AdsListener> interstitialListeners = null;
    /**
     * Callbacks registered per activity name; the adapter listener reads this map each time an
     * event fires.
     */
    private HashMap<String, ArrayList<AdsListener>> interstitialCallbacks = null;


    /**
     * Native ads by activity name, then by list position.
     */
    private HashMap<String, HashMap<Integer, NativeAds>> nativeAds = null;

    private AdsManager() {
        nativeAds = new HashMap<>();
        interstitialAds = new HashMap<>();
        interstitialListeners = new HashMap<>();
        interstitialCallbacks = new HashMap<>();
    }

    /**
     * Created lazily on the first call; every later call returns that same object.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Returns null when the category has no map, its map is empty, or no ad was preloaded for that
     * position.
     */
    public NativeAds getNativeAd(String cat, int position) {
        try {
            //Lấy ads
            HashMap<Integer, NativeAds> activityNativeAds = nativeAds.get(cat);
            if (activityNativeAds == null || activityNativeAds.size() == 0)
                return null;
            else {
                return activityNativeAds.get(position);
            }

        } catch (Exception e) {
            Logger.logError(TAG, "getNativeAds", e);
        }

        return null;
    }

    /**
     * Returns null when settings or the position map are absent, an empty list when the map has no
     * keys, and otherwise the keys in the map's iteration order.
     */
    public ArrayList<Integer> getAdsPositions() {
        ArrayList<Integer> positions = null;
        try {

            if (MainApplication.adSettings == null) return null;
            if (MainApplication.adSettings.adsNativePosition == null) return null;

            positions = new ArrayList<>();
            Iterator it = MainApplication.adSettings.adsNativePosition.keySet().iterator();
            while (it.hasNext()) {
                int key = (int) it.next();
                positions.add(key);
            }
        } catch (Exception e) {
            Logger.logError(TAG, "getAdsPositions", e);
        }

        return positions;
    }

    public boolean isInterstitialShouldShow(String activityName) {
        try {
            if (MainApplication.adSettings == null) return false;
            if (MainApplication.adSettings.adsInterstitialPosition == null) return false;
            // Only a stored value of 1 for this activity name means the interstitial should show.
            return (MainApplication.adSettings.adsInterstitialPosition.get(activityName) == 1);
        } catch (Exception e) {
            Logger.logError(TAG, "isAdsInterstitialShouldShow", e);
        }
        return false;
    }

    public boolean isAdsPosition(int position) {
        try {

            if (MainApplication.adSettings == null) return false;
            if (MainApplication.adSettings.adsNativePosition == null) return false;
            // A position that is not a key counts as not an ad slot; a present key returns its
            // stored flag, so a key mapped to false also returns false.
            if (!MainApplication.adSettings.adsNativePosition.containsKey(position))
                return false;

            return MainApplication.adSettings.adsNativePosition.get(position);

        } catch (Exception e) {
            Logger.logError(TAG, "isAdsPosition", e);
        }
        return false;
    }

    /**
     * Only a null interstitial id skips loading; otherwise each call applies the current id and
     * starts a new load on the activity's single interstitial.
     */
    public void preloadInterstitial(Context context, final String activityName) {

        try {
            String adsInterstitialId = (MainApplication.adSettings != null) ? MainApplication.adSettings.adsInterstitial : null;
            if (adsInterstitialId != null) {
                InterstitialAds interstitial = interstitialAds.get(activityName);

                if (interstitial == null) {
                    interstitial = new InterstitialAds(context);
                    interstitialAds.put(activityName, interstitial);
                }

                //Set zone id
                interstitial.setZoneId(adsInterstitialId);

                //Set listener
                app.ads2.AdsListener listener = interstitialListeners.get(activityName);
                // The callback list is looked up when each event fires, not when the listener is
                // built, so callbacks added after preloading still receive later events.
                if (listener == null) {
                    listener = new app.ads2.AdsListener() {
                        @Override
                        public void onClosed() {
                            super.onClosed();

                            try {
                                ArrayList<AdsListener> callbacks = interstitialCallbacks.get(activityName);
                                if (callbacks != null) {
                                    // An exception thrown by one callback ends the loop, so
                                    // callbacks later in the list miss that event.
                                    for (AdsListener callback : callbacks) callback.onClosed();
                                }

                            } catch (Exception e) {
                                Log.e(TAG, "onAdsClosed", e);
                            }
                        }

                        @Override
                        public void onLoaded() {
                            super.onLoaded();


                            try {
                                ArrayList<AdsListener> callbacks = interstitialCallbacks.get(activityName);
                                if (callbacks != null) {
                                    for (AdsListener callback : callbacks) callback.onLoaded();
                                }

                            } catch (Exception e) {
                                Log.e(TAG, "onAdsLoadedSuccess", e);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            super.onError(errorCode, errorMessage);

                            try {
                                ArrayList<AdsListener> callbacks = interstitialCallbacks.get(activityName);
                                if (callbacks != null) {
                                    // Any error code from the ad library reaches the callbacks as
                                    // onLoadError, without the code or message.
                                    for (AdsListener callback : callbacks) callback.onLoadError();
                                }

                            } catch (Exception e) {
                                Log.e(TAG, "onAdsLoadedError", e);
                            }
                        }
                    };

                    interstitialListeners.put(activityName, listener);
                }

                // Set again on every call, even when the listener already existed.
                interstitial.setListener(listener);

                interstitial.loadAds();

            }
        } catch (Exception e) {
            Log.e(TAG, "preloadAdsInterstitial", e);
        }
    }

    /**
     * Appends without checking for duplicates, so a listener added twice is called twice per
     * event.
     */
    public void addInterstitialListener(String activityName, AdsListener listener) {
        try {
            ArrayList<AdsListener> callbacks = interstitialCallbacks.get(activityName);
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }

            callbacks.add(listener);

            interstitialCallbacks.put(activityName, callbacks);

        } catch (Exception e) {
            Log.e(TAG, "addAdsInterstitialListener", e);
        }
    }

    public void clearInterstitialListeners(String activityName) {
        try {
            ArrayList<AdsListener> callbacks = interstitialCallbacks.get(activityName);
            if (callbacks != null) {
                // The list is cleared in place, so the adapter listener sees an empty list on its
                // next event.
                callbacks.clear();
            } else {
                callbacks = new ArrayList<>();
                interstitialCallbacks.put(activityName, callbacks);
            }


        } catch (Exception e) {
            Log.e(TAG, "clearAdsInterstitialListener", e);
        }
    }

    /**
     * False when no interstitial was ever preloaded for this name.
     */
    public boolean isInterstitialReady(String activityName) {
        boolean isReady = false;
        try {
            InterstitialAds interstitial = interstitialAds.get(activityName);
            if (interstitial != null) {
                isReady = interstitial.isReady();
            }
        } catch (Exception e) {
            Log.e(TAG, "isAdsInterstitialReady", e);
        }

        return isReady;
    }

    /**
     * Returns true only when the ad was ready and showAds returned normally; if showAds throws,
     * the exception is logged and the result is false.
     */
    public boolean showInterstitialInActivity(Activity activity, String activityName) {
        boolean isReady = false;
        try {
            InterstitialAds interstitial = interstitialAds.get(activityName);
            if (interstitial != null) {
                if (interstitial.isReady()) {
                    interstitial.showAds(activity);
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "showAdsInterstitial", e);
        }

        return isReady;
    }

    /**
     * Does nothing for a name that was never preloaded.
     */
    public void dismissInterstitial(String activityName) {
        try {
            InterstitialAds interstitial = interstitialAds.get(activityName);
            if (interstitial != null) {
                interstitial.dismissAds();
            }
        } catch (Exception e) {
            Log.e(TAG, "showAdsInterstitial", e);
        }
    }

    /**
     * The positions list must not be null; a null list throws, the exception is logged and nothing
     * is loaded. A null or empty native id skips loading.
     */
    public void preloadNativeAds(final Context context, final String activityName, ArrayList<Integer> positions) {
        try {

            String adsNativeId = (MainApplication.adSettings != null) ? MainApplication.adSettings.adsNative : null;
            if (adsNativeId == null || adsNativeId.length() == 0) return;

            //Lấy ads
            HashMap<Integer, NativeAds> activityNativeAds = nativeAds.get(activityName);
            // A new map reaches nativeAds only after the loop finishes, so an exception partway
            // through leaves it unstored even though some of its ads have already started loading.
            if (activityNativeAds == null) {
                activityNativeAds = new HashMap<>();
            }

            //Load ads
            for (int index = 0; index < positions.size(); index++) {
                NativeAds ads = activityNativeAds.get(positions.get(index));
                // Ads already cached at a position are reused, reconfigured and loaded again.
                if (ads == null) {
                    ads = new NativeAds(context);
                }


                //Set zone id
                ads.setZoneId(adsNativeId);
                // The app id joins activity name and position, e.g. activity "Main" at position 3
                // gives "Main-3".
                ads.setAppId(activityName + "-" + positions.get(index));

                //SET NATIVE LISTENER
                ads.setListener(new app.ads2.AdsListener() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        super.onError(errorCode, errorMessage);

                        Logger.log(TAG, "ERROR: " + errorCode + ", " + AdsErrorMessages.getErrorMessage(errorCode));
                    }
                });

                // Each call attaches a fresh listener that only logs load errors, with the code
                // and its mapped message.
                ads.loadAds();

                // Stored by position, so getNativeAd(activityName, position) can later return this
                // ad.
                activityNativeAds.put(positions.get(index), ads);
            }

            nativeAds.put(activityName, activityNativeAds);

        } catch (Exception e) {
            Logger.logError(TAG, "preloadAds", e);
        }
    }
}
