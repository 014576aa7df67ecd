// Stand-in for Google Mobile Ads' AdView under the name Y0.AdView (the SDK can't be had here): an empty view; every load reports "no ad here".
// a, c and d (destroy, pause, resume) do nothing.
package Y0;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.NoAds;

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
            NoAds.report(listener::e, LoadAdError::new);
        }
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
