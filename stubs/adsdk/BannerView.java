// Stand-in for an ad SDK's banner view under the name adsdk.BannerView (the SDK can't be had here): an empty view; every load reports "no ad here".
package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    private String adUnitId;
    private BannerSize adSize;
    private AdEventListener adListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdLoadRequest request) {
        reportNoAd();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    private void reportNoAd() {
        AdEventListener listener = adListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new RewardedAdLoadError(3, "No ad is served here.")));
    }
}
