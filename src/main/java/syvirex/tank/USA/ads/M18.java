package syvirex.tank.USA.ads;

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
 * Screen with five photos and two banners: an AdMob banner built in code inside
 * ap_adViewContainer, and a Yandex banner declared in the layout as adViewYnd.
 */
public class M18 extends AppCompatActivity {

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

        // Pixels to dp, truncated toward zero. For example, 1080 px at density 2.625 gives 411.4,
        // so the result is 411 dp.
        final int adWidth = (int) (adWidthPixels / density);
        // Banner size for the given width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Callback for the Yandex SDK initialization. The banner request does not wait for it.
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
        // each call builds a new one.
        final AdSize adSize = createAdSize();
        adView.setAdSize(adSize);

        final com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Runs from onCreate and again on every AdMob load failure. Each run re-initializes the Yandex
     * SDK and sends a new request on the same adViewYnd view. Yandex failures are not retried,
     * because its listener methods are empty.
     */
    public void loadBannerAd() {
        MobileAds.initialize(this, M18::onSdkInitialized);
        BannerAdView mAdView = findViewById(R.id.adViewYnd);
        mAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 x 60 dp, narrowed to the screen width.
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

        setContentView(R.layout.m18);


        // The test device list is set before any AdMob request. The first request is sent only
        // from the posted setupAdView.
        com.google.android.gms.ads.MobileAds.initialize(this, M18::onAdsInitialized);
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

        // These ids are literal ints rather than R.id fields. Each must resolve to an ImageView in
        // R.layout.m18.
        ImageView IV1 = findViewById(R.id.m18_iv1);
        ImageView IV2 = findViewById(R.id.m18_iv2);
        ImageView IV3 = findViewById(R.id.m18_iv3);
        ImageView IV4 = findViewById(R.id.m18_iv4);
        ImageView IV5 = findViewById(R.id.m18_iv5);

        // Load the photos into the image views.
        t_2.p(this)
                .k("https://pp.userapi.com/c848732/v848732248/185870/uFZd65TxNE8.jpg")
                .b(R.drawable.pic_italy_1)
                .g(R.drawable.pic_italy_1)
                .d(IV1);


        t_2.p(this)
                .k("https://pp.userapi.com/c848732/v848732248/185879/q4ZMf4snoA8.jpg")
                .b(R.drawable.pic_italy_1)
                .g(R.drawable.pic_italy_1)
                .d(IV2);


        t_2.p(this)
                .k("https://pp.userapi.com/c848732/v848732248/185882/_YxiY2vAeE8.jpg")
                .b(R.drawable.pic_italy_1)
                .g(R.drawable.pic_italy_1)
                .d(IV3);

        t_2.p(this)
                .k("https://pp.userapi.com/c848732/v848732248/18588b/yNxLGb2ykto.jpg")
                .b(R.drawable.pic_italy_1)
                .g(R.drawable.pic_italy_1)
                .d(IV4);

        t_2.p(this)
                .k("https://pp.userapi.com/c848732/v848732248/185894/q7MHKK7nAoY.jpg")
                .b(R.drawable.pic_italy_1)
                .g(R.drawable.pic_italy_1)
                .d(IV5);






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
