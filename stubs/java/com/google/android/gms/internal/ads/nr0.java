// Stand-in for a Google Mobile Ads internal: the ad renderer (web view) the overlay helpers l11 / ll1 talk to.
package com.google.android.gms.internal.ads;

import android.view.View;

public interface nr0 {
    void S(vo event);

    boolean x();

    F0Result F0();

    /** The renderer's view. */
    View J();

    interface F0Result {
        boolean y();
    }
}
