/*
 * Callbacks with empty bodies, so subclasses override only the events they need.
 */
package app.ads3;

public class AdsListener {
    public void onLoaded() {
    }

    public void onClosed() {
    }

    public void onLoadError() {
    }
}
