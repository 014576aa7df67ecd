// Stand-in for Yandex Mobile Ads' InterstitialAdLoadListener (the SDK can't be had here): the load callbacks the app implements.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;

public interface InterstitialAdLoadListener {

    void onAdLoaded(InterstitialAd interstitialAd);

    void onAdFailedToLoad(AdRequestError error);
}
