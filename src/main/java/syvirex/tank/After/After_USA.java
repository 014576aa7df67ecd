/*
 * Builds a tank list screen. Each entry opens a tank screen and then tries to show an
 * interstitial, AdMob first and Yandex when no AdMob ad is held. Banners follow the same pattern:
 * the Yandex banner loads in onCreate, and an adaptive AdMob banner is posted to its container and
 * re-requests the Yandex banner if it fails. Loaded interstitials live in adMobInterstitial and
 * yandexInterstitial; each is cleared when its ad is dismissed, and the dismissal schedules a
 * reload 30 seconds later. bannerView receives pause, resume and destroy from the lifecycle
 * overrides once it exists.
 */
package syvirex.tank.After;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Picasso;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.Collections;

import syvirex.tank.R;
import syvirex.tank.After.Tank.War_Bulldog;
import syvirex.tank.After.Tank.War_Patton_1;
import syvirex.tank.After.Tank.War_Patton_2;
import syvirex.tank.After.Tank.War_Patton_3;
import syvirex.tank.After.Tank.War_Sheridan;

public class After_USA extends AppCompatActivity {

    /**
     * AdMob banner, created only when the posted task runs. The lifecycle overrides guard against
     * it still being null.
     */
    private AdView bannerView;

    /**
     * Loaded AdMob interstitial, or null when none is ready. A null value also routes
     * showAdMobInterstitial to the Yandex path.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    /**
     * Set true when an AdMob interstitial request starts, and false when it loads or fails.
     */
    boolean interstitialLoading;
    /**
     * Loaded Yandex interstitial. The loader's listener sets it, and it is cleared after
     * dismissal.
     */
    private InterstitialAd yandexInterstitial = null;

    /**
     * Loader, replaced with a new instance on every loadYandexInterstitialAd call.
     */
    private InterstitialAdLoader yandexInterstitialLoader = null;
    private FrameLayout adContainer;

    /**
     * Requests an AdMob interstitial only while none is held, so a call made with an ad ready does
     * nothing. The callback either stores the ad or sets the field to null.
     */
    private void loadAdMobInterstitial() {
        if(adMobInterstitial == null)
        {
            interstitialLoading=true;
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, "ADMOB_INTERSTITIAL_AD_UNIT_ID",
                    new AdManagerAdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            adMobInterstitial = interstitialAd;
                            interstitialLoading=false;
                        }
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            adMobInterstitial = null;
                            interstitialLoading=false;
                        }
                    });
        }
    }

    /**
     * Adaptive AdMob size for the current orientation, from the container width in dp.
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

        // A width of 0 means the container has not been measured, so the full screen width in
        // pixels is used.
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }

        // Truncates the dp width: 1440 px at density 3.5 gives 411.4, so 411.
        int adWidth = (int) (widthPixels / density);

        // Get Adaptive ad size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }
    private static void onMobileAdsInitialized() {
    }
    // Запускаем действие
    private void openPatton3(View view)
    {
        // Each open method starts its tank screen first and then calls showAdMobInterstitial, so
        // navigation happens whether or not an ad is ready.
        Intent intent0Right = new Intent(this, War_Patton_3.class);
        startActivity(intent0Right);
        showAdMobInterstitial();
    }
    private void openPatton2(View view)
    {
        Intent intent1 = new Intent(this, War_Patton_2.class);
        startActivity(intent1);
        showAdMobInterstitial();
    }
    private void openPatton1(View view)
    {
        Intent intent2 = new Intent(this, War_Patton_1.class);
        startActivity(intent2);
        showAdMobInterstitial();
    }
    private void openBulldog(View view)
    {
        Intent intent3 = new Intent(this, War_Bulldog.class);
        startActivity(intent3);
        showAdMobInterstitial();

    }
    private void openSheridan(View view)
    {
        Intent intent4 = new Intent(this, War_Sheridan.class);
        startActivity(intent4);
        showAdMobInterstitial();
    }

    /**
     * Runs from the task posted in onCreate. It replaces the container's children with a new
     * AdView, adds the Yandex fallback on failure, then sets the size and loads it.
     */
    private void loadAdaptiveBanner() {
        this.bannerView=new AdView(this);
        this.bannerView.setAdUnitId("ADMOB_BANNER_AD_UNIT_ID");
        adContainer.removeAllViews();
        adContainer.addView(this.bannerView);
        this.bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                //Отображаем баннер Yandex
                loadBannerAd();
            }
        });
        // The size depends on the measured container width, so it is computed here, and it must be
        // set before loadAd.
        AdSize adSize = createAdSize();
        this.bannerView.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        this.bannerView.loadAd(adRequest);
    }

    /**
     * Builds a request for the Yandex interstitial unit and sends it through the current loader.
     * With no loader yet, it does nothing.
     */
    private void loadYandexInterstitial() {
        if (this.yandexInterstitialLoader != null) {
            AdRequestConfiguration adRequestConfiguration2 = new AdRequestConfiguration
                    .Builder("YANDEX_INTERSTITIAL_AD_UNIT_ID")
                    .build();
            this.yandexInterstitialLoader.loadAd(adRequestConfiguration2);
        }
    }

    /**
     * Shows the held AdMob interstitial if there is one; otherwise it hands off to
     * showYandexInterstitial.
     */
    private void showAdMobInterstitial() {
// Если реклама загружена, показываем ее
        if (this.adMobInterstitial != null) {
            // The callback is attached before show() so a failure during show reaches it.
            adMobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                private void reloadAdMobInterstitial(){
                    loadAdMobInterstitial();
                }
                @Override
                public void onAdShowedFullScreenContent() {
                }
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Сейчас содержимое очищено, поэтому перезагружаем рекламный блок через 30 секунд
                    Handler handler=new Handler(Looper.getMainLooper());
                    // The reload runs on the main thread 30000 ms later. By then the field below
                    // is null, so loadAdMobInterstitial's null check lets the request go through.
                    handler.postDelayed(
                            () -> reloadAdMobInterstitial(), 30000);
                    // Clearing the used ad means a tap within those 30 seconds falls through to
                    // the Yandex interstitial.
                    adMobInterstitial = null;
                }
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                    // A failed show clears the field, so later taps take the Yandex path.
                    adMobInterstitial = null;
                }
                @Override
                public void onAdClicked() {
                }
                @Override
                public void onAdImpression() {
                }
            });
            adMobInterstitial.show(this);
        }
        else
        {
            showYandexInterstitial();
        }
    }

    /**
     * Shows the held Yandex interstitial. When none is loaded, the tap shows no ad at all.
     */
    private void showYandexInterstitial() {
        if (yandexInterstitial != null) {
            yandexInterstitial.setAdEventListener(new InterstitialAdEventListener() {

                private void reloadYandexInterstitial() {
                    loadYandexInterstitialAd();
                }

                @Override
                public void onAdShown() {

                }
                @Override
                public void onAdFailedToShow(@NonNull AdError adError) {

                }
                @Override
                public void onAdDismissed() {
                    // Сейчас содержимое очищено, поэтому перезагружаем рекламный блок через 30 секунд
                    Handler handler=new Handler(Looper.getMainLooper());
                    // Uses the same 30-second delay as the AdMob path. The reload creates a fresh
                    // loader through loadYandexInterstitialAd.
                    handler.postDelayed(
                            () -> reloadYandexInterstitial(), 30000);
                    // Detaching the listener and dropping the ad leaves the field null until the
                    // reload's listener stores a new one.
                    if (yandexInterstitial != null) {
                        yandexInterstitial.setAdEventListener(null);
                        yandexInterstitial = null;
                    }
                }
                @Override
                public void onAdClicked() {
                }
                @Override
                public void onAdImpression(@Nullable ImpressionData impressionData) {
                }
            });
            yandexInterstitial.show(this);
        }
    }
    /**
     * Initializes the Yandex SDK and loads a fixed-size banner into R.id.adView. It is called from
     * onCreate and after each AdMob banner failure, on the same view.
     */
    public void loadBannerAd() {
        MobileAds.initialize(this, () -> onMobileAdsInitialized());
        BannerAdView adView = findViewById(R.id.adView);
        adView.setAdUnitId("YANDEX_BANNER_AD_UNIT_ID");
        // Width is the screen width in dp capped at 728, and height is 60: 392 dp gives 392×60,
        // 900 dp gives 728×60.
        adView
                .setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();
        // The callbacks are empty, so banner events change no state.
        adView.setBannerAdEventListener(new BannerAdEventListener() {

            public void onAdLoaded() {

            }
            public void onAdFailedToLoad(AdRequestError adRequestError) {

            }
            public void onAdClicked() {

            }
            public void onLeftApplication() {

            }
            public void onReturnedToApplication() {

            }
            public void onImpression(ImpressionData impressionData) {

            }
        });
        adView.loadAd(adRequest);
    }

    /**
     * Creates a new loader, attaches a listener that stores a loaded ad, then starts the request.
     * Because the loader is set just before, loadYandexInterstitial always finds it non-null here.
     */
    public void loadYandexInterstitialAd() {

        this.yandexInterstitialLoader = new InterstitialAdLoader(this);
        this.yandexInterstitialLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                yandexInterstitial = interstitialAd;
            }
            // A failed load leaves yandexInterstitial unchanged, which is null on every path that
            // reaches this load.
            @Override
            public void onAdFailedToLoad(AdRequestError error) {
            }
        });

        loadYandexInterstitial();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_lend_levels_usa);
        // Initialize the Mobile Ads SDK.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> {
            onAdsInitialized(initializationStatus);
        });
        // Both interstitials start loading at once, so either can be ready by the first tap.
        loadYandexInterstitialAd();
        loadAdMobInterstitial();
        loadBannerAd();

        // This comes after initialize and the interstitial requests above. It affects AdMob
        // requests built after this call, such as the posted banner request.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()

                // Все тестовые устройтва
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();

        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        // The post below defers the AdMob banner until after layout, when the container width is
        // known.
        adContainer = findViewById(R.id.adView_google);

        // В функции onCreate() создаем адаптивную баннерную рекламу.
        adContainer.post(this::loadAdaptiveBanner);

        TextView launch_3 = findViewById(R.id.Tank_3);
        TextView launch_4 = findViewById(R.id.Tank_4);
        TextView launch_5 = findViewById(R.id.Tank_5);
        TextView launch_6 = findViewById(R.id.Tank_6);
        TextView launch_7 = findViewById(R.id.Tank_7);

        // Rows map to screens as Tank_3 to War_Patton_3, Tank_4 to War_Patton_2, Tank_5 to
        // War_Patton_1, Tank_6 to War_Bulldog and Tank_7 to War_Sheridan.
        launch_3.setOnClickListener(this::openPatton3);
        launch_4.setOnClickListener(this::openPatton2);
        launch_5.setOnClickListener(this::openPatton1);
        launch_6.setOnClickListener(this::openBulldog);
        launch_7.setOnClickListener(this::openSheridan);

        // Ссылки на imageVIEW
        ImageView img_top = findViewById(R.id.after_usa_img_top);
        ImageView img_top_2 = findViewById(R.id.after_usa_img_top_2);
        ImageView img_top_3 = findViewById(R.id.after_usa_img_top_3);
        ImageView img_top_4 = findViewById(R.id.after_usa_img_top_4);
        ImageView img_1 = findViewById(R.id.after_usa_img_1);

        // Each image shows the logo while downloading and keeps it if the download fails.
        Picasso.with(this).
                load("https://images.example/tanks/usa_1.jpg").
                placeholder(R.drawable.logo).error(R.drawable.logo).into(img_1);

        Picasso.with(this).
                load("https://images.example/tanks/usa_2.jpg").
                placeholder(R.drawable.logo).error(R.drawable.logo).into(img_top_2);

        Picasso.with(this).
                load("https://images.example/tanks/usa_3.jpg").
                placeholder(R.drawable.logo).error(R.drawable.logo).into(img_top_3);

        Picasso.with(this).
                load("https://images.example/tanks/usa_4.jpg").
                placeholder(R.drawable.logo).error(R.drawable.logo).into(img_top_4);

        Picasso.with(this).
                load("https://images.example/tanks/usa_5.jpg").
                placeholder(R.drawable.logo).error(R.drawable.logo).into(img_top);
    }
    @Override
    public void onDestroy() {
        // Guards against destroy running before the posted banner task has created the view.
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
