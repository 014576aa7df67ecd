/*
 * Shows one tank's screen with two banner slots and six image views. onCreate sets up Google
 * Mobile Ads with a test-device configuration and starts a Yandex banner in bannerAdView at once.
 * It then posts loadBannerAd onto bannerContainer so the Google adaptive banner is sized after the
 * container has been laid out. If the Google banner fails to load, its listener calls
 * loadYandexBanner again, which requests once more into the same Yandex view. bannerAd is shared
 * with the pause, resume and destroy hooks, which null-check it because it exists only after the
 * posted runnable has run.
 */
package syvirex.tank.USA.Tank;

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

import s2.t_2;
import syvirex.tank.R;
import com.google.android.gms.ads.initialization.InitializationStatus;

public class Tank8 extends AppCompatActivity {
    /**
     * Created by loadBannerAd from the runnable posted in onCreate, so it is still null if the
     * activity pauses or is destroyed before that runnable runs.
     */
    private AdView bannerAd;
    /**
     * Assigned in onCreate before the post, which loadBannerAd and createBannerSize rely on since
     * both read it.
     */
    private FrameLayout bannerContainer;

    /**
     * Converts the container's width from pixels to dp for the anchored adaptive size. For
     * example, a 1080 px container at density 2.75 gives 1080 / 2.75 = 392.7, truncated to 392 dp.
     * A container that has not been measured reports width 0, so the full display width is used
     * instead.
     */
    private AdSize createBannerSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidthPixels = bannerContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Empty: the Google initialization result is ignored, and onCreate issues its requests without
     * waiting for it.
     */
    private static void onGoogleAdsInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * Empty callback for the Yandex SDK initialization in loadYandexBanner; the banner request
     * follows without waiting for it.
     */
    private static void onAdsInitialized() {
    }

    /**
     * Each call builds a fresh AdView and replaces the container's contents, so the field refers
     * to the view now in the container.
     */
    private void loadBannerAd() {
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAd);


        // Falls back to the Yandex banner when the Google banner fails to load
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Re-runs the whole Yandex setup: the SDK is initialized again and the
                // bannerAdView that onCreate already requested into gets a new request.
                loadYandexBanner();
            }


        });

        // Sized after the AdView is attached; because this runs from the posted runnable, the
        // container usually has its measured width by now.
        AdSize adSize = createBannerSize();

        bannerAd.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    /**
     * Called from onCreate and again from the Google failure callback; each call initializes the
     * Yandex SDK and issues a new request into the bannerAdView from the layout.
     */
    public void loadYandexBanner() {


        MobileAds.initialize(this, Tank8::onAdsInitialized);

        BannerAdView bannerAdView = findViewById(R.id.bannerAdView);
        bannerAdView.setAdUnitId("R-M-0000000-1");
        // At most 728 x 60, narrowed to the screen width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

//Создание объекта таргетирования рекламы
        AdRequest adRequest = new AdRequest.Builder().build();

//Регистрация слушателя для рекламного объявления
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            // All callbacks are empty, so a failed Yandex load is neither retried nor reported.
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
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
            public void onImpression(ImpressionData impressionData) {
            }
        });

//Загрузка объекта AdRequest для показа рекламы
        bannerAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tank8);

        // The callback is empty, so nothing waits on initialization before the test-device
        // configuration and loads below.
        com.google.android.gms.ads.MobileAds.initialize(this, Tank8::onGoogleAdsInitialized);
        //Проверка тестовых устройств
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);


        // The Yandex banner is requested right away, whatever happens later to the Google banner.
        loadYandexBanner();

        bannerContainer = findViewById(R.id.bannerContainer);
        // post runs loadBannerAd after onCreate returns, by which time the container has usually
        // been measured, so createBannerSize can read a real width.
        bannerContainer.post(() -> {
            loadBannerAd();
        });


        ImageView image1 = findViewById(R.id.tank8Image1);
        ImageView image2 = findViewById(R.id.tank8Image2);
        ImageView image3 = findViewById(R.id.tank8Image3);
        ImageView image4 = findViewById(R.id.tank8Image4);
        ImageView image5 = findViewById(R.id.tank8Image5);
        ImageView image6 = findViewById(R.id.tank8Image6);
        // Поставить фото
        t_2.p(this)
// Загрузить изображение
                .k("https://pp.userapi.com/c851020/v851020716/1027e5/cMBIQ6fLTjg.jpg")
// Загрузить пока изображение загрузится
                .b(R.drawable.load)
// Загрузить ошибку вместо изображения
                .g(R.drawable.load)
// Загрузить в ImageView
                .d(image1);
        // Same chain as for image1, repeated for each remaining view with its own URL and the same
        // load drawable.
        t_2.p(this)
                .k("https://pp.userapi.com/c851020/v851020716/1027ee/gCKopgOFhc4.jpg")
                .b(R.drawable.load)
                .g(R.drawable.load)
                .d(image2);
        t_2.p(this)
                .k("https://pp.userapi.com/c851020/v851020716/1027f7/hvE-XtRVkvI.jpg")
                .b(R.drawable.load)
                .g(R.drawable.load)
                .d(image3);
        t_2.p(this)
                .k("https://pp.userapi.com/c851020/v851020716/102800/swGLOpmSr-I.jpg")
                .b(R.drawable.load)
                .g(R.drawable.load)
                .d(image4);
        t_2.p(this)
                .k("https://pp.userapi.com/c851020/v851020716/102809/swHMWrn_bnc.jpg")
                .b(R.drawable.load)
                .g(R.drawable.load)
                .d(image5);
        t_2.p(this)
                .k("https://pp.userapi.com/c851020/v851020716/102812/AwgB-qzXlTk.jpg")
                .b(R.drawable.load)
                .g(R.drawable.load)
                .d(image6);

    }

    @Override
    public void onDestroy() {
        // Null when the posted load never ran.
        if(bannerAd !=null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the ad view before the activity itself pauses; onResume mirrors this by resuming
        // it only after super.onResume.
        if(bannerAd != null) { bannerAd.pause(); }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(bannerAd != null) {
            bannerAd.resume();
        }
    }



}
