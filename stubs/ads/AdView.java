// Stand-in for an ad SDK's banner view under the name ads.AdView (the SDK can't be had here): an empty view; every load reports "no ad here".
package ads;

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

    public void loadAd(AdRequest request) {
        reportNoAd();
    }

    public void loadAd(AdRequestConfig request) {
        reportNoAd();
    }

    public void loadAd(AdRequestParams request) {
        reportNoAd();
    }

    public void loadAd(AdLoadRequest request) {
        reportNoAd();
    }

    public void loadAd(BannerRequest request) {
        reportNoAd();
    }

    public void loadAd(GoogleAdRequest request) {
        reportNoAd();
    }

    public void b(GoogleAdRequest request) {
        reportNoAd();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    // a, c and d are destroy, pause and resume under the short names some callers use; b above is loadAd.
    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    private void reportNoAd() {
        AdListener listener = adListener;
        if (listener == null) {
            return;
        }
        // Callers override different ones of these failure callbacks; each is told once.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdFailedToLoad(new LoadAdError(3, "No ad is served here."));
            listener.onAdFailedToLoad(new AdLoadError(3, "No ad is served here."));
            listener.onAdFailedToLoad(new RewardedAdLoadError(3, "No ad is served here."));
            listener.e(new RewardedAdLoadError(3, "No ad is served here."));
        });
    }
}
