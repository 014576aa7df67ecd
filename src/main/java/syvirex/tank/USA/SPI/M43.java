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

public class M43 extends AppCompatActivity {

    private com.google.android.gms.ads.AdView adView;
    private FrameLayout bannerContainer;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout passed here must contain IDs R.id.adContainer and R.id.bannerAdView, which both banner
        // methods use without a null check.
        setContentView(R.layout.m43);

        com.google.android.gms.ads.MobileAds.initialize(this, M43::onInitializationComplete);

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();

        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        // The Yandex request goes out on every create and again after any AdMob failure, not only
        // as a fallback.
        loadYandexBanner();

        bannerContainer = findViewById(R.id.adContainer);
        // Posted so the width is read after onCreate returns, when layout may have run.
        bannerContainer.post(this::setupAdView);

        ImageView type_image;
        type_image = findViewById(R.id.m43_type_image);

        ImageView type_image_two;
        type_image_two = findViewById(R.id.m43_type_image_two);

        // The two URLs fill the two views above in order.
        t_2
                .p(this)
                .k("https://images.example/m43/1.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image);

        t_2
                .p(this)
                .k("https://images.example/m43/2.jpg")
                .b(R.drawable.usa_spg_placeholder)
                .g(R.drawable.usa_spg_placeholder)
                .d(type_image_two);

    }

    private static void onInitializationComplete(InitializationStatus initializationStatus) {
    }

    //Функция для определения размера баннера
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // 0 means the container has not been laid out yet; the screen width is used then.
        float adWidthPixels = bannerContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Dividing by density turns pixels into dp, truncated toward zero: 1080 / 2.625 = 411.43,
        // so 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void setupAdView() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Removing old children keeps a single AdView in the container.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);

        // Set before loadAd so this request's failure reaches loadYandexBanner.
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

    public void loadYandexBanner(){
        MobileAds.initialize(this, M43::onSdkInitialized);

        BannerAdView bannerAdView = findViewById(R.id.bannerAdView);
        bannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        // At most 728 by 60 dp, narrowed to the screen width; the AdMob width does not apply.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();

        // Every callback is empty, so a Yandex failure is neither logged nor retried.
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
        // Null until the posted setupAdView has run, so early lifecycle calls skip the ad.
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
