/*
 * Renders five ImageViews and hosts two banners, one from AdMob and one from Yandex. The Yandex
 * banner is requested directly in onCreate. The AdMob banner is created in setupAdView, which
 * onCreate posts to bannerContainer so it runs once the layout has been measured. computeAdSize
 * turns the container width into an adaptive AdMob size, and an AdMob load failure sends control
 * back to loadYandexBanner. adView is shared with onPause, onResume and onDestroy, which skip it
 * while it is still null.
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

public class M7 extends AppCompatActivity {

    private com.google.android.gms.ads.AdView adView;
    /**
     * Looked up in onCreate before setupAdView is posted; both setupAdView and computeAdSize
     * depend on it being set.
     */
    private FrameLayout bannerContainer;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must supply IDs R.id.adContainer and R.id.bannerAdView; both banner methods use those
        // views without a null check.
        setContentView(R.layout.m7);

        // The callback is empty, and nothing here waits for initialization to finish.
        com.google.android.gms.ads.MobileAds.initialize(this, M7::onInitializationComplete);

        // Test device ids are set globally before any AdMob request; the request from setupAdView
        // is built later and uses them.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();

        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        // Does not use bannerContainer, so it can run before the lookup below.
        loadYandexBanner();

        bannerContainer = findViewById(R.id.adContainer);
        // Deferring setupAdView to after layout lets computeAdSize read a non-zero container width
        // in the usual case.
        bannerContainer.post(this::setupAdView);

        ImageView type_image;
        type_image = findViewById(R.id.m7_type_image);

        ImageView type_image_two;
        type_image_two = findViewById(R.id.m7_type_image_two);

        ImageView type_image_three;
        type_image_three = findViewById(R.id.m7_type_image_three);

        ImageView type_image_four;
        type_image_four = findViewById(R.id.m7_type_image_four);

        ImageView type_image_five;
        type_image_five = findViewById(R.id.m7_type_image_five);

        // Five chains share the same shape: this activity, one URL, the placeholder drawable for
        // both b and g, and the target ImageView in d.
        t_2
                .p(this)
                .k("https://images.example/m7/1.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image);

        t_2
                .p(this)
                .k("https://images.example/m7/2.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image_two);

        t_2
                .p(this)
                .k("https://images.example/m7/3.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image_three);

        t_2
                .p(this)
                .k("https://images.example/m7/4.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image_four);

        t_2
                .p(this)
                .k("https://images.example/m7/5.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image_five);

    }

    private static void onInitializationComplete(InitializationStatus initializationStatus) {
    }

    //Функция для определения размера баннера
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = bannerContainer.getWidth();
        // Before layout the container width is 0, so the display's full pixel width is used in its
        // place.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts px to dp and drops the fraction: 1080 px at density 2.75 is 392.7, giving 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void setupAdView() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Empties the container so only the new AdView is shown, even if setupAdView runs again.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // An AdMob failure re-runs the whole Yandex path: initialization, size, listener
                // and a new request.
                loadYandexBanner();
            }
        });

        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Reached from onCreate and from the AdMob failure listener; each time it finds bannerAdView
     * in the current layout.
     */
    public void loadYandexBanner(){
        MobileAds.initialize(this, M7::onSdkInitialized);

        BannerAdView bannerAdView = findViewById(R.id.bannerAdView);
        bannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        // Width is min(728, screenWidthDp) and height is 60 dp: a 393 dp phone gets 393 by 60, a
        // 960 dp tablet 728 by 60.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();

        // No callback does anything, so the Yandex outcome never affects the rest of the screen.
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

    @Override
    public void onPause() {
        // Paused before super.onPause; onResume below resumes it after super.onResume.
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
        // Releases the AdMob banner before super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
