// Stand-in for a Google Mobile Ads internal: hands an overlay part's ad data on under a flag.
package com.google.android.gms.internal.ads;

public final class vp2 {
    private vp2() {
    }

    /** The ad data as given; the flag changes nothing here. */
    public static zo2 b(Object flag, zo2 data) {
        return data;
    }
}
