/*
 * Activity that shows four remote images with two banner ads. onCreate sets the layout,
 * initialises Google Mobile Ads with a test-device configuration and requests a Yandex sticky
 * banner straight away. It then posts the AdMob banner setup to the container view, so the
 * adaptive size can read the container's real width. An AdMob load failure calls setupYandexBanner
 * again. adView is null until the posted setup runs, which is why pause, resume and destroy are
 * guarded.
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

public class PolandTank1 extends AppCompatActivity {


    // banner ads
    private FrameLayout adContainer;
    /**
     * Stays null until the runnable posted in onCreate creates it. The lifecycle overrides depend
     * on that null check.
     */
    private AdMobView adView;
    /**
     * Computes the dp width handed to the AdMob adaptive size. It reads adContainer, so it must
     * run after onCreate has set that field.
     */
    private AdMobSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This is 0 until the container has been through a layout pass.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // A 1440 px container at density 3.5 gives 411.4, and the cast truncates it to 411 dp.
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

        // Removing existing children first ensures the container holds only the new ad view.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Fall back to the Yandex banner when the AdMob banner fails to load.
        adView.setAdListener(new AdMobAdListener() {
            @Override
            public void onAdFailedToLoad(RewardedAdLoadError loadAdError) {
                // This reuses the banner view found by its layout id, so the Yandex banner that
                // onCreate already loaded is simply requested again.
                setupYandexBanner();

            }
        });

        // The size is taken after the view is attached and before the request is sent.
        AdMobSize adSize = getAdSize();
        adView.setAdSize(adSize);


        AdMobRequest adRequest = new AdMobRequest.Builder().build();

        adView.loadAd(adRequest);




    }
    /**
     * Called from onCreate and again after each AdMob failure. Each call initialises the Yandex
     * SDK, sets the unit and size, attaches the listener and loads.
     */
    public void setupYandexBanner () {

        MobileAds.initialize(this, () -> onAdsInitialized());

        BannerAdView mAdView = findViewById(R.id.AdMob);



        mAdView.setAdUnitId("R-M-XXXXXXX-X");
        // Sticky size fitted to the screen width in dp.
        DisplayMetrics screenMetrics = getResources().getDisplayMetrics();
        // These are whole-screen pixels, not the container's: 1080 px at density 2.625 gives
        // 411.4, truncated to 411 dp.
        int screenWidthDp = (int) (screenMetrics.widthPixels / screenMetrics.density);
        // A sticky size takes only a width. The height is chosen by the Yandex SDK for that width.
        mAdView.setAdSize(BannerAdSize.stickySize(this, screenWidthDp));
        AdRequest adRequest = new AdRequest.Builder().build();

        // Set before loadAd so that it receives every event of this request. Its callbacks are
        // empty, so a Yandex failure triggers nothing further.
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
     * The order matters here: ads are initialised and configured first, then the Yandex banner
     * loads, and the AdMob banner is deferred until the container is laid out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poland_tank1);

        // Runs asynchronously, and the request configuration that follows applies to requests sent
        // after it.
        com.google.android.gms.ads.MobileAds.initialize(this, status -> onAdsInitStatus(status));
        // Requests from this device id are treated by the Google Mobile Ads SDK as test requests.
        List<String> testDeviceIds = Collections.singletonList("ABC-DEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        setupYandexBanner();





        // Must be set before the posted runnable executes, because setupAdMobBanner dereferences
        // it.
        adContainer =  findViewById(R.id.adMobView);
        // Since we are using Adaptive size, we need to wait for the FrameLayout to have width.
        adContainer.post(() ->setupAdMobBanner());

        ImageView img1 = findViewById(R.id.poland1Image1);
        ImageView img2 = findViewById(R.id.poland1Image2);
        ImageView img3 = findViewById(R.id.poland1Image3);
        ImageView img4 = findViewById(R.id.poland1Image4);

        // Picasso loads each image off the main thread. R.drawable.shortadina is shown during the
        // load and kept if the load fails.
        Picasso.with(this).load("https://pp.userapi.com/c850036/v850036413/1767a7/tYX8UUE3KJw.jpg").placeholder(R.drawable.shortadina).error(R.drawable.shortadina).into(img1);
        Picasso.with(this).load("https://pp.userapi.com/c850036/v850036413/1767b0/9orf2sapdy4.jpg").placeholder(R.drawable.shortadina).error(R.drawable.shortadina).into(img2);
        Picasso.with(this).load("https://pp.userapi.com/c850036/v850036413/1767b9/pcfEXz8GiRA.jpg").placeholder(R.drawable.shortadina).error(R.drawable.shortadina).into(img3);
        Picasso.with(this).load("https://pp.userapi.com/c850036/v850036413/1767c2/_epcu4n2xTM.jpg").placeholder(R.drawable.shortadina).error(R.drawable.shortadina).into(img4);


    }


    @Override
    public void onDestroy() {
        // adView is still null if the activity ends before the posted setup runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The ad pauses before the activity does and resumes after it, in reverse order.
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
