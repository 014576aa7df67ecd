package syvirex.tank.USSR.SPI;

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

/**
 * Activity showing six remote images and two banner slots: the AdMob banner goes into
 * banner_container and the Yandex banner into yandex_ad_view. Both ids must exist in
 * activity_ussr_su85.
 */
public class UssrSU85 extends AppCompatActivity {
    private FrameLayout container;
    /**
     * Null until the posted loadAdMobBanner runs, so each lifecycle method below checks for null
     * first.
     */
    private  AdView adView;
    /**
     * Returns a width in density-independent pixels. For example, a 1080 px container at density
     * 2.625 gives 411, because the int cast truncates 411.43. Container must already be assigned;
     * this is only reached through the runnable posted after onCreate sets it.
     */
    private AdSize buildAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = container.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }
    private static void onSdkInitialized() {
    }
    private static void onAdsInitialized(
            InitializationStatus initializationListener) {
    }

    /**
     * Each call builds a new view and clears the container first, so the container holds at most
     * one banner and adView refers to the newest one.
     */
    private void loadAdMobBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        container.removeAllViews();
        container.addView(adView);

        // This runs on every failure and repeats the whole Yandex setup, including initialize, on
        // the same yandex_ad_view.
        adView.setAdListener(new AdListener() {
            // Falls back to the Yandex banner
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                loadYandexBanner();

            }
        });

        // The size is read here, after the posted runnable starts, so container.getWidth()
        // normally reflects the laid-out container.
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);


    }

    public void loadYandexBanner() {
        // The request below goes out right away; nothing waits for this callback, and the callback
        // does nothing.
        MobileAds.initialize(this, () -> onSdkInitialized());
        final BannerAdView bannerAdView = findViewById(R.id.yandex_ad_view);
        bannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        // At most 728 by 60, narrowed to the screen width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        final AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Called when an ad is loaded or refreshed.
            }

            // A failed Yandex request is not retried and has no further fallback.
            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                // Called when an ad request failed.
            }

            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
            }

            @Override
            public void onLeftApplication() {
                // Called when user is about to leave the application (e.g., to go to the browser), as a result of clicking on the ad.
            }

            @Override
            public void onReturnedToApplication() {
                // Called when user returned to the application from the browser.
            }

            @Override
            public void onImpression(ImpressionData impressionData) {
                // Called when an impression is recorded for an ad.
            }
        });
        bannerAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById, including the one inside loadYandexBanner.
        setContentView(R.layout.activity_ussr_su85);


        // The callback is empty, so neither banner waits for initialization to finish.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationListener -> onAdsInitialized(initializationListener));
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        // Runs on every create, not only as the AdMob fallback.
        loadYandexBanner();

        // The AdMob banner is sized from the container's width, so load it after layout
        container = findViewById(R.id.banner_container);
        container.post(() -> loadAdMobBanner());


        // These ids must belong to activity_ussr_su85; findViewById returns null for an id absent
        // from the inflated layout.
        ImageView image0 = findViewById(R.id.z16);
        ImageView image1 = findViewById(R.id.z26);
        ImageView image2 = findViewById(R.id.z36);
        ImageView image3 = findViewById(R.id.z46);
        ImageView image4 = findViewById(R.id.z56);
        ImageView image5 = findViewById(R.id.z66);




        // Every image passes R.drawable.guns to both b and g; image0 to image5 map to z16 through
        // z66 in order.
        t_2.p(this)
                .k("https://pp.userapi.com/c855532/v855532039/1fdab/VoQ3pGn0mXg.jpg")
                .b(R.drawable.guns)
                .g(R.drawable.guns)
                .d(image0);

        t_2.p(this)
                .k("https://pp.userapi.com/c855532/v855532039/1fdb4/lSIHKXuGXHs.jpg")
                .b(R.drawable.guns)
                .g(R.drawable.guns)
                .d(image1);



        t_2.p(this)
                .k("https://pp.userapi.com/c855532/v855532039/1fdbd/IqiJFWB6rOU.jpg")
                .b(R.drawable.guns)
                .g(R.drawable.guns)
                .d(image2);



        t_2.p(this)
                .k("https://pp.userapi.com/c855532/v855532039/1fdc6/oyFy7s20MTg.jpg")
                .b(R.drawable.guns)
                .g(R.drawable.guns)
                .d(image3);


        t_2.p(this)
                .k("https://pp.userapi.com/c855532/v855532039/1fdd8/h23z_ecz-Qs.jpg")
                .b(R.drawable.guns)
                .g(R.drawable.guns)
                .d(image4);


        t_2.p(this)
                .k("https://pp.userapi.com/c855532/v855532039/1fde1/Q-ggYOm3zCo.jpg")
                .b(R.drawable.guns)
                .g(R.drawable.guns)
                .d(image5);





    }

    @Override
    public void onDestroy() {
        // Skipped when the activity is destroyed before the posted banner load has run.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Called before super.onPause, while onResume calls adView.resume() after super.onResume,
        // mirroring the order.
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
