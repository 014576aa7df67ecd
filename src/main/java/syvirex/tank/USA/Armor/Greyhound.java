package syvirex.tank.USA.Armor;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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

import s2.t_2;
import syvirex.tank.R;

/**
 * Screen with three photos and two banners: an AdMob banner built in code inside
 * ap_adViewContainer, and a Yandex banner declared in the layout as adViewYnd.
 */
public class Greyhound extends AppCompatActivity {

    private AdView adView;
    private FrameLayout adContainer;


    /**
     * Called only from setupAdView, after adContainer has been assigned in onCreate, so
     * adContainer is non-null here.
     */
    private AdSize createAdSize() {
        // Определяем ширину баннера на экране (в пикселях).
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        final float density = outMetrics.density;
        // getWidth() returns 0 until the container has been laid out.
        float adWidthPixels = adContainer.getWidth();

        // Если ширина контейнера для баннера не определена, подставляем в качестве
        // ширины экран устройства.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to dp, truncated toward zero. For example, a width of 1080 px at density 2.75
        // gives 392.7, so the result is 392 dp.
        final int adWidth = (int) (adWidthPixels / density);
        // Banner size for the given width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Callback for the Yandex SDK initialization. loadBannerAd does not wait for it and requests
     * the ad straight away.
     */
    private static void onSdkInitialized() {

    }

    /**
     * Callback for the AdMob initialization. setupAdView does not wait for it.
     */
    private static void onAdsInitialized(final InitializationStatus initializationStatus) {

    }

    /**
     * Runs from adContainer.post, so adView stays null until this method has run.
     */
    private void setupAdView() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Clearing the container first keeps it at no more than one AdView.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // The listener is attached before loadAd, so a failure of this request still reaches it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Fall back to the Yandex banner.
                loadBannerAd();
            }
        });

        // The size must be set before loadAd. AdMob allows setAdSize only once per AdView, and a
        // fresh AdView is created on every call.
        final AdSize adSize = createAdSize();
        adView.setAdSize(adSize);

        final com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Also called from the AdMob failure listener. Each AdMob failure re-initializes the Yandex
     * SDK and sends another Yandex request. Yandex failures are not retried, because its listener
     * methods are empty.
     */
    public void loadBannerAd() {
        MobileAds.initialize(this, Greyhound::onSdkInitialized);
        BannerAdView mAdView = findViewById(R.id.adViewYnd);
        mAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 x 60 dp, narrowed to the screen width, not the AdMob banner's width.
        mAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
// Создание объекта таргетирования рекламы.
        final AdRequest adRequest = new AdRequest.Builder().build();

// Регистрация слушателя для отслеживания событий, происходящих в баннере.
        mAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Этот метод вызывается, когда объявление загружено.
            }

            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError error) {
                // Этот метод вызывается, когда в процессе загрузки или показа объявления произошла ошибка.
            }

            @Override
            public void onAdClicked() {
                // Этот метод вызывается при нажатии на объявление.
            }

            @Override
            public void onLeftApplication() {
                // Этот метод вызывается, когда пользователь собирается открыть другое приложение
                // в ответ на нажатие на объявление. Например, вызов этого метода происходит, когда
                // пользователь нажал на объявление и выбрал в качестве обработчика нажатий веб-браузер.
            }

            @Override
            public void onReturnedToApplication() {
                // Этот метод вызывается, когда пользователь вернулся в приложение после того,
                // как в результате нажатия на объявление открылось другое приложение.
            }

            @Override
            public void onImpression(final ImpressionData impressionData) {
                // Этот метод вызывается при регистрации показа рекламы в интерфейсе.
            }
        });

// Загрузка объявления.

        mAdView.loadAd(adRequest);
    }


    /**
     * These are lint-only suppressions and have no effect at run time.
     */
    @SuppressLint({"MissingPermission", "WrongViewCast"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.greyhound);
        loadBannerAd();

        // The test device list is set before any AdMob request is made. The first request is sent
        // only later, from the posted setupAdView.
        com.google.android.gms.ads.MobileAds.initialize(this, Greyhound::onAdsInitialized);
        List<String> testDeviceIds = Collections.singletonList("ABC-DEF012345");
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        loadBannerAd();

        adContainer = findViewById(R.id.ap_adViewContainer);

        // post delays setupAdView until after onCreate returns, which gives the container a chance
        // to be laid out. If its width is still 0, createAdSize falls back to the screen width.
        adContainer.post(this::setupAdView);

        ImageView IV1 = findViewById(R.id.IV1);
        ImageView IV2 = findViewById(R.id.IV2);
        ImageView IV3 = findViewById(R.id.IV3);


        // Load the photos into the image views.
        t_2.p(this)
                .k("https://sun9-36.userapi.com/impg/zCyTrpF8OhC3RwsuY9-GgCds4AK9sf8WvNlhNw/OF3oCQoxNCI.jpg?size=1000x750&quality=95&sign=a4ea2709880ee0b6220d7063e4166ffe&type=album")
                .b(R.drawable.image_placeholder)
                .g(R.drawable.image_placeholder)
                .d(IV1);




        t_2.p(this)
                .k("https://sun9-70.userapi.com/impg/79wVA9wxWaGrNC7kJbg_1YH-muKAcLQ3_i-zZw/bmlZPGKhCgU.jpg?size=1000x750&quality=95&sign=31c590f9e32d82c8836a3d7ab444bf26&type=album")
                .b(R.drawable.image_placeholder)
                .g(R.drawable.image_placeholder)
                .d(IV2);



        t_2.p(this)
                .k("https://sun9-64.userapi.com/impg/WQnc6YfxaXY7pIrrh5L1P27YffJOXB53w5bp1Q/uSH7bHa4Ci8.jpg?size=1000x750&quality=95&sign=402d79aa8b04626ee81875cba1fdd7b4&type=album")
                .b(R.drawable.image_placeholder)
                .g(R.drawable.image_placeholder)
                .d(IV3);





    }



    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is null until the posted setupAdView runs, so lifecycle callbacks can arrive
        // before the ad view exists.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // Here the ad view is handled after super.onResume(). In onPause it is handled before
        // super.onPause().
        if (adView != null) {
            adView.resume();
        }
    }


}
