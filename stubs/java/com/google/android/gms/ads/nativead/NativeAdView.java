// Stand-in for the Google Mobile Ads SDK's native ad view (the ad network is not rebuilt here).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The views are only stored, while the SDK's view also tracks clicks and impressions on them.
 */
public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd = null;
    private View callToActionView = null;
    private View bodyView = null;
    private View headlineView = null;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }
}
