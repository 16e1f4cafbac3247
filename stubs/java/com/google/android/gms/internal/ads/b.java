// Stand-in for a Google Mobile Ads internal: a holder of flags; s is the one l11 reads.
package com.google.android.gms.internal.ads;

public final class b {
    public static final Object s = new Object();

    private b() {
    }
}
