package syvirex.tank.History;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import syvirex.tank.R;

/**
 * Screen for history_hungary with an AdMob banner in ad_container_view and a fixed-size Yandex
 * banner in yandexadView.
 */
public class History_Hungary extends AppCompatActivity {

    private AdView adView;
    private FrameLayout adContainer;

    /**
     * Must run after adContainer is assigned, or getWidth throws a NullPointerException.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Dividing pixels by density gives dp, and the cast truncates. For example, a 1080 px
        // container at density 2.75 gives 392.7, so 392.
        int adWidth = (int) (adWidthPixels / widthPixels);

        // Get the ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private static void onYandexSdkReady() {
    }

    /**
     * This is empty, so the AdMob request is never held back waiting for it.
     */
    private static void onGoogleSdkReady(InitializationStatus initializationStatus) {
    }

    /**
     * Each call builds a new AdView and replaces whatever adContainer held.
     */
    private void loadBannerAd() {

        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Fall back to the Yandex banner when the AdMob banner fails to load.
        adView.setAdListener(new AdListener(){
                                 @Override
                                 public void onAdFailedToLoad(LoadAdError loadAdError) {
                                     loadYandexBanner();
                                 };
                             });

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Each call initializes the Yandex SDK again and reloads the same layout view. It runs from
     * onCreate and again after every AdMob failure.
     */
    public void loadYandexBanner()
    {
        MobileAds.initialize(this, () -> onYandexSdkReady());

        BannerAdView yandexadView = findViewById(R.id.yandexadView);

        yandexadView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60 dp, narrowed to the screen width, unlike the AdMob banner.
        yandexadView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        final AdRequest yandexAdRequest = new AdRequest.Builder().build();
        yandexadView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Called when an ad is loaded.
            }

            @Override
            public void onAdFailedToLoad(final AdRequestError error) {
                // Called when an ad request failed.
            }

            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
            }

            @Override
            public void onLeftApplication() {
                // Called when user is about to leave application (e.g., to go to the browser), as a result of clicking on the ad.
            }

            @Override
            public void onReturnedToApplication() {
                // Called when user returned to application after click.
            }

            @Override
            public void onImpression(ImpressionData impressionData) {
                // Called when an impression is recorded for an ad.
            }
        });
        yandexadView.loadAd(yandexAdRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_hungary);

        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onGoogleSdkReady(initializationStatus));

        // This is set before loadBannerAd can run, since that call is posted and runs only after
        // onCreate returns.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);

        loadYandexBanner();

        adContainer = findViewById(R.id.ad_container_view);

        // Load the AdMob banner once the container has been laid out and its width is known.
        adContainer.post(() -> loadBannerAd());

    }

    @Override
    public void onDestroy() {
        // adView is created only in the posted loadBannerAd, so it stays null if the activity ends
        // before that runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Here the banner call follows super.onResume, while onPause and onDestroy make theirs
        // first.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
