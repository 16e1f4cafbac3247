// Stand-in for the Google Mobile Ads SDK's load error (LoadAdError; the ad network is not rebuilt here).
package adloading;

/**
 * Carries only a message, no code.
 */
public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
