// Stand-in for a Google Mobile Ads internal: receives an overlay part's progress (time, value).
package com.google.android.gms.internal.ads;

public interface c11 {
    void a(long time, int value);
}
