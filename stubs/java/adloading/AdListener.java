// Stand-in for the Google Mobile Ads SDK's ad listener (AdListener; the ad network is not rebuilt here).
package adloading;

/**
 * Only two SDK callbacks exist here.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
