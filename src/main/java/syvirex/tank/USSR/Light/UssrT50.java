/*
 * Shows five images with a Yandex banner and a Google banner. onCreate initializes the Google SDK,
 * sets a test device and requests the Yandex banner immediately. It then posts
 * loadBannerIntoContainer so the Google banner is sized after layout. If the Google banner fails
 * to load, its listener calls loadBannerAd again. The lifecycle overrides pass pause, resume and
 * destroy to the adView field once it has been set.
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

public class UssrT50 extends AppCompatActivity {


    /**
     * Holds the Google banner and remains null until the posted runnable executes.
     */
    private AdView adView;

    /**
     * It must be set before the post in onCreate, since the banner setup and computeAdSize read
     * it.
     */
    private FrameLayout adContainer;
    /**
     * Divides the pixel width by density and truncates the result. For example, 1080 px at density
     * 3.0 gives 360 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        float density = metrics.density;
        float adWidthPixels = adContainer.getWidth();
        // A 0 width means the container is not yet laid out, so the screen width in pixels is
        // used.
        if (adWidthPixels == 0) {
            adWidthPixels = metrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * These are empty, so requests are sent without waiting for SDK initialization.
     */
    private static void onYandexAdsInitialized() {
    }

    private static void onGmsAdsInitialized(InitializationStatus initializationStatus) {
    }
    /**
     * Each call creates a new AdView, and clearing the container first leaves only that one banner
     * in place.
     */
    private void loadBannerIntoContainer() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // A Google failure triggers the Yandex path again, with a fresh initialize and a new
        // request.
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
     * Invoked from onCreate and again on every Google failure, and it loads into the same layout
     * view each time.
     */
    public void loadBannerAd() {
        MobileAds.initialize(this, () -> onYandexAdsInitialized());
        BannerAdView mAdView = findViewById(R.id.banner_ad_view);
        // The width set next is min(728, screen dp width). A 600 dp screen gives 600 by 60.
        mAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60 dp, narrowed to the screen width.
        mAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();

        // Every callback is empty, so a Yandex failure ends the sequence.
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
        setContentView(R.layout.activity_ussr_t50);

        // Initialize the Mobile Ads SDK.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onGmsAdsInitialized(initializationStatus));

        // Register a test device ID.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();
        // This is configured before the only Google request, which runs later in the posted
        // runnable.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        // The Yandex banner is requested at once, alongside the Google banner.
        loadBannerAd();
        // Call Banner Ad
        adContainer = findViewById(R.id.adView);
        // post runs the setup after the first layout pass, so the container width is normally
        // already known.
        adContainer.post(() -> loadBannerIntoContainer());

        // Each of the five views is paired, in order, with one chain below, and the ids must exist
        // in activity_ussr_t50.
        ImageView imageViewOne = findViewById(R.id.t50_1);
        ImageView imageViewTwo = findViewById(R.id.t50_2);
        ImageView imageViewThree = findViewById(R.id.t50_3);
        ImageView imageViewFour = findViewById(R.id.t50_4);
        ImageView imageViewFive = findViewById(R.id.t50_5);

        // Each chain passes this activity, its own https string, preloadimg twice and one
        // ImageView.
        t_2
                .p(this)
                .k(
                        "https://pp.userapi.com/c853516/v853516541/1c6d5/XpF-Fp0UqYc.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewOne);
        t_2
                .p(this)
                .k(
                        "https://pp.userapi.com/c853516/v853516541/1c6de/TaSFg-YtO2M.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewTwo);
        t_2
                .p(this)
                .k(
                        "https://pp.userapi.com/c853516/v853516541/1c6e7/2N4Zaod-oKQ.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewThree);
        t_2
                .p(this)
                .k(
                        "https://pp.userapi.com/c853516/v853516541/1c6f0/4CdMYT8yzRs.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewFour);
        t_2
                .p(this)
                .k(
                        "https://pp.userapi.com/c853516/v853516541/1c6f9/_43p63yWV9s.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewFive);
    }

    /**
     * Destroys the Google banner before super.onDestroy, and skips it if the banner was never
     * created.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses the banner before the superclass pause, and onResume resumes it after super.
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
