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
 * Screen with six photos and two banners: an AdMob banner built in code inside ap_adViewContainer,
 * and a Yandex banner declared in the layout as adViewYnd.
 */
public class ScoutCar extends AppCompatActivity {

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

        // Pixels to dp, truncated toward zero. For example, 1440 px at density 3.5 gives 411.4, so
        // the result is 411 dp.
        final int adWidth = (int) (adWidthPixels / density);
        // Banner size for the given width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Callback for the Yandex SDK initialization. The banner request in loadBannerAd is sent
     * without waiting for it.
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

        // The size must be set before loadAd. AdMob allows setAdSize only once per AdView, and
        // every call here creates a new one.
        final AdSize adSize = createAdSize();
        adView.setAdSize(adSize);

        final com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Runs once from onCreate and again on every AdMob load failure. Each run re-initializes the
     * Yandex SDK, reconfigures the same adViewYnd view and sends a new request. A Yandex failure
     * triggers nothing, because its listener methods are empty.
     */
    public void loadBannerAd() {
        MobileAds.initialize(this, ScoutCar::onSdkInitialized);
        BannerAdView mAdView = findViewById(R.id.adViewYnd);
        mAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 x 60 dp, narrowed to the screen width, not the createAdSize width.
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

        setContentView(R.layout.scout_car);


        // The test device list is applied before any AdMob request. The first request is sent only
        // from the posted setupAdView.
        com.google.android.gms.ads.MobileAds.initialize(this, ScoutCar::onAdsInitialized);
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

        // Each id must name an ImageView in R.layout.scout_car. Each view gets its own photo
        // below.
        ImageView IV4 = findViewById(R.id.IV4);
        ImageView IV5 = findViewById(R.id.IV5);
        ImageView IV6 = findViewById(R.id.IV6);
        ImageView IV7 = findViewById(R.id.IV7);
        ImageView IV8 = findViewById(R.id.IV8);
        ImageView IV9 = findViewById(R.id.IV9);


        // Load the photos into the image views.
        t_2.p(this)
                .k("https://sun9-70.userapi.com/impg/yOQK3JRR2b5gk5ZUZv7OndNEidu-bbJwQvWhJg/rtYgCa_kamU.jpg?size=1000x750&quality=95&sign=e8292b7b8cbe3ef4da08556f1b4cccb1&type=album")
                .b(R.drawable.image_placeholder)
                .g(R.drawable.image_placeholder)
                .d(IV4);




        t_2.p(this)
                .k("https://sun9-72.userapi.com/impg/moN7xIDbMXVFj3g1nhjkv21XeOwppiQlFlz3VA/1Mf86EpXbLA.jpg?size=1000x750&quality=95&sign=edead4d687cb38483a28f041bbaef6fd&type=album")
                .b(R.drawable.image_placeholder)
                .g(R.drawable.image_placeholder)
                .d(IV5);



        t_2.p(this)
                .k("https://sun9-15.userapi.com/impg/wUcSX-0_LPM3pSXow5SgcT_QF4gb9Jef-hX6Gg/sJdT_dOhKdU.jpg?size=1000x750&quality=95&sign=5c1bfbb18dbb5bc5e7203369c04aea0f&type=album")
                .b(R.drawable.image_placeholder)
                .g(R.drawable.image_placeholder)
                .d(IV6);


        t_2.p(this)
                .k("https://sun9-52.userapi.com/impg/JYxh8nLhGech5RAuWd2Q5rukN6GVuuuKqRHH6A/Bg-KqtbgrEk.jpg?size=1000x750&quality=95&sign=8b0cc2fda230839391a2b0ce734d99f7&type=album")
                .b(R.drawable.image_placeholder)
                .g(R.drawable.image_placeholder)
                .d(IV7);



        t_2.p(this)
                .k("https://sun9-7.userapi.com/impg/9TUZbIn1u_JGFpmrPBfap_OF93-t4q5i3Tf2hw/Ti1MiLEpuRY.jpg?size=1000x750&quality=95&sign=0778175ae6e4923f6af0e8629c2180e5&type=album")
                .b(R.drawable.image_placeholder)
                .g(R.drawable.image_placeholder)
                .d(IV8);



        t_2.p(this)
                .k("https://sun9-70.userapi.com/impg/k_pOubv9jlvTl22Tbba9UhI_-2Oub5c8A0L3qQ/tNtvRAUNr2M.jpg?size=1000x750&quality=95&sign=ba9f8cc4484772ab7381dc2de4204608&type=album")
                .b(R.drawable.image_placeholder)
                .g(R.drawable.image_placeholder)
                .d(IV9);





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
