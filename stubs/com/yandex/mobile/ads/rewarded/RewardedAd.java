// Stand-in for Yandex Mobile Ads' RewardedAd (the SDK can't be had here): never loaded here; show does nothing.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

public class RewardedAd {

    public void setAdEventListener(RewardedAdEventListener listener) {
    }

    public void show(Activity activity) {
    }
}
