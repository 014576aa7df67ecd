// Stand-in for Yandex Mobile Ads' AdRequestConfiguration (the SDK can't be had here): an empty full-screen ad request; the unit id is not kept, as nothing is loaded.
package com.yandex.mobile.ads.common;

public class AdRequestConfiguration {

    private AdRequestConfiguration() {
    }

    public static class Builder {

        public Builder(String adUnitId) {
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration();
        }
    }
}
