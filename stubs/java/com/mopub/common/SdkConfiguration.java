// Stand-in for the MoPub ads SDK, which is not served here: plain, it loads and shows no ads.
package com.mopub.common;

import java.util.Map;

/** The SDK's start-up settings; with no ad networks there is nothing to keep. */
public class SdkConfiguration {

    /** Builds a configuration for an ad unit. */
    public static class Builder {
        public Builder(String adUnitId) {
        }

        public Builder withAdditionalNetwork(String adapterClassName) {
            return this;
        }

        public Builder withMediatedNetworkConfiguration(String adapterClassName, Map<String, String> configuration) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
