/*
 * Presents three ImageViews together with an AdMob banner and a Yandex banner. After the layout is
 * set, onCreate starts the Google Mobile Ads SDK, installs a request configuration, requests the
 * Yandex banner, and posts setupAdView to bannerContainer. setupAdView replaces the container's
 * contents with a new AdView sized by computeAdSize and loads it; a failed AdMob load leads back
 * into loadYandexBanner. adView is the state shared with the lifecycle methods. It is null-checked
 * there because it only exists after the posted task runs.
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

public class M40 extends AppCompatActivity {

    /**
     * Created by setupAdView on the posted task, not in onCreate itself.
     */
    private com.google.android.gms.ads.AdView adView;
    private FrameLayout bannerContainer;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This layout has to include IDs R.id.adContainer and R.id.bannerAdView, as both banner methods use
        // them without checking for null.
        setContentView(R.layout.m40);

        com.google.android.gms.ads.MobileAds.initialize(this, M40::onInitializationComplete);

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();

        // Set before setupAdView ever builds an AdMob request, so that request is covered by the
        // test device list.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        // Needs only the layout, not bannerContainer, so it can run before the container is looked
        // up.
        loadYandexBanner();

        bannerContainer = findViewById(R.id.adContainer);
        // setupAdView is queued to run after layout, giving computeAdSize a measured container
        // width.
        bannerContainer.post(this::setupAdView);

        ImageView type_image;
        type_image = findViewById(R.id.m40_type_image);

        ImageView type_image_two;
        type_image_two = findViewById(R.id.m40_type_image_two);

        ImageView type_image_three;
        type_image_three = findViewById(R.id.m40_type_image_three);

        // The three chains differ only in URL and target ImageView; each passes the same
        // placeholder drawable to b and g.
        t_2
                .p(this)
                .k("https://images.example/m40/1.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image);

        t_2
                .p(this)
                .k("https://images.example/m40/2.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image_two);

        t_2
                .p(this)
                .k("https://images.example/m40/3.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image_three);

    }

    private static void onInitializationComplete(InitializationStatus initializationStatus) {
    }

    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Falls back to the display width in pixels when the container reports width 0, as it does
        // before its first layout.
        float adWidthPixels = bannerContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // dp = px / density, truncated: 1440 px at density 3.5 is 411.43, so 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void setupAdView() {
        // Each call makes a new AdView and clears the container first, so repeated calls leave one
        // banner inside.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);

        // Only the failure callback is overridden; it sends the Yandex request again.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadYandexBanner();
            }
        });

        // Sized here, after being attached and before loadAd.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void loadYandexBanner(){
        // Initialization is repeated on every call, including each one from the AdMob failure
        // listener.
        MobileAds.initialize(this, M40::onSdkInitialized);

        BannerAdView bannerAdView = findViewById(R.id.bannerAdView);
        bannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        // The size is min(728, screenWidthDp) by 60 dp: 320 dp wide gives 320 by 60, 1024 dp gives
        // 728 by 60.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();

        // Every Yandex callback has an empty body.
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
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // adView resumes after super.onResume, mirroring onPause, where it pauses before
        // super.onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
