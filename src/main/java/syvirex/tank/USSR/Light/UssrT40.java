/*
 * Shows six images with a Yandex banner and a Google banner. onCreate initializes the Google SDK,
 * sets a test device and requests the Yandex banner at once. It then posts the Google banner setup
 * to the ad container so that setup runs after layout. If the Google banner fails, its listener
 * calls loadBannerAd to request the Yandex banner again. The adView field is shared with the
 * lifecycle overrides, which act on it only once it is non-null.
 */
package syvirex.tank.USSR.Light;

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

import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import com.google.android.gms.ads.initialization.InitializationStatus;
import s2.t_2;
import syvirex.tank.R;

public class UssrT40 extends AppCompatActivity {


    /**
     * Set only by loadBannerIntoContainer, so it is null before the posted runnable runs.
     */
    private AdView adView;

    /**
     * Assigned in onCreate ahead of the post. Both the size calculation and the banner setup
     * depend on it.
     */
    private FrameLayout adContainer;
    /**
     * Converts the container width from pixels to whole dp. For example, 1440 px at density 3.5
     * gives 411.43, which is truncated to 411 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        float density = metrics.density;
        float adWidthPixels = adContainer.getWidth();
        // An unmeasured container reports 0, so the whole screen width in pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = metrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * These callbacks do nothing, so each request is sent right after initialize rather than after
     * it completes.
     */
    private static void onYandexAdsInitialized() {
    }

    private static void onGmsAdsInitialized(InitializationStatus initializationStatus) {
    }
    /**
     * Replaces any earlier banner. removeAllViews drops the old child before the new AdView is
     * added.
     */
    private void loadBannerIntoContainer() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // A Google failure hands over to Yandex by running loadBannerAd again, including its
        // initialize call.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // экстренный запуск яндекс
                loadBannerAd();
            }
            });
        // Configure an ad banner size
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        // Load an ad into the AdView
        adView.loadAd(adRequest);
    }
    /**
     * Runs from onCreate and again on each Google failure, always reusing banner_ad_view.
     */
    public void loadBannerAd() {
        MobileAds.initialize(this, () -> onYandexAdsInitialized());
        BannerAdView mAdView = findViewById(R.id.banner_ad_view);
        // The next size uses the screen width in dp capped at 728. A 392 dp screen gives 392 by
        // 60.
        mAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60 dp, narrowed to the screen width.
        mAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();

        // All callbacks are empty, so Yandex results change nothing else in this activity.
        mAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Called when an ad is loaded
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                // Called if an error occurred while loading an ad
            }

            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad
            }

            @Override
            public void onLeftApplication() {
                // Called when ad caused the user to leave the application
            }

            @Override
            public void onReturnedToApplication() {
                // Called when a user returns to the application from the resulting screen when the ad is clicked
            }

            @Override
            public void onImpression(ImpressionData impressionData) {
                // Called when an impression is recorded for an ad.
                // This may or may not contain associated impression data.
            }
        });
        mAdView.loadAd(adRequest);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ussr_t40);

        // Initialize the Mobile Ads SDK.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onGmsAdsInitialized(initializationStatus));

        // Register a test device ID.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();
        // This is set before the only Google request, which runs in the posted runnable after
        // onCreate.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        // Requests the Yandex banner immediately, not just as a fallback.
        loadBannerAd();
        // Call Banner Ad
        adContainer = findViewById(R.id.adView);
        // Deferring with post lets the container be laid out first, so computeAdSize gets a real
        // width.
        adContainer.post(() -> loadBannerIntoContainer());

        // Each of the six views is paired, in order, with one chain below, and the ids must exist
        // in activity_ussr_t40.
        ImageView imageViewOne = findViewById(R.id.t40_1);
        ImageView imageViewTwo = findViewById(R.id.t40_2);
        ImageView imageViewThree = findViewById(R.id.t40_3);
        ImageView imageViewFour = findViewById(R.id.t40_4);
        ImageView imageViewFive = findViewById(R.id.t40_5);
        ImageView imageViewSix = findViewById(R.id.t40_6);

        // Each chain passes this activity, a distinct https string, preloadimg twice and one
        // ImageView.
        t_2
                .p(this)
                .k("https://pp.userapi.com/c856032/v856032541/1ba55/7dY0-Ai7p4o.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewOne);
        t_2
                .p(this)
                .k("https://pp.userapi.com/c856032/v856032541/1ba5e/k2QAeaTfK74.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewTwo);
        t_2
                .p(this)
                .k("https://pp.userapi.com/c856032/v856032541/1ba67/AAyEYtLsZsM.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewThree);
        t_2
                .p(this)
                .k("https://pp.userapi.com/c856032/v856032541/1ba70/yuerLmA-8FM.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewFour);
        t_2
                .p(this)
                .k(
                "https://pp.userapi.com/c856032/v856032541/1ba79/DnfQE6OfJOg.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewFive);
        t_2
                .p(this)
                .k(
                "https://pp.userapi.com/c856032/v856032541/1ba82/6zniPPherzE.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewSix);
    }

    /**
     * Destroys the Google banner before super.onDestroy. The null check covers the case where the
     * posted runnable did not run.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused before super.onPause, while onResume resumes it after super.onResume.
     */
    @Override
    public void onPause() {
        if (adView != null) {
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
