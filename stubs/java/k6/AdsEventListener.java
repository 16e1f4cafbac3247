// Stand-in for the ad-mediation client's ad result listener (the mediation SDK is not available here).
package k6;

import adsdata.FacebookAdData;
import adsdata.GoogleAdData;

public interface AdsEventListener {
    /** The zone has no ad to serve. */
    void onLoaded();

    /** The zone is served by Facebook. */
    void onLoadSuccess(FacebookAdData adData);

    /** The zone is served by Google. */
    void onLoadFailure(GoogleAdData adData);
}
