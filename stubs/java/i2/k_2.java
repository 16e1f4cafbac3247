// Stand-in for the Google Mobile Ads SDK's full-screen content callback (FullScreenContentCallback: b = onAdDismissedFullScreenContent).
package i2;

/**
 * Only the dismissal callback exists; the SDK class also reports showing and show failures.
 */
public abstract class k_2 {
    public void b() {
    }
}
