// Stand-in for Yandex Mobile Ads' AdRequest (the SDK can't be had here): an empty banner request.
package com.yandex.mobile.ads.common;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
