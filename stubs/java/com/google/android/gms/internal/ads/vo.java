// Stand-in for a Google Mobile Ads internal: an event handed to the ad renderer (nr0.S).
package com.google.android.gms.internal.ads;

public class vo {
}
