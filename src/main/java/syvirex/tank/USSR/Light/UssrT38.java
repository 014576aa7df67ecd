/*
 * Shows a screen of seven images with two banner slots, one Yandex and one Google. onCreate
 * initializes the Google SDK, registers a test device and requests the Yandex banner straight away
 * through loadBannerAd. It then posts loadBannerIntoContainer to the ad container, so the Google
 * banner is sized from a width that has been laid out. A failed Google load calls loadBannerAd
 * again as a fallback. The lifecycle overrides pass pause, resume and destroy to the adView field
 * once the posted runnable has set it.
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

public class UssrT38 extends AppCompatActivity {


    /**
     * Holds the Google banner and is null until the posted runnable creates it. The lifecycle
     * overrides guard against that null.
     */
    private AdView adView;

    /**
     * Must be assigned before the post in onCreate, because both computeAdSize and
     * loadBannerIntoContainer read it.
     */
    private FrameLayout adContainer;
    /**
     * Divides the container's pixel width by density and truncates to whole dp. For example, 720
     * px at density 2.0 gives 360 dp for the adaptive size.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        float density = metrics.density;
        float adWidthPixels = adContainer.getWidth();
        // A width of 0 means no layout has happened yet, so the full screen width in pixels is
        // used as a fallback.
        if (adWidthPixels == 0) {
            adWidthPixels = metrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * These callbacks are empty, so neither SDK's load waits for its initialization to finish.
     */
    private static void onYandexAdsInitialized() {
    }

    private static void onGmsAdsInitialized(InitializationStatus initializationStatus) {
    }
    /**
     * Creates a fresh AdView on each call and clears the container first, so only one Google
     * banner is shown at a time.
     */
    private void loadBannerIntoContainer() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // On failure the Yandex banner is tried again. Each Google failure leads to another
        // initialize and another request.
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
     * Shared by onCreate and the Google failure listener. It always targets the same
     * banner_ad_view from the layout.
     */
    public void loadBannerAd() {
        MobileAds.initialize(this, () -> onYandexAdsInitialized());
        BannerAdView mAdView = findViewById(R.id.banner_ad_view);
        // The width set next is capped by the screen's dp width. A 360 dp phone gives 360 by 60,
        // and wider screens stop at 728 by 60.
        mAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60 dp, narrowed to the screen width.
        mAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();

        // None of these callbacks act, so a Yandex failure is not retried and does not switch back
        // to Google.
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
        setContentView(R.layout.activity_ussr_t38);

        // Initialize the Mobile Ads SDK.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onGmsAdsInitialized(initializationStatus));

        // Register a test device ID.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();
        // Applies to the Google request made later by the posted runnable, since none is issued
        // before this line.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        // The Yandex banner is requested at once, in parallel with the Google one, as well as on
        // Google failure.
        loadBannerAd();
        // Call Banner Ad
        adContainer = findViewById(R.id.adView);
        // The posted runnable runs after the first layout pass, which gives computeAdSize a
        // measured container width.
        adContainer.post(() -> loadBannerIntoContainer());

        // These seven ids must exist in activity_ussr_t38, and each view is paired with one chain
        // below, in order.
        ImageView imageViewOne = findViewById(R.id.t38_1);
        ImageView imageViewTwo = findViewById(R.id.t38_2);
        ImageView imageViewThree = findViewById(R.id.t38_3);
        ImageView imageViewFour = findViewById(R.id.t38_4);
        ImageView imageViewFive = findViewById(R.id.t38_5);
        ImageView imageViewSix = findViewById(R.id.t38_6);
        ImageView imageViewSeven = findViewById(R.id.t38_7);

        // Each chain gets this activity, its own https string, preloadimg twice and one target
        // ImageView.
        t_2
                .p(this)
                .k("https://pp.userapi.com/c851124/v851124986/f10d6/fd3kP1jhGE4.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewOne);
        t_2
                .p(this)
                .k("https://pp.userapi.com/c851124/v851124986/f10df/6DdRzED8dw4.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewTwo);
        t_2
                .p(this)
                .k("https://pp.userapi.com/c851124/v851124986/f10e8/5CMjlHahKS8.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewThree);
        t_2
                .p(this)
                .k("https://pp.userapi.com/c851124/v851124986/f10fa/BJTEp9m3Xys.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewFour);
        t_2
                .p(this)
                .k("https://pp.userapi.com/c851124/v851124986/f10f1/l8OHdte7FvU.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewFive);
        t_2
                .p(this)
                .k("https://pp.userapi.com/c851124/v851124986/f1103/uMqdx0J_8yA.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewSix);
        t_2
                .p(this)
                .k("https://pp.userapi.com/c851232/v851232986/f652f/xYU_2TnlpG8.jpg")
                .b(R.drawable.preloadimg)
                .g(R.drawable.preloadimg)
                .d(imageViewSeven);
    }

    /**
     * Releases the Google banner before super.onDestroy. The null check covers an exit before the
     * runnable ran.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses before the superclass pause, while onResume resumes after super.onResume. This keeps
     * the banner active only while the activity is.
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
