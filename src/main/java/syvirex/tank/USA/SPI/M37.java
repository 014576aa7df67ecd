/*
 * Displays two ImageViews and two banner slots, one from AdMob and one from Yandex. The Yandex
 * banner is requested straight from onCreate. The AdMob banner is built by setupAdView, which
 * onCreate posts to bannerContainer so it runs after the first layout pass. If the AdMob request
 * fails, its listener calls loadYandexBanner once more. onPause, onResume and onDestroy forward to
 * adView, which stays null until setupAdView has run.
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

public class M37 extends AppCompatActivity {

    private com.google.android.gms.ads.AdView adView;
    /**
     * Assigned in onCreate before the post; setupAdView adds the AdView to it and computeAdSize
     * reads its width.
     */
    private FrameLayout bannerContainer;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every layout used must contain IDs R.id.adContainer and R.id.bannerAdView; both banner methods
        // dereference them directly.
        setContentView(R.layout.m37);

        com.google.android.gms.ads.MobileAds.initialize(this, M37::onInitializationComplete);

        // Applied SDK-wide before any AdMob request exists, so the later request from setupAdView
        // carries this test device list.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();

        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        loadYandexBanner();

        bannerContainer = findViewById(R.id.adContainer);
        // Runs setupAdView after layout, so the container width is known when the banner is sized.
        bannerContainer.post(this::setupAdView);

        ImageView type_image;
        type_image = findViewById(R.id.m37_type_image);

        ImageView type_image_two;
        type_image_two = findViewById(R.id.m37_type_image_two);

        // Both chains pass this activity, one URL, the same placeholder drawable to b and g, and
        // the ImageView to d.
        t_2
                .p(this)
                .k("https://images.example/m37/1.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image);

        t_2
                .p(this)
                .k("https://images.example/m37/2.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image_two);
    }

    private static void onInitializationComplete(InitializationStatus initializationStatus) {
    }

    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = bannerContainer.getWidth();
        // A width of 0 means the container has not been measured; the screen width in pixels is
        // used then.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: 720 px at density 2.0 gives 360 dp; 1080 px at 2.625 gives 411.43, cut to 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void setupAdView() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Clears the container so only the newly created AdView is inside it.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);

        // On any AdMob load error the Yandex path runs again with a new request.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadYandexBanner();
            }
        });

        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Called from onCreate and from the AdMob failure listener; each call initializes the Yandex
     * SDK and issues a new request.
     */
    public void loadYandexBanner(){
        MobileAds.initialize(this, M37::onSdkInitialized);

        BannerAdView bannerAdView = findViewById(R.id.bannerAdView);
        // Example for the size set below: a 360 dp wide screen gives 360 by 60, an 800 dp one 728
        // by 60.
        bannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        // At most 728 by 60 dp, narrowed to the screen width, not the AdMob width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();

        // Every callback is empty, so neither success nor failure of the Yandex request is acted
        // on.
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
