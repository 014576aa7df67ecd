// Stand-in for Yandex Mobile Ads' MobileAds (the SDK can't be had here): initialize just runs the callback it is given.
package com.yandex.mobile.ads.common;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationCompleted();
    }
}
