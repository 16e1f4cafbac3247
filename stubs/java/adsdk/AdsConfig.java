// Stand-in for the Google Mobile Ads SDK's request configuration (RequestConfiguration; the ad network is not rebuilt here).
package adsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids are kept but never read back, unlike RequestConfiguration's getTestDeviceIds.
 */
public class AdsConfig {
    private final List<String> testDeviceIds;

    private AdsConfig(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class Builder {
        private final List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds.clear();
            if (testDeviceIds != null) {
                this.testDeviceIds.addAll(testDeviceIds);
            }
            return this;
        }

        public AdsConfig build() {
            return new AdsConfig(new ArrayList<>(testDeviceIds));
        }
    }
}
