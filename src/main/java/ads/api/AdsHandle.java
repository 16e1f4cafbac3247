/*
 * Holds the state shared by interstitial partners: the listener from setListener and the flag that
 * isLoaded returns. Subclasses implement show, which needs an Activity, and destroy. The flag
 * starts false until a load attempt ends.
 */
package ads.api;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the interstitial partner ads. The partners set loadCompleted when a load attempt ends
 * and report to adsListener.
 */
public abstract class AdsHandle {
    protected Context context = null;
    protected boolean loadCompleted = false;
    protected AdCallback adsListener = null;

    public void setListener(AdCallback listener) {
        this.adsListener = listener;
    }

    public boolean isLoaded() {
        return loadCompleted;
    }

    public abstract void show(Activity activity);

    public abstract void destroy();
}
