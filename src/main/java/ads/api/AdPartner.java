/*
 * Holds the state every native ad partner shares: the context, the listener set through
 * setListener, the ad object that getAdObject returns and the flag behind isLoaded. All of these
 * start empty or false until a subclass fills them. Subclasses attach the ad's click handling to a
 * container in registerClickView.
 */
package ads.api;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Base of the native partner ads. A partner stores what it loaded in content, sets loaded and
 * reports to callback.
 */
public abstract class AdPartner {
    protected Context context = null;
    protected AdCallback callback = null;
    protected Object content = null;
    protected boolean loaded = false;

    public void setListener(AdCallback callback) {
        this.callback = callback;
    }

    public Object getAdObject() {
        return content;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public abstract void registerClickView(ViewGroup viewGroup);
}
