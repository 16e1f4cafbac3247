/*
 * A callback base whose methods are all empty, so subclasses override only the events they need.
 */
package app.ads2;

public class AdsListener {

    public void onClosed() {
    }

    public void onLoaded() {
    }

    public void onError(int id, String message) {
    }
}
