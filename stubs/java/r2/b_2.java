// Stand-in for the Google Mobile Ads SDK's interstitial load callback (InterstitialAdLoadCallback: a = onAdFailedToLoad, b = onAdLoaded).
package r2;

import adloading.LoadAdError;

public abstract class b_2 {
    public void a(LoadAdError error) {
    }

    public void b(a_2 interstitialAd) {
    }
}
