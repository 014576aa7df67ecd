// Stand-in for Yandex Mobile Ads' AdRequestError (the SDK can't be had here): the code and description of a failed load.
package com.yandex.mobile.ads.common;

public class AdRequestError {

    public static class Code {

        public static final int NO_FILL = 4;
    }

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
