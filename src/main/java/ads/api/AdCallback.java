/*
 * Passed to setListener on both AdPartner and AdsHandle, so one subclass can serve native and
 * interstitial ads.
 */
package ads.api;

/**
 * What a partner ad reports to its owner. All callbacks are empty; override only those needed.
 */
public class AdCallback {

    public void onClosed() {
    }

    public void onFailed() {
    }

    public void onLoaded() {
    }

    public void onAdClicked() {
    }
}
