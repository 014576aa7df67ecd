// Stand-in for Yandex Mobile Ads' RewardedAdLoader (the SDK can't be had here): every load reports "no ad here".
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public class RewardedAdLoader {

    private RewardedAdLoadListener listener;

    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike Yandex Mobile Ads, no ad is fetched: onAdLoaded never runs, only a no-fill failure.
     */
    public void loadAd(AdRequestConfiguration configuration) {
        final RewardedAdLoadListener listener = this.listener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(
                new AdRequestError(AdRequestError.Code.NO_FILL, "No ad is served here: Yandex Mobile Ads is not part of this build.")));
    }
}
