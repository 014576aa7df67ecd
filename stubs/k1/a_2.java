// Stand-in for Google Mobile Ads' InterstitialAd under its obfuscated name k1.a_2 (the SDK can't be had here): every load (c) reports "no ad here", so no
// instance is ever made; d (set the content callback) and f (show) do nothing.
package k1;

import android.app.Activity;
import android.content.Context;

import Y0.g_2;
import Y0.m_2;
import Y0.n_2;

import com.google.android.gms.ads.NoAds;

public final class a_2 {

    private a_2() {
    }

    public static void c(Context context, String adUnitId, g_2 request, b_2 callback) {
        NoAds.report(callback::a, n_2::new);
    }

    public void d(m_2 callback) {
    }

    public void f(Activity activity) {
    }
}
