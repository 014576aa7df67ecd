// Stand-in for an ad SDK's banner view under the name ads.BannerView (the SDK can't be had here): an empty view; every load reports "no ad here".
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    private String adUnitId;
    private BannerSize adSize;
    private BannerListener adListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(BannerListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(BannerRequest request) {
        reportNoAd();
    }

    public void load(BannerRequest request) {
        reportNoAd();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    private void reportNoAd() {
        BannerListener listener = adListener;
        if (listener == null) {
            return;
        }
        // Callers override different ones of these failure callbacks; each is told once.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onLoadFailed(new RewardedAdLoadError(3, "No ad is served here."));
            listener.onAdFailedToLoad(new RewardedAdLoadError(3, "No ad is served here."));
        });
    }
}
