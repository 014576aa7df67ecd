/*
 * Runs a screen that fills four image views and shows two banners: a Google adaptive banner built
 * in code inside a frame and a Yandex banner from the layout. onCreate initializes Google ads and
 * sets their request configuration, loads the Yandex banner, and posts loadBannerAd so
 * computeAdSize can use the frame's measured width. The four image views then each go through
 * their own s2.t_2 chain. A failed Google load reruns loadBannerView, and adView links the Google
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

public class CheshTank2 extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Set in onCreate and read only from the posted loadBannerAd and from computeAdSize.
     */
    private FrameLayout adContainer;
    /**
     * Null until the posted load creates it, so each lifecycle override guards against null.
     */
    private AdView adView;

    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // This holds the density, not a width; it converts pixels to dp below.
        float widthPixels = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();

        // A frame not yet laid out measures 0 px, so the screen width in pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Truncating division: 720 px at density 2.0 gives 360 dp, and 1200 px at 1.5 gives 800
        // dp.
        int adWidth = (int) (adWidthPixels / widthPixels);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Leaves only the new banner in the frame when this runs more than once.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Fall back to the Yandex banner when this banner fails to load.
                loadBannerView();
            }
        });

        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    public void loadBannerView() {
        // Calls the imported Yandex MobileAds; initialization repeats on each call, including the
        // Google failure fallback.
        MobileAds.initialize(this, CheshTank2::onYandexAdsInitialized);

        final BannerAdView mBannerAdView = findViewById(R.id.banner_ad_view);

        mBannerAdView.setAdUnitId("R-M-0000000-1");
        // The width is min(728, screen width in dp) and the height is 60, so 360 dp gives 360x60.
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
        setContentView(R.layout.activity_hungarian_cheshy2);

        // Fully qualified to tell Google's MobileAds apart from the imported Yandex class.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onGoogleAdsInitialized(initializationStatus));
        // Set globally before the posted Google request is built.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build());

        // The Yandex request goes out before the Google one and is repeated if the Google load
        // fails.
        loadBannerView();

        adContainer = findViewById(R.id.adView);
        // Delays the Google banner until the frame has normally been measured, so its width can be
        // read.
        adContainer.post(() -> loadBannerAd());

        // Four views, used only by the chains below and independent of the ad code.
        ImageView imageView6 = findViewById(R.id.imageview_2_1);
        ImageView imageView7 = findViewById(R.id.imageview_2_2);
        ImageView imageView8 = findViewById(R.id.imageview_2_3);
        ImageView imageView9 = findViewById(R.id.imageview_2_4);

        // Each chain starts from this activity, takes one URL string and the placeholder drawable
        // twice, and ends by passing the view to d.
        t_2.p(this).k("https://pp.userapi.com/c845218/v845218599/1f59cc/sGBOJpzpJFE.jpg").b(R.drawable.placeholder).g(R.drawable.placeholder).d(imageView6);
        t_2.p(this).k("https://pp.userapi.com/c845218/v845218599/1f59f0/U5LZr4uYVBc.jpg").b(R.drawable.placeholder).g(R.drawable.placeholder).d(imageView7);
        t_2.p(this).k("https://pp.userapi.com/c845218/v845218599/1f59de/oqvc18WTAoI.jpg").b(R.drawable.placeholder).g(R.drawable.placeholder).d(imageView8);
        t_2.p(this).k("https://pp.userapi.com/c845218/v845218599/1f59e7/gc90OkkuImc.jpg").b(R.drawable.placeholder).g(R.drawable.placeholder).d(imageView9);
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
            // Pausing happens before super.onPause, and resuming in onResume happens after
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
