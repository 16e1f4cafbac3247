/*
 * Wraps an Audience Network native ad behind the AdPartner contract. The constructor only stores
 * the context and placement data. loadAd registers test devices, initializes the SDK, creates the
 * NativeAd and attaches a listener that forwards load success or failure to the inherited
 * callback, then starts the request. registerClickView uses the NativeAd that loadAd created, so
 * it must come after loadAd. Public methods catch and log exceptions instead of throwing them.
 */
package ads.partner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import ads.api.AdPartner;
import adsdata.FacebookAdData;
import logging.Logger;

import java.util.ArrayList;

public class FacebookNativeAd extends AdPartner {

    private static final String TAG = "AcmeFacebookNative";

    /**
     * Null until loadAd runs; registerClickView reads it.
     */
    private NativeAd nativeAd = null;

    private FacebookAdData adParams = null;

    /**
     * Both media views are created anew and added to the group on each registerClickView call.
     */
    private MediaView mediaView = null;
    private MediaView adIconView = null;

    public FacebookNativeAd(Context context, FacebookAdData adParams) {
        try{
            this.context = context;
            this.adParams = adParams;

        }catch (Exception e){
            Logger.logException(TAG,"AcmeFacebookNative",e);
        }
    }

    public void loadAd() {

        try{

            // A null or empty list registers no test devices.
            ArrayList<String> testDevices = Logger.getTestDevices();

            if(testDevices != null){
                if(testDevices.size() != 0){
                    for (String testDevice : testDevices) {
                        AdSettings.addTestDevice(testDevice);
                    }
                }
            }

            AudienceNetworkAds.initialize(context);

            // A null adParams throws here; the outer catch logs it and the callback is never told.
            nativeAd = new NativeAd(context,adParams.placementId);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    try{

                        // The callback may be unset; the failure is still logged below, and any
                        // exception in this block is swallowed.
                        if(callback != null){
                            callback.onFailed();
                        }

                        Logger.logError(TAG,"Load ad error with ad unit " + adParams.placementId + "; with message = " + adError.getErrorMessage());

                    }catch (Exception e){

                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    try{

                        // Only the callback learns of success; this class stores no loaded flag or
                        // content.
                        if(callback != null){
                            callback.onLoaded();
                        }

                    }catch (Exception e){

                    }

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            // The request is asynchronous; its outcome arrives through the listener set above.
            nativeAd.loadAd();

        }catch (Exception e){
            Logger.logException(TAG,"loadAdsPartner",e);
        }

    }

    @Override
    public void registerClickView(ViewGroup viewGroup) {

        try{

            ArrayList<View> clickableViews = new ArrayList<>();
            // The group itself is the only clickable view passed to the SDK.
            clickableViews.add(viewGroup);

            // The ad's media and icon are rendered into these views, added to the group.
            mediaView = new MediaView(context);
            adIconView = new MediaView(context);
            viewGroup.addView(mediaView);
            viewGroup.addView(adIconView);

            // If loadAd has not run, nativeAd is null and the resulting exception is logged by the
            // catch below.
            nativeAd.registerViewForInteraction(viewGroup,mediaView,adIconView,clickableViews);

        }catch (Exception e){
            Logger.logException(TAG,"clickAdsPartner",e);
        }

    }

}
