// Stand-in for a Google Mobile Ads internal: the host an ad overlay part (e41) belongs to.
package com.google.android.gms.internal.ads;

public class d41 {
}
