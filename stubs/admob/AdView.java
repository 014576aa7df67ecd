// Stand-in for an ad SDK's banner view under the name admob.AdView (the SDK can't be had here): an empty view; every load reports "no ad here".
package admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdMobRequest request) {
        reportNoAd();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    private void reportNoAd() {
        AdListener listener = adListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new RewardedAdLoadError(3, "No ad is served here.")));
    }
}
