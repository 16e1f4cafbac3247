// Stand-in for the Google Mobile Ads SDK's native ad options (NativeAdOptions; the ad network is not rebuilt here).
package adoptions;

/**
 * The values are stored but have no getters, unlike NativeAdOptions, whose settings can be read
 * back.
 */
public class RequestConfiguration {
    private final boolean returnUrlsForImageAssets;
    private final int adChoicesPlacement;

    private RequestConfiguration(boolean returnUrlsForImageAssets, int adChoicesPlacement) {
        this.returnUrlsForImageAssets = returnUrlsForImageAssets;
        this.adChoicesPlacement = adChoicesPlacement;
    }

    public static class RequestConfigurationBuilder {
        private boolean returnUrlsForImageAssets = false;
        private int adChoicesPlacement = 1;

        public RequestConfigurationBuilder setReturnUrlsForImageAssets(boolean returnUrls) {
            this.returnUrlsForImageAssets = returnUrls;
            return this;
        }

        public RequestConfigurationBuilder setAdChoicesPlacement(int placement) {
            this.adChoicesPlacement = placement;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(returnUrlsForImageAssets, adChoicesPlacement);
        }
    }
}
