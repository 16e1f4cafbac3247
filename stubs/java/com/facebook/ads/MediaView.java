// Stand-in for the Audience Network SDK's media view (the ad network is not rebuilt here).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * An empty layout, while the SDK's renders ad media.
 */
public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        super(context);
    }
}
