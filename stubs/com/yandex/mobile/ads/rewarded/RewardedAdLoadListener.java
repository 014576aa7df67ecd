// Stand-in for Yandex Mobile Ads' RewardedAdLoadListener (the SDK can't be had here): the load callbacks the app implements.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequestError;

public interface RewardedAdLoadListener {

    void onAdLoaded(RewardedAd rewardedAd);

    void onAdFailedToLoad(AdRequestError error);
}
