// Stand-in for a Google Mobile Ads internal: the ad data an overlay part (l11) carries.
package com.google.android.gms.internal.ads;

public class zo2 {
}
