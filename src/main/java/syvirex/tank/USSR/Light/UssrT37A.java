/*
 * Shows a screen of eight images with two banner slots, one Yandex and one Google. onCreate
 * initializes the Google SDK, registers a test device and calls loadBannerAd, so the Yandex banner
 * is requested at once. It then posts loadBannerIntoContainer to the ad container, so the Google
 * banner is built only after the first layout pass. If the Google banner fails, its listener calls
 * loadBannerAd again, which initializes the Yandex SDK again and issues a fresh request on the
 * same view. The adView field is shared with the lifecycle overrides, which pass pause, resume and
 * destroy to it once it exists.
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

public class UssrT37A extends AppCompatActivity {


    /**
     * Holds the Google banner. It stays null until the posted loadBannerIntoContainer runs, which
     * is why every lifecycle override checks it first.
     */
    private AdView adView;

    /**
     * Assigned in onCreate just before the post. computeAdSize and loadBannerIntoContainer both
     * read it, so neither may run before that assignment.
     */
    private FrameLayout adContainer;
    /**
     * Turns the container width into whole dp for an anchored adaptive size. For example, a 1080
     * px container at density 2.625 gives 411.43, which is truncated to 411 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        float density = metrics.density;
        float adWidthPixels = adContainer.getWidth();
        // A width of 0 means the container has not been laid out yet, so the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = metrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * These callbacks do nothing, so each load is issued right after initialize without waiting
     * for them.
     */
    private static void onYandexAdsInitialized() {
    }

    private static void onGmsAdsInitialized(InitializationStatus initializationStatus) {
    }
    /**
     * Each call builds a new AdView and replaces the field. removeAllViews leaves only the newest
     * banner in the container.
     */
    private void loadBannerIntoContainer() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // A failed Google load falls back to the Yandex banner, and each failure runs loadBannerAd
        // in full again.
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
     * Called from onCreate and again as the fallback from the Google listener. The Yandex SDK is
     * initialized on every call.
     */
    public void loadBannerAd() {
        MobileAds.initialize(this, () -> onYandexAdsInitialized());
        BannerAdView mAdView = findViewById(R.id.banner_ad_view);
        // The size set next follows the screen configuration, not the container. A 411 dp screen
        // gives 411 by 60, and a 900 dp screen gives 728 by 60.
        mAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60 dp, narrowed to the screen width.
        mAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();

        // Every callback is empty, so a Yandex failure ends the chain with no further fallback.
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
        setContentView(R.layout.activity_ussr_t37a);

        // Initialize the Mobile Ads SDK.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onGmsAdsInitialized(initializationStatus));

        // Register a test device ID.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();
        // This is set before any Google request, because the only one is made in the posted
        // runnable after onCreate returns.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        // Yandex is requested here alongside the Google banner, not only as a fallback.
        loadBannerAd();
        // Call Banner Ad
        adContainer = findViewById(R.id.adView);
        // Posting to a view that is not yet attached delays the runnable until after the first
        // layout pass, so computeAdSize can read the container's real width.
        adContainer.post(() -> loadBannerIntoContainer());


        // Each of the eight views is paired, in order, with one chain below, and every id must
        // exist in activity_ussr_t37a.
        ImageView imageViewOne = findViewById(R.id.t37a_1);
        ImageView imageViewTwo = findViewById(R.id.t37a_2);
        ImageView imageViewThree = findViewById(R.id.t37a_3);
        ImageView imageViewFour = findViewById(R.id.t37a_4);
        ImageView imageViewFive = findViewById(R.id.t37a_5);
        ImageView imageViewSix = findViewById(R.id.t37a_6);
        ImageView imageViewSeven = findViewById(R.id.t37a_7);
        ImageView imageViewEight = findViewById(R.id.t37a_8);


        // Each chain passes this activity, a distinct https string, preloadimg twice and one
        // ImageView. The next seven chains repeat this pattern.
        t_2
                .p(this)
                .k("https://pp.userapi.com/c845124/v845124972/1e2a0c/3whtoxgIBOk.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewOne);
        t_2
                .p(this)
                .k("https://pp.userapi.com/c845124/v845124972/1e2a15/X8dHzLqNSTo.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewTwo);
        t_2
                .p(this)
                .k("https://pp.userapi.com/c845124/v845124972/1e2a1e/p0dgoQ50KBk.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewThree);
        t_2
                .p(this)
                .k("https://pp.userapi.com/c845124/v845124972/1e2a27/pOt8PWeLnXQ.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewFour);
        t_2
                .p(this)
                .k("https://pp.userapi.com/c845124/v845124972/1e2a30/y8hnSv1o47w.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewFive);
        t_2
                .p(this)
                .k("https://pp.userapi.com/c845124/v845124972/1e2a39/2BtpzZwCiYk.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewSix);
        t_2
                .p(this)
                .k("https://pp.userapi.com/c853524/v853524986/1b646/BAOsRi6Ogvs.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewSeven);
        t_2
                .p(this)
                .k("https://pp.userapi.com/c853524/v853524986/1b64f/CdSQwpIYNFc.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewEight);
    }

    /**
     * Destroys the Google banner before the superclass teardown. This is skipped if the posted
     * runnable never ran.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses the banner before the superclass pause. onResume uses the reverse order and resumes
     * the banner after super.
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
