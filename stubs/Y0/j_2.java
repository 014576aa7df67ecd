// Stand-in for Google Mobile Ads' AdView under its obfuscated name Y0.j_2 (the SDK can't be had here): an empty view; every load (b) reports "no ad here".
// a, c and d (destroy, pause, resume) do nothing.
package Y0;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.NoAds;

public class j_2 extends FrameLayout {

    private String adUnitId;
    private h_2 adSize;
    private d_2 listener;

    public j_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(h_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(d_2 listener) {
        this.listener = listener;
    }

    public void b(g_2 request) {
        if (listener != null) {
            NoAds.report(listener::e, n_2::new);
        }
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
