// Stand-in for the Audience Network SDK's ad type (the ad network is not rebuilt here).
package com.facebook.ads;

public interface Ad {
}
