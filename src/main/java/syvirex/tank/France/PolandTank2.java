/*
 * Activity that shows four remote images beside two banner ads. onCreate initialises Google Mobile
 * Ads, sets a test-device configuration and loads a fixed-size Yandex banner immediately. It then
 * posts the AdMob setup to the container, so the adaptive width comes from the container's
 * laid-out size. An AdMob failure calls setupYandexBanner again, and the lifecycle methods forward
 * pause, resume and destroy to adView only once it exists.
 */
package syvirex.tank.France;

import admob.AdMobAdListener;
import admob.AdMobRequest;
import admob.AdMobSize;
import admob.AdMobView;
import admob.RequestConfiguration;
import admob.RewardedAdLoadError;

import com.google.android.gms.ads.initialization.InitializationStatus;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;
import java.util.List;

import com.squareup.picasso.Picasso;
import syvirex.tank.R;

public class PolandTank2 extends AppCompatActivity {


    // banner ads
    private FrameLayout adContainer;
    /**
     * Null until the runnable posted in onCreate runs setupAdMobBanner, so every use of it checks
     * for null.
     */
    private AdMobView adView;
    /**
     * Derives the dp width for the AdMob adaptive size from the container. It depends on
     * adContainer already being assigned by onCreate.
     */
    private AdMobSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Pixel width from the last layout, or 0 if no layout pass has happened yet.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // 720 px at density 2.0 gives exactly 360 dp. Fractions are truncated by the cast, so
        // 392.7 becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get Adaptive ad size and return for setting on the ad view.
        return AdMobSize.getAdaptiveSize(this, adWidth);
    }




    /**
     * Completion callback for the Google Mobile Ads initialisation in onCreate.
     */
    private static void onAdsInitStatus(@NonNull InitializationStatus initializationStatus) {


    }


    /**
     * Completion callback for the Yandex SDK initialisation.
     */
    private static void onAdsInitialized() {


    }

    private void setupAdMobBanner () {
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdMobView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Clearing the container first leaves exactly one ad view inside it.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Fall back to the Yandex banner when the AdMob banner fails to load.
        adView.setAdListener(new AdMobAdListener() {
            @Override
            public void onAdFailedToLoad(RewardedAdLoadError loadAdError) {
                // Reloads the banner view found by its layout id, the same one onCreate already
                // requested.
                setupYandexBanner();

            }
        });

        // Computed after the view is attached and before loadAd, using the container width at that
        // time.
        AdMobSize adSize = getAdSize();
        adView.setAdSize(adSize);


        AdMobRequest adRequest = new AdMobRequest.Builder().build();

        adView.loadAd(adRequest);




    }
    /**
     * Runs from onCreate and again after every AdMob load failure. Each call initialises the
     * Yandex SDK and reloads the same banner view with a new request.
     */
    public void setupYandexBanner () {

        MobileAds.initialize(this, () -> onAdsInitialized());

        BannerAdView mAdView = findViewById(R.id.AdMob);



        mAdView.setAdUnitId("R-M-XXXXXXX-X");
        // At most 728 by 60, narrowed to the screen width.
        DisplayMetrics yandexMetrics = getResources().getDisplayMetrics();
        // Screen width in dp from whole-screen pixels: 1080 px at density 2.625 gives 411. The
        // size is then capped at 728, so the banner is 411 by 60, and 728 by 60 on a screen 1000
        // dp wide.
        int yandexWidth = (int) (yandexMetrics.widthPixels / yandexMetrics.density);
        mAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, yandexWidth), 60));
        AdRequest adRequest = new AdRequest.Builder().build();

        // Attached before loadAd so no event of this load is missed. The callbacks are empty, so a
        // Yandex load failure is not handled further.
        mAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {


            }
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {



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
            public void onImpression(@Nullable ImpressionData impressionData) {
            }
        });

        // Loading a banner ad.

        mAdView.loadAd(adRequest);

    }
    /**
     * The Yandex banner is requested first. The AdMob banner must wait for the posted runnable
     * because its width comes from the laid-out container.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poland_tank2);

        // Initialisation completes asynchronously. The configuration set after it covers both
        // banner requests that follow.
        com.google.android.gms.ads.MobileAds.initialize(this, status -> onAdsInitStatus(status));
        // The Google Mobile Ads SDK serves test ads to requests from the listed device.
        List<String> testDeviceIds = Collections.singletonList("ABC-DEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        setupYandexBanner();





        // Has to be assigned before the posted runnable executes, since setupAdMobBanner and
        // getAdSize read it.
        adContainer =  findViewById(R.id.adMobView);
        // Since we are using Adaptive size, we need to wait for the FrameLayout to have width.
        adContainer.post(() ->setupAdMobBanner());

        ImageView img1 = findViewById(R.id.poland2Image1);
        ImageView img2 = findViewById(R.id.poland2Image2);
        ImageView img3 = findViewById(R.id.poland2Image3);
        ImageView img4 = findViewById(R.id.poland2Image4);

        // Each image loads asynchronously through Picasso, showing R.drawable.shortadina while
        // loading and keeping it if the download fails.
        Picasso.with(this).load("https://pp.userapi.com/c853528/v853528413/328d6/sq4tp8NRn5c.jpg").placeholder(R.drawable.shortadina).error(R.drawable.shortadina).into(img1);
        Picasso.with(this).load("https://pp.userapi.com/c853528/v853528413/328df/5QgpweMzgPs.jpg").placeholder(R.drawable.shortadina).error(R.drawable.shortadina).into(img2);
        Picasso.with(this).load("https://pp.userapi.com/c853528/v853528413/328e8/sy4gUhbfkMg.jpg").placeholder(R.drawable.shortadina).error(R.drawable.shortadina).into(img3);
        Picasso.with(this).load("https://pp.userapi.com/c853528/v853528413/328f1/Eenavh-lnLY.jpg").placeholder(R.drawable.shortadina).error(R.drawable.shortadina).into(img4);


    }


    @Override
    public void onDestroy() {
        // Skipped when the activity is destroyed before the posted AdMob setup ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The ad is paused before the activity pauses and resumed after the activity resumes.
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
