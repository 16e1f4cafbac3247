// Stand-in for the Google Mobile Ads SDK's native ad (the ad network is not rebuilt here).
package com.google.android.gms.ads.nativead;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/**
 * A native ad whose texts and image URLs are made from its ad unit id.
 */
public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Headline of " + adUnitId;
    }

    public String getBody() {
        return "Body of " + adUnitId;
    }

    public String getAdvertiser() {
        return "Advertiser of " + adUnitId;
    }

    public String getCallToAction() {
        return "Open " + adUnitId;
    }

    public Image getIcon() {
        return new Image(assetUri("icon.png"));
    }

    public List<Image> getImages() {
        return Collections.singletonList(new Image(assetUri("image.png")));
    }

    private Uri assetUri(String name) {
        return Uri.parse("https://ads.example/native/" + Uri.encode(adUnitId) + "/" + name);
    }

    /**
     * Holds only a URI, with no drawable or scale as in the SDK's Image.
     */
    public static class Image {
        private final Uri uri;

        public Image(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
