/*
 * Sets up a screen that loads five remote images and one banner slot. An adaptive AdMob banner is
 * served first, with a fixed-size Yandex banner as the fallback. onCreate starts the Yandex banner
 * immediately and posts loadBannerAdAfterLayout to the container, so the AdMob size is taken from
 * a measured width. A failed AdMob load calls loadBannerAd once more, and the lifecycle overrides
 * pass pause, resume and destroy to bannerView after it is created.
 */
package syvirex.tank.After;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.squareup.picasso.Picasso;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import syvirex.tank.R;

public class After_India extends AppCompatActivity {

    /**
     * Null until loadBannerAdAfterLayout runs, so onPause, onResume and onDestroy all check it
     * before use.
     */
    private AdView bannerView;
    /**
     * Frame holding the AdMob banner. It is set in onCreate before the post that later reads its
     * width.
     */
    private FrameLayout adContainer;

    /**
     * Builds the adaptive AdMob size for the current orientation from the container width in dp.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        /* отображение метрик */
        DisplayMetrics outMetrics = new DisplayMetrics();
        /* чтобы получить фактическую ширину дисплея, вызовите метод
getMetrics() Дисплея и передайте свой объект DisplayMetrics. */
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float widthPixels = adContainer.getWidth();

        // Before the first layout the container reports a width of 0, so the screen width in
        // pixels stands in.
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }

        // Pixels are divided by density and then truncated: 720 px at density 2.0 gives 360 dp.
        int adWidth = (int) (widthPixels / density);

        // Get Adaptive ad size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }
    private static void onMobileAdsInitialized() {
    }
    /**
     * Invoked through adContainer.post. It builds a new AdView, makes it the container's only
     * child, wires the Yandex fallback, then sets the size and loads it.
     */
    private void loadBannerAdAfterLayout() {
        this.bannerView=new AdView(this);
        this.bannerView.setAdUnitId("ADMOB_BANNER_AD_UNIT_ID");
        adContainer.removeAllViews();
        adContainer.addView(this.bannerView);
        // Only load failure is handled, and it re-requests the Yandex banner shown in R.id.adView.
        this.bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                //Отображаем баннер Yandex
                loadBannerAd();
            }
        });
        // The size is set before loadAd, and computing it here uses the width measured by the time
        // the post runs.
        AdSize adSize = createAdSize();
        this.bannerView.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        this.bannerView.loadAd(adRequest);
    }
    /**
     * Initializes the Yandex SDK, then configures and loads the banner view from the layout. It
     * runs from onCreate and after any AdMob failure, each time on the same view.
     */
    public void loadBannerAd()
    {
        MobileAds.initialize(this, () -> {
            onMobileAdsInitialized();
        });
        BannerAdView adView = findViewById(R.id.adView);
        adView.setAdUnitId("YANDEX_BANNER_AD_UNIT_ID");
        // Width is min(728, screen width in dp) at 60 dp high: a 360 dp screen gives 360×60, a
        // 1024 dp screen gives 728×60.
        adView
                .setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();
        // All callbacks are empty, so this listener records nothing about the banner.
        adView.setBannerAdEventListener(new BannerAdEventListener() {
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
        adView.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_lend_levels_india);
        // Initialize the Mobile Ads SDK.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> {
            onAdsInitialized(initializationStatus);
        });

        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()

                // Все тестовые устройтва
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();

        // Registers the test device list for AdMob requests made after this point.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        // Yandex
        loadBannerAd();

        // The posted task runs after layout, which is when createAdSize can read a non-zero
        // container width.
        adContainer = findViewById(R.id.adView_google);

        // В функции onCreate() создаем адаптивную баннерную рекламу.
        adContainer.post(this::loadBannerAdAfterLayout);

        // Ссылки на imageVIEW
        ImageView img_top = findViewById(R.id.after_india_img_top);
        ImageView img_top_2 = findViewById(R.id.after_india_img_top_2);
        ImageView img_top_3 = findViewById(R.id.after_india_img_top_3);
        ImageView img_top_4 = findViewById(R.id.after_india_img_top_4);
        ImageView img_1 = findViewById(R.id.after_india_img_1);

        // The logo drawable is shown during download and kept if the request fails.
        Picasso.with(this).
                load("https://images.example/tanks/india_1.jpg").
                placeholder(R.drawable.logo).error(R.drawable.logo).into(img_1);

        Picasso.with(this).
                load("https://images.example/tanks/india_2.jpg").
                placeholder(R.drawable.logo).error(R.drawable.logo).into(img_top_2);

        Picasso.with(this).
                load("https://images.example/tanks/india_3.jpg").
                placeholder(R.drawable.logo).error(R.drawable.logo).into(img_top_3);

        Picasso.with(this).
                load("https://images.example/tanks/india_4.jpg").
                placeholder(R.drawable.logo).error(R.drawable.logo).into(img_top_4);

        Picasso.with(this).
                load("https://images.example/tanks/india_5.jpg").
                placeholder(R.drawable.logo).error(R.drawable.logo).into(img_top);
    }
    @Override
    public void onDestroy() {
        // Covers the case where the activity ends before the posted banner task has created the
        // view.
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (bannerView != null) {
            bannerView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.resume();
        }
    }
}
