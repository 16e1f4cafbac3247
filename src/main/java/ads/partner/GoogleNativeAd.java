/*
 * Loads a native ad through an AdLoader built for the ad unit in GoogleAdData and turns it into a
 * plain AdData record. The load listener hands the ad to handleAdReceived, which copies headline,
 * advertiser, body, call-to-action, image URLs and icon URL. It stores the record in the inherited
 * content field and sets loaded, and only then calls onLoaded. Load failures and clicks go
 * straight to the callback when one is set. registerClickView wraps the last loaded NativeAd in a
 * NativeAdView attached to the given group.
 */
package ads.partner;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.api.AdPartner;
import adloading.AdListener;
import adloading.AdLoader;
import adloading.LoadAdError;
import adoptions.RequestConfiguration;
import adsdata.GoogleAdData;
import app.ads.AdRequestBuilder;
import logging.Logger;

public class GoogleNativeAd extends AdPartner {

    private static final String TAG = "AcmeGoogleNative";

    private String adUnitId = null;
    private Bundle extras = null;

    private GoogleAdData adParams = null;

    /**
     * Set by handleAdReceived; registerClickView binds whatever ad is held here.
     */
    private NativeAd nativeAd = null;

    private NativeAdView adView = null;

    public GoogleNativeAd(Context context, GoogleAdData adParams) {
        try{

            this.context = context;
            this.adParams = adParams;
        }catch (Exception e){
            Logger.logException(TAG,"AcmeFacebookNative",e);
        }
    }

    public void loadAd(){

        try{

            AdRequestBuilder.initAds(context);

            AdLoader.Builder builder = new AdLoader.Builder(context, adParams.adUnitId);

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd ad) {
                    try{
                        // Exceptions thrown while handling the ad are logged, not passed to the
                        // callback.
                        handleAdReceived(ad);
                    }catch (Exception e){
                        Logger.logException(TAG,"onUnifiedNativeAdLoaded",e);
                    }
                }
            });

            builder.withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();

                    try{
                        // Clicks reach the callback only when one is set; errors raised by it are
                        // swallowed.
                        if(callback != null){
                            callback.onAdClicked();
                        }
                    }catch (Exception e){
                    }

                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    try{

                        if(callback != null){
                            callback.onFailed();
                        }

                        Logger.logError(TAG,"Load ad error with ad unit " + adParams.adUnitId + "; with message = " + adError.getMessage());
                    }catch (Exception e){

                    }
                }
            });

            // Image assets come back with URLs, which handleAdReceived reads through getUri.
            builder.withRequestConfiguration(new RequestConfiguration.RequestConfigurationBuilder().setReturnUrlsForImageAssets(true).setAdChoicesPlacement(1).build());

            builder.build().loadAd(AdRequestBuilder.buildRequest(adUnitId,extras).build());

        }catch (Exception e){
            Logger.logException(TAG,"loadAdsPartner",e);
        }


    }

    private void handleAdReceived(NativeAd ad) {

        try{
            // With a callback set, a null ad reports failure and returns here.
            if(ad == null){
                if(this.callback != null){
                    this.callback.onFailed();
                    return;
                }
            }

            nativeAd = ad;

            // Collect the ad's image URLs

            String[] loadedImagesUrl = null;

            // A null image list leaves imageUrls null rather than an empty array.
            if(nativeAd.getImages() != null){

                int loadedImagesLength = nativeAd.getImages().size();

                loadedImagesUrl = new String[loadedImagesLength];

                for(int i = 0;i < loadedImagesLength;i++){

                    // The image list is read again on each pass; an index past its current size is
                    // skipped and its slot stays null.
                    if(i >= nativeAd.getImages().size()){
                        continue;
                    }

                    try{
                        // A failing image leaves only its own slot null: with three images and a
                        // bad second one, the array is {url0, null, url2}.
                        loadedImagesUrl[i] = nativeAd.getImages().get(i).getUri().toString();
                    }catch (Exception e){
                        Logger.logException(TAG,"handleAdsReceived",e);
                    }

                }

            }

            AdData adData = new AdData();

            adData.headline = nativeAd.getHeadline();
            // The advertiser text is stored in the advertising field.
            adData.advertising = nativeAd.getAdvertiser();
            adData.body = nativeAd.getBody();
            adData.callToAction = nativeAd.getCallToAction();
            adData.imageUrls = loadedImagesUrl;
            // An ad without an icon keeps iconUrl null.
            adData.iconUrl = nativeAd.getIcon() != null ? nativeAd.getIcon().getUri().toString() : null;

            // content and loaded are set before onLoaded so the callback can read the finished
            // record.
            content = adData;

            loaded = true;

            if(this.callback != null){
                this.callback.onLoaded();
            }


        }catch (Exception e){
            Logger.logException(TAG,"handleAdsReceived",e);
        }

    }

    @Override
    public void registerClickView(ViewGroup viewGroup){

        try{
            adView = new NativeAdView(context);

            adView.setNativeAd(nativeAd);

            // The same group serves as call-to-action, body and headline view, and the
            // NativeAdView is then added inside it.
            adView.setCallToActionView(viewGroup);
            adView.setBodyView(viewGroup);
            adView.setHeadlineView(viewGroup);

            viewGroup.addView(adView);
        }catch (Exception e){
            Logger.logException(TAG,"clickAdsPartner",e);
        }

    }

    /**
     * Plain holder filled once per loaded ad; any field stays null when the ad lacks that asset.
     */
    public static class AdData {
        public String headline = null;
        public String advertising = null;
        public String advertiser = null;
        public String body = null;
        public String callToAction = null;
        public String[] imageUrls = null;
        public String iconUrl = null;
    }

}
