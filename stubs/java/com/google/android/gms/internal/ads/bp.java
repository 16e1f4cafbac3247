// Stand-in for a Google Mobile Ads internal: the ad an overlay part (l11) is given later.
package com.google.android.gms.internal.ads;

public class bp {
}
