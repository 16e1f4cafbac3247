// Stand-in for the Google Mobile Ads SDK's ad request (AdRequest; the ad network is not rebuilt here).
package adsdk;

import java.util.HashSet;
import java.util.Set;

public class AdRequestSpec {
    private final String contentUrl;
    private final Set<String> keywords;

    private AdRequestSpec(Builder builder) {
        this.contentUrl = builder.contentUrl;
        this.keywords = new HashSet<>(builder.keywords);
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public Set<String> getKeywords() {
        return keywords;
    }

    public static class Builder {
        private String contentUrl = null;
        private final Set<String> keywords = new HashSet<>();

        /**
         * Accepts any value in this stub, null and empty included; the SDK's
         * AdRequest.Builder.setContentUrl rejects null, empty and over-long URLs.
         */
        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequestSpec build() {
            return new AdRequestSpec(this);
        }
    }
}
