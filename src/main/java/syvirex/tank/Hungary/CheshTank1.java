/*
 * Runs a screen that fills five image views and shows two banners: a Google adaptive banner added
 * to a frame in code and a Yandex banner taken from the layout. onCreate initializes Google ads
 * and sets their request configuration, loads the Yandex banner, and posts loadBannerAd so
 * computeAdSize can read the laid-out frame width. It then hands each image view to its own s2.t_2
 * chain. A failed Google load calls loadBannerView again, and the adView field links the Google
 * banner to the pause, resume and destroy overrides.
 */
package syvirex.tank.Hungary;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import s2.t_2;
import syvirex.tank.R;
import com.google.android.gms.ads.initialization.InitializationStatus;

public class CheshTank1 extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Frame for the Google banner; it is set in onCreate before the posted load reads it.
     */
    private FrameLayout adContainer;
    /**
     * Remains null until the posted loadBannerAd has run, which is why each lifecycle override
     * checks for null.
     */
    private AdView adView;

    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Despite the name, this is the display density (px per dp), used as the divisor below.
        float widthPixels = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();

        // An unmeasured frame has width 0, in which case the whole screen width in pixels stands
        // in.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels become dp with truncation: 1440 px at density 3.5 gives 411.4, which becomes 411.
        int adWidth = (int) (adWidthPixels / widthPixels);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Removing earlier children keeps a single Google banner in the frame if this method runs
        // again.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Fall back to the Yandex banner when this banner fails to load.
                loadBannerView();
            }
        });

        // Sizing happens inside this posted call because that is when the frame width is read.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    public void loadBannerView() {
        // The imported Yandex MobileAds is initialized again on every call, including the fallback
        // from a Google failure.
        MobileAds.initialize(this, CheshTank1::onYandexAdsInitialized);

        final BannerAdView mBannerAdView = findViewById(R.id.banner_ad_view);

        mBannerAdView.setAdUnitId("R-M-0000000-1");
        // The banner is the screen width in dp capped at 728, with a fixed height of 60: 411 dp
        // gives 411x60, and 900 dp gives 728x60.
        mBannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        AdRequest adRequest = new AdRequest.Builder().build();

        mBannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
            }


            @Override
            public void onAdClicked() {
            }

            @Override
            public void onLeftApplication() {
            }

            @Override
            public void onReturnedToApplication() {
            }

            @Override
            public void onImpression(ImpressionData data) {
            }


        });

        mBannerAdView.loadAd(adRequest);
    }

    private static void onYandexAdsInitialized() {
        // Yandex Ads SDK initialization completed

    }

    private static void onGoogleAdsInitialized(InitializationStatus initializationStatus) {
        // Google Ads SDK initialization completed

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hungarian_cheshy1);

        // This is Google's MobileAds, fully qualified because Yandex's class of the same name is
        // imported.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onGoogleAdsInitialized(initializationStatus));
        // The configuration is in place before the only Google request, which is built in the
        // posted loadBannerAd.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build());

        // The Yandex banner is requested at once; a Google failure later requests it a second
        // time.
        loadBannerView();

        adContainer = findViewById(R.id.adView);
        // post defers the Google banner to a later main-thread message, after which the frame has
        // normally been measured.
        adContainer.post(() -> loadBannerAd());

        // These five views are used only by the chains below; the ad code never touches them.
        ImageView imageView1 = findViewById(R.id.imageview_1_1);
        ImageView imageView2 = findViewById(R.id.imageview_1_2);
        ImageView imageView3 = findViewById(R.id.imageview_1_3);
        ImageView imageView4 = findViewById(R.id.imageview_1_4);
        ImageView imageView5 = findViewById(R.id.imageview_1_5);

        // Each view gets its own chain, started from this activity, that takes one URL string and
        // the placeholder drawable twice before the view is passed to d.
        t_2.p(this).k("https://pp.userapi.com/c846321/v846321413/1f03fa/pfAy7otVjOU.jpg").b(R.drawable.placeholder).g(R.drawable.placeholder).d(imageView1);
        t_2.p(this).k("https://pp.userapi.com/c846321/v846321413/1f0403/AjTx-H4EJus.jpg").b(R.drawable.placeholder).g(R.drawable.placeholder).d(imageView2);
        t_2.p(this).k("https://pp.userapi.com/c846321/v846321413/1f040c/UplNiJsmpPo.jpg").b(R.drawable.placeholder).g(R.drawable.placeholder).d(imageView3);
        t_2.p(this).k("https://pp.userapi.com/c846321/v846321413/1f0415/-XVcwVxRpUY.jpg").b(R.drawable.placeholder).g(R.drawable.placeholder).d(imageView4);
        t_2.p(this).k("https://pp.userapi.com/c846321/v846321413/1f041e/V9cCK-4UyKY.jpg").b(R.drawable.placeholder).g(R.drawable.placeholder).d(imageView5);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before super.onPause, while onResume resumes it only after
            // super.onResume.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
