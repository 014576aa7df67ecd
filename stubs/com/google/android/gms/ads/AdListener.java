// Stand-in for Google Mobile Ads' AdListener (the SDK can't be had here): callbacks of a banner view, empty unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
