// Stand-in for the Audience Network SDK's native ad (the ad network is not rebuilt here).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * Loads when the placement id is not empty (callbacks on the main looper); a click on a registered
 * view is reported as onAdClicked.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener = null;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId != null && placementId.length() != 0) {
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, new AdError(1001, "No fill for an empty placement id"));
                }
            }
        });
    }

    /**
     * Only the clickable views get handlers, replacing their own, and the other three views are
     * ignored. The SDK fills the media views and logs impressions.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAd.this);
                    }
                }
            });
        }
    }
}
