/*
 * Drives a screen whose layout is paired with two banners: a Google adaptive banner created in
 * code and placed in a frame, and a Yandex banner found in the layout. onCreate initializes Google
 * ads and sets their request configuration, requests the Yandex banner, then posts loadBannerAd so
 * the Google banner's width comes from the laid-out container via computeAdSize. When the Google
 * banner fails to load, its listener reruns loadBannerView. The adView field ties the Google
 * banner to the pause, resume and destroy overrides.
 */
package syvirex.tank.History;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import syvirex.tank.R;
import com.google.android.gms.ads.initialization.InitializationStatus;

public class History_USA extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Assigned in onCreate and read only by the posted calls to loadBannerAd and computeAdSize.
     */
    private FrameLayout adContainer;
    /**
     * Null until the posted load creates it, so each lifecycle override skips it until then.
     */
    private AdView adView;

    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Holds the density, not a width; dividing pixels by it yields dp.
        float widthPixels = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();

        // Before the first layout pass the frame is 0 px wide, so the screen width in pixels is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The truncating cast drops fractions: 720 px at density 2.0 gives 360 dp, and 1080 px at
        // 2.625 gives 411.
        int adWidth = (int) (adWidthPixels / widthPixels);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Only the newly created banner remains in the frame, even when this method has run
        // before.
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
        // Uses the imported Yandex MobileAds, and re-initializes it on every call, including the
        // Google failure fallback.
        MobileAds.initialize(this, History_USA::onYandexAdsInitialized);

        final BannerAdView mBannerAdView = findViewById(R.id.banner_ad_view);

        mBannerAdView.setAdUnitId("R-M-0000000-1");
        // The banner is min(728, screen width in dp) wide and 60 dp high, so a 360 dp screen gets
        // 360x60.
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
        setContentView(R.layout.activity_history_usa);

        // Written fully qualified to avoid a clash with the imported Yandex MobileAds.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onGoogleAdsInitialized(initializationStatus));
        // This applies globally, and it runs before the posted Google request is built.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build());

        // The Yandex banner is requested before the Google one; a failed Google load requests it
        // again.
        loadBannerView();

        adContainer = findViewById(R.id.adView);
        // Posting delays the Google banner until after layout has normally given the frame its
        // width.
        adContainer.post(() -> loadBannerAd());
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
            // Pausing happens before super.onPause, and resuming happens after super.onResume.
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
