// Stand-in for a Google Mobile Ads internal: the base of an ad overlay part (l11), made with its host.
package com.google.android.gms.internal.ads;

public abstract class e41 {
    protected e41(d41 overlayHost) {
    }
}
