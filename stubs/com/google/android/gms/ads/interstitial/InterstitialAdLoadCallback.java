// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (the SDK can't be had here): callbacks of an interstitial load, empty unless overridden.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
