// Stand-in for the ad-mediation client's zone-preparation callback (the mediation SDK is not available here).
package k6;

public interface AdsScheduleCallback {
    void onError(int code, String message);

    void onReady();
}
