// Stand-in for the Google Mobile Ads SDK's native ad loader (AdLoader; the ad network is not rebuilt here).
package adloading;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adoptions.RequestConfiguration;
import adsdk.AdRequestSpec;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Loads a native ad made from the ad unit id when it is not empty, else reports a failure;
 * callbacks arrive on the main looper.
 */
public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    /**
     * The request is never read in this stub, unlike the SDK, which sends it to the ad network.
     */
    public void loadAd(AdRequestSpec request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && adUnitId.length() != 0) {
                    if (nativeAdListener != null) {
                        nativeAdListener.onNativeAdLoaded(new NativeAd(adUnitId));
                    }
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError("Invalid request: empty ad unit id"));
                }
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener = null;
        private AdListener adListener = null;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are dropped here, while the SDK applies them to the ads it loads.
         */
        public Builder withRequestConfiguration(RequestConfiguration options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
