/*
 * Runs a screen that shows a fixed layout with two banner slots: a Google Mobile Ads banner inside
 * a frame container and a Yandex banner view already in the layout. onCreate starts the Google
 * SDK, sets its request configuration, loads the Yandex banner at once, and then posts
 * loadBannerAd so the Google banner is sized from the container's width. computeAdSize converts
 * that width to dp for an anchored adaptive banner, and a failed Google load calls loadBannerView
 * again. The lifecycle overrides share the adView field and pause, resume or destroy it once it
 * exists.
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

public class History_Italy extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Frame that hosts the Google banner; it is assigned in onCreate before the posted load that
     * reads it.
     */
    private FrameLayout adContainer;
    /**
     * Stays null until the posted loadBannerAd runs, which can be after the first onResume, so
     * every lifecycle override checks it.
     */
    private AdView adView;

    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Despite the name, this holds the display density (pixels per dp) and is used as the
        // divisor below.
        float widthPixels = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();

        // A container that has not been laid out reports width 0, so the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates: 1080 px at density 2.75 gives 392.7, which becomes
        // 392.
        int adWidth = (int) (adWidthPixels / widthPixels);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Clearing old children keeps exactly one banner in the frame if this method runs again.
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
        // Yandex's MobileAds is the imported class. Initialization runs again on every call,
        // including the fallback from a failed Google load.
        MobileAds.initialize(this, History_Italy::onYandexAdsInitialized);

        final BannerAdView mBannerAdView = findViewById(R.id.banner_ad_view);

        mBannerAdView.setAdUnitId("R-M-0000000-1");
        // The width is the screen width in dp capped at 728, and the height is fixed at 60: a 411
        // dp phone gets 411x60, and an 800 dp tablet gets 728x60.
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
        setContentView(R.layout.activity_history_italyh1);

        // Google's MobileAds is written fully qualified because the Yandex class of the same name
        // is imported.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onGoogleAdsInitialized(initializationStatus));
        // This configuration is set before the only Google request is built, which happens later
        // in the posted loadBannerAd.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build());

        // The Yandex banner loads whatever the Google outcome is; a Google failure loads it a
        // second time.
        loadBannerView();

        adContainer = findViewById(R.id.adView);
        // post defers loadBannerAd to a later main-thread message, by which the frame has normally
        // been measured.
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
            // The banner is paused before super.onPause, and in onResume it is resumed only after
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
