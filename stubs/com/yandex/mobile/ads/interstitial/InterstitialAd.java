// Stand-in for Yandex Mobile Ads' InterstitialAd (the SDK can't be had here): never loaded here; show does nothing.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public class InterstitialAd {

    public void setAdEventListener(InterstitialAdEventListener listener) {
    }

    public void show(Activity activity) {
    }
}
