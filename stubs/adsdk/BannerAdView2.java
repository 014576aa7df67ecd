// Stand-in for an ad SDK's banner view under the name adsdk.BannerAdView2 (the SDK can't be had here): an empty view; every load reports "no ad here".
package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerAdView2 extends FrameLayout {

    private String adUnitId;
    private AdSize2 adSize;
    private BannerAdEventListener2 adListener;

    public BannerAdView2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(BannerAdEventListener2 adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest2 request) {
        reportNoAd();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    private void reportNoAd() {
        BannerAdEventListener2 listener = adListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new RewardedAdLoadError(3, "No ad is served here.")));
    }
}
