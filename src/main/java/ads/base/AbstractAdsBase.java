/*
 * Base class for ad units that load in two steps. loadAds asks the shared AdsLoader to prepare the
 * zone. When preparation reports ready, startScheduleNow posts a task that requests ads of the
 * subclass's type. Results come back through one listener that sends each outcome to an abstract
 * hook for the subclass, and preparation errors go to the optional AdsListener. setZoneId must be
 * called before loadAds, because an empty zone stops the request.
 */
package ads.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import k6.AdsEventListener;
import k6.AdsScheduleCallback;
import l6.AdsLoader;
import adsdata.GoogleAdData;
import adsdata.FacebookAdData;
import logging.Logger;
import app.ads2.AdsListener;

public abstract class AbstractAdsBase {
	private static final String TAG = "BBAdsAbstractBase";
	protected Context context = null;
	protected Activity activity = null;

	/**
	 * Counts down on each reloadAds call. Because the check there is >= 0, starting from 5 allows
	 * six reloads (at 5, 4, 3, 2, 1 and 0) before it returns false.
	 */
	private int retryCount = 5; //MAX_RETRY
	protected long reloadIntervalMillis = 30000;
	
	protected String appId = null;
	protected String zoneId = null;
    protected boolean ready = false;
	protected AdsListener listener = null;
    private AdsScheduleCallback scheduleCallback = null;
	protected Handler handler = null;
	protected Runnable scheduleRunnable = null;
	protected AdsEventListener loadListener = null;
	private ScheduleState state = null;
	
	public AbstractAdsBase(Context context) {
		super();
		this.context = context;
		if(context instanceof Activity) {
			this.activity = (Activity) context;
		}
		this.state = ScheduleState.NOT_RUNNING;
		// Reads appId and zoneId when it runs, not when it is built, so setter changes made before
		// the post take effect. Exceptions are logged so the posted task cannot throw on the
		// handler thread.
		this.scheduleRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    AdsLoader.getInstance().requestAds(appId, zoneId, getAdType(), loadListener);
                } catch (Exception e) {
                    Logger.error(TAG, "BBAdsAbstractBase", e);
                }
            }
        };
		// Routes each loader outcome to exactly one subclass hook: onLoaded to onAdsEmpty,
		// onLoadSuccess to onAdsFacebook and onLoadFailure to onAdsGoogle.
		this.loadListener = new AdsEventListener() {

			@Override
			public void onLoaded() {
				AbstractAdsBase.this.onAdsEmpty();
			}

			@Override
			public void onLoadSuccess(FacebookAdData facebookAdsData) {
				AbstractAdsBase.this.onAdsFacebook(facebookAdsData);
			}

			@Override
			public void onLoadFailure(GoogleAdData googleAdData) {
				AbstractAdsBase.this.onAdsGoogle(googleAdData);
			}
		};
        this.scheduleCallback = new AdsScheduleCallback() {
            // Preparation errors are dropped silently when no listener has been set.
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(code, message);
                }
            }

            @Override
            public void onReady() {
            	AbstractAdsBase.this.startScheduleNow();
            }
        };
	}
	
	protected abstract String getAdType();
	
	public boolean isReady() {
		return ready;
	}
	
	public void loadAds() {
		try {
            // Returns before contacting the loader, so no callback fires and no schedule starts.
            if(zoneId == null || zoneId.length() == 0) {
                Logger.warn(TAG, "Zone ID can not be null or empty");
                return;
            }
            AdsLoader.getInstance().prepareAds(appId, zoneId, getAdType(), this.scheduleCallback);
        } catch (Exception e) {
            Logger.error(TAG, "loadAds", e);
        }
	}
	
	protected abstract void onAdsEmpty();
	protected abstract void onAdsFacebook(FacebookAdData facebookAdsData);
	protected abstract void onAdsGoogle(GoogleAdData googleAdData);
	
	protected boolean reloadAds() {
		try {
            if (retryCount >= 0) {
            	loadAds();
            	retryCount--;
            	return true;
            }
        } catch (Exception e) {
            Logger.error(TAG, "reloadAds", e);
        }
		return false;
	}
	
	protected void resetRetryCount() {
		this.retryCount = 5;
	}
	
	public void setListener(AdsListener listener) {
        this.listener = listener;
    }
	
	public void setAppId(String appId) {
		this.appId = appId;
	}
	
	public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

	protected void startScheduleNow() {
		try {
            // The no-argument Handler binds to the calling thread's Looper on the first ready
            // callback. On later calls, removing the pending runnable first keeps at most one
            // queued request.
            if (this.handler == null) {
            	this.handler = new Handler();
            } else {
            	this.handler.removeCallbacks(this.scheduleRunnable);
            }
            this.handler.post(this.scheduleRunnable);
            this.state = ScheduleState.RUNNING;
        } catch (Exception e) {
            Logger.error(TAG, "startAdsScheduleRightNow", e);
        }
    }
}
