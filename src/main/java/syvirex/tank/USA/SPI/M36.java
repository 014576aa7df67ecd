/*
 * Shows one screen with five ImageViews plus an AdMob banner and a Yandex banner. onCreate
 * inflates the layout, starts the Google Mobile Ads SDK with a test device list, and requests the
 * Yandex banner right away. It then posts setupAdView onto bannerContainer, so the AdMob banner is
 * built after layout. setupAdView sizes its AdView through computeAdSize and calls
 * loadYandexBanner again whenever the AdMob load fails. The adView field is shared with the
 * lifecycle callbacks, which act on it only once setupAdView has set it.
 */
package syvirex.tank.USA.SPI;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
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

public class M36 extends AppCompatActivity {

    /**
     * Stays null until the posted setupAdView runs, which is why each lifecycle method checks it
     * first.
     */
    private com.google.android.gms.ads.AdView adView;
    private FrameLayout bannerContainer;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must hold views with IDs R.id.adContainer and R.id.bannerAdView, because both banner paths
        // use them without a null check.
        setContentView(R.layout.m36);

        // The completion callback is empty, so nothing in this screen waits for initialization to
        // finish.
        com.google.android.gms.ads.MobileAds.initialize(this, M36::onInitializationComplete);

        // The configuration is global to the SDK. It also covers the request that setupAdView
        // builds later, since that runs after this call.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();

        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        loadYandexBanner();

        bannerContainer = findViewById(R.id.adContainer);
        // Posting delays setupAdView until the container has been laid out, so computeAdSize can
        // read its real width; bannerContainer must be assigned before this line.
        bannerContainer.post(this::setupAdView);

        ImageView type_image;
        type_image = findViewById(R.id.m36_type_image);

        ImageView type_image_two;
        type_image_two = findViewById(R.id.m36_type_image_two);

        ImageView type_image_three;
        type_image_three = findViewById(R.id.m36_type_image_three);

        ImageView type_image_four;
        type_image_four = findViewById(R.id.m36_type_image_four);

        ImageView type_image_five;
        type_image_five = findViewById(R.id.m36_type_image_five);

        // Each of the five chains takes this activity, one URL, the same drawable for b and g, and
        // the target ImageView in d; only the URL and view change.
        t_2
                .p(this)
                .k("https://images.example/m36/1.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image);

        t_2
                .p(this)
                .k("https://images.example/m36/2.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image_two);

        t_2
                .p(this)
                .k("https://images.example/m36/3.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image_three);

        t_2
                .p(this)
                .k("https://images.example/m36/4.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image_four);

        t_2
                .p(this)
                .k("https://images.example/m36/5.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image_five);

    }

    private static void onInitializationComplete(InitializationStatus initializationStatus) {
    }

    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth() is 0 before layout; in that case the whole display width in pixels stands in.
        float adWidthPixels = bannerContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, truncated: a 1080 px container at density 2.625 gives 411.43, so
        // 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void setupAdView() {
        // A fresh AdView is made on each call; removeAllViews drops whatever the container held
        // before it is added.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);

        // Each AdMob failure triggers another Yandex initialization and a new Yandex request.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadYandexBanner();
            }
        });

        // AdMob requires the size to be set before loadAd.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void loadYandexBanner(){
        MobileAds.initialize(this, M36::onSdkInitialized);

        BannerAdView bannerAdView = findViewById(R.id.bannerAdView);
        bannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        // Width is min(728, screen width in dp) and height is 60: a 411 dp screen gives 411 by 60,
        // an 800 dp tablet 728 by 60.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();

        // All six callbacks are empty, so load results and clicks change nothing on screen.
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Called when an ad is loaded.
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                // Called when an BannerAdView has failed to load with an error.
            }

            @Override
            public void onAdClicked() {
                // Called when a click on an ad has been processed.
            }

            @Override
            public void onLeftApplication() {
                // Called when the user is about to leave the application due to a click on an ad.
            }

            @Override
            public void onReturnedToApplication() {
                // Called when the user is about to return to the application after clicking on an ad.
            }

            @Override
            public void onImpression(ImpressionData impressionData) {
                // Called when an impression has been recorded for the ad.
            }
        });

        bannerAdView.loadAd(adRequest);
    }
    private static void onSdkInitialized() {
        // SDK initialization has been completed
    }

    /**
     * The AdMob banner pauses before super.onPause and resumes after super.onResume.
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

    @Override
    public void onDestroy() {
        // Releases the AdMob banner before the activity itself is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
