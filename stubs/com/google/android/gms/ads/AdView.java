// Stand-in for Google Mobile Ads' AdView (the SDK can't be had here): an empty view; every load reports "no ad here".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            NoAds.report(listener::onAdFailedToLoad, LoadAdError::new);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
