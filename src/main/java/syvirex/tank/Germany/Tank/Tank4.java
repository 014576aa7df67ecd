/*
 * Shows a page of four images with a banner ad, using both the Google Mobile Ads and the Yandex
 * Mobile Ads libraries. onCreate sets the layout, starts the Google SDK with a test-device
 * configuration and loads the Yandex banner into banner_ad_view straight away. It then posts
 * setupAdView, which builds a Google AdView inside ad_container, sizes it with computeAdSize and
 * loads it. If that AdView fails, loadYandexBanner runs again. The adView field is set only inside
 * the posted runnable, so each lifecycle method checks it for null first.
 */
package syvirex.tank.Germany.Tank;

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

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import s2.t_2;
import syvirex.tank.R;

public class Tank4 extends AppCompatActivity {
    /**
     * Google banner built by setupAdView; it stays null until the posted runnable has run, so
     * pause, resume and destroy must tolerate null.
     */
    private AdView adView;
    /**
     * Assigned in onCreate just before setupAdView is posted; both setupAdView and computeAdSize
     * read it, so neither may run before that assignment.
     */
    private FrameLayout adContainer;


    /**
     * Converts the container's pixel width to dp for the anchored adaptive size; e.g. 1080 px at
     * density 2.625 gives 1080 / 2.625 = 411.4, which becomes 411 dp, and a container still
     * reporting 0 px falls back to the screen's widthPixels.
     */
    private AdSize computeAdSize() {
        // Получаем реальную ширину — если вдруг ещё не прогрузилась, берём ширину всего экрана
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.density;

        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = metrics.widthPixels;
        }
        // The int cast truncates toward zero, so a fractional dp is dropped and the requested
        // width never exceeds the measured space.
        int adWidth = (int) (adWidthPixels / density);

        // Возвращаем адаптивный баннер под ширину устройства
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Runs once per onCreate through post; removeAllViews first, so afterwards the container holds
     * this AdView and nothing else.
     */
    private void setupAdView() {
        // 1) Создаём AdView programmatically
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // 2) Кладём его в контейнер
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // Registered before loadAd so a failure of that request reaches it; on failure the Yandex
        // banner view, already loaded once from onCreate, is configured and loaded again.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                 loadYandexBanner();
            }
        });
        // 3) Вычисляем и применяем размер
        AdSize adSize = computeAdSize();
        // The size is applied before loadAd, and computeAdSize can read the container's width
        // because the runnable runs after onCreate has finished.
        adView.setAdSize(adSize);

        // 4) Строим запрос и загружаем
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Initializes the Yandex SDK, configures banner_ad_view and starts a load; called from
     * onCreate and from the Google failure listener, and each call repeats initialize and replaces
     * the listener on the same view. It needs setContentView done first, or findViewById returns
     * null and setAdUnitId throws.
     */
    public void loadYandexBanner() {


        MobileAds.initialize(this, Tank4::onMobileAdsInitialized);
        final BannerAdView bannerAdView = findViewById(R.id.banner_ad_view);
        bannerAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 x 60, narrowed to the screen width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

// Создайте объект AdRequest.
        final AdRequest adRequest = new AdRequest.Builder().build();
        // Every callback here is empty, so Yandex load results, failures, clicks and impressions
        // change nothing in this activity.
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener(){ @Override public void onAdLoaded() {} @Override public void onAdFailedToLoad(@NonNull final AdRequestError adRequestError) {} @Override public void onAdClicked() {}

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onReturnedToApplication() {

            }

            @Override public void onImpression(@Nullable final ImpressionData impressionData) {}});

// Загрузите объявление.
        bannerAdView.loadAd(adRequest);


    }

    /**
     * Empty completion callback for the Yandex initializer; loadAd does not wait for it.
     */
    private static void onMobileAdsInitialized() {
    }
    /**
     * Empty completion callback for the Google initializer; the status is ignored and setupAdView
     * does not wait for it.
     */
    private static void onInitializationComplete(InitializationStatus status) {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById, including the one inside loadYandexBanner two
        // statements later.
        setContentView(R.layout.a4);

        com.google.android.gms.ads.MobileAds.initialize(this, Tank4::onInitializationComplete);
        // The test-device list affects Google requests built after it, which includes the one in
        // setupAdView since that runs later from the posted runnable.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        // Requested immediately and regardless of the Google result, so the Yandex banner is
        // loaded at least once per onCreate.
        loadYandexBanner();
        // 1) Находим контейнер из XML
        adContainer = findViewById(R.id.ad_container);

        // 2) После первого layout-pass (когда контейнер уже знает свою ширину) делаем setup
        adContainer.post(this::setupAdView);
        ImageView imageView = findViewById(R.id.tank4_image_view);
        ImageView imageView2 = findViewById(R.id.tank4_image_view2);
        ImageView imageView3 = findViewById(R.id.tank4_image_view3);
        ImageView imageView4 = findViewById(R.id.tank4_image_view4);
        // Each of the four views gets one chain, URL to k, the same placeholder resource to b and
        // g, and the view to d, paired in order.
        t_2.p(this).k
                ("https://pp.userapi.com/c855336/v855336476/235e5/FW5wSFlBURU.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView);
        t_2.p(this).k
                ("https://pp.userapi.com/c855336/v855336476/235ee/UYc7JclhpRY.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView2);
        t_2.p(this).k
                ("https://pp.userapi.com/c855336/v855336476/235f7/IzHdGmIJJbs.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView3);
        t_2.p(this).k
                ("https://pp.userapi.com/c855336/v855336476/23600/Gt2EFV2Rr8Q.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView4);
    }

    /**
     * Only the Google banner is destroyed here, before super.onDestroy; the Yandex banner view is
     * not touched by any lifecycle method.
     */
    @Override
    public void onDestroy() {
        // корректно уничтожаем баннер
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses before super.onPause, while onResume resumes after super.onResume, so the two calls
     * mirror each other around the framework step.
     */
    @Override
    public void onPause() {
        // ставим баннер на паузу
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // возобновляем баннер
        if (adView != null) {
            adView.resume();
        }
    }




}
