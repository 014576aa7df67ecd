// Stand-in for an ad SDK's banner view under the name googleads.GoogleAdView (the SDK can't be had here): an empty view; every load reports "no ad here".
package googleads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class GoogleAdView extends FrameLayout {

    private String adUnitId;
    private GoogleAdSize adSize;
    private GoogleAdListener adListener;

    public GoogleAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(GoogleAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(GoogleAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(GoogleAdRequest request) {
        reportNoAd();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    private void reportNoAd() {
        GoogleAdListener listener = adListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new RewardedAdLoadError(3, "No ad is served here.")));
    }
}
