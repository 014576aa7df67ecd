/*
 * Presents six images and a banner ad with both the Google Mobile Ads and Yandex Mobile Ads
 * libraries. onCreate sets layout a7, starts the Google SDK with a test-device setting and
 * immediately loads the Yandex banner in banner_ad_view. Next it posts setupAdView, which puts a
 * Google AdView in ad_container, sizes it from the container width and loads it. A Google load
 * failure calls loadYandexBanner again. adView gets its value only in the posted runnable, so
 * lifecycle overrides check it for null.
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

public class Tank7 extends AppCompatActivity {
    /**
     * Left null until setupAdView runs after onCreate, which is why every lifecycle override tests
     * it before calling into it.
     */
    private AdView adView;
    /**
     * Assigned in onCreate ahead of the post; setupAdView fills it and computeAdSize measures it,
     * so both rely on that ordering.
     */
    private FrameLayout adContainer;


    /**
     * Divides the container's pixel width by screen density to get dp for an anchored adaptive
     * size; e.g. 1080 px at 3.0 gives 360 dp. If the container measures 0 px, screen widthPixels
     * replaces it first.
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
        // The cast drops the fractional part, so 1080 / 2.625 = 411.43 becomes 411 dp, not rounded
        // up.
        int adWidth = (int) (adWidthPixels / density);

        // Возвращаем адаптивный баннер под ширину устройства
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Executed once per onCreate from adContainer.post; clearing the container first means it
     * holds only the new AdView.
     */
    private void setupAdView() {
        // 1) Создаём AdView programmatically
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // 2) Кладём его в контейнер
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // Set before loadAd so that request's failure reaches this handler, which loads the Yandex
        // banner again after the load onCreate already started.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                 loadYandexBanner();
            }
        });
        // 3) Вычисляем и применяем размер
        AdSize adSize = computeAdSize();
        // Applied before loadAd; the request then goes out with default options under the
        // configuration set in onCreate.
        adView.setAdSize(adSize);

        // 4) Строим запрос и загружаем
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Initializes the Yandex SDK, configures banner_ad_view and starts its load; called from
     * onCreate and from the Google failure handler, and every call re-initializes and installs a
     * new listener and request on the same view. The view lookup needs setContentView to have run.
     */
    public void loadYandexBanner() {


        MobileAds.initialize(this, Tank7::onMobileAdsInitialized);
        final BannerAdView bannerAdView = findViewById(R.id.banner_ad_view);
        bannerAdView.setAdUnitId("R-M-0000000-0");
        // Fixed 60 dp high, with width equal to the screen width in dp but never above 728: 360 dp
        // gives 360 x 60, 1024 dp gives 728 x 60.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

// Создайте объект AdRequest.
        final AdRequest adRequest = new AdRequest.Builder().build();
        // All listener methods are empty, so Yandex loads, errors, clicks and impressions have no
        // effect on this activity.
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
     * Empty completion handler required by the Yandex initializer; loading does not wait on it.
     */
    private static void onMobileAdsInitialized() {
    }
    /**
     * Empty completion handler required by the Google initializer; the passed status is ignored.
     */
    private static void onInitializationComplete(InitializationStatus status) {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precedes every findViewById, including the banner lookup inside loadYandexBanner.
        setContentView(R.layout.a7);

        com.google.android.gms.ads.MobileAds.initialize(this, Tank7::onInitializationComplete);
        // Affects Google requests built afterwards, which covers setupAdView because it only runs
        // later from the post.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        // The Yandex banner is requested now, whatever the Google banner does later; a Google
        // failure triggers a repeat.
        loadYandexBanner();
        // 1) Находим контейнер из XML
        adContainer = findViewById(R.id.ad_container);

        // 2) После первого layout-pass (когда контейнер уже знает свою ширину) делаем setup
        adContainer.post(this::setupAdView);
        // Six lookups in order; the view at each position is passed to d in the chain carrying the
        // URL at the same position.
        ImageView imageView = findViewById(R.id.tank7_image_view);
        ImageView imageView2 = findViewById(R.id.tank7_image_view2);
        ImageView imageView3 = findViewById(R.id.tank7_image_view3);
        ImageView imageView4 = findViewById(R.id.tank7_image_view4);
        ImageView imageView5 = findViewById(R.id.tank7_image_view5);
        ImageView imageView6 = findViewById(R.id.tank7_image_view6);
        // This page passes R.drawable.german_tank7_placeholder to b and g, not R.drawable.german_tank_placeholder as the other pages do.
        t_2.p(this).k
                ("https://pp.userapi.com/c851124/v851124737/fe151/CThNspODiYQ.jpg")
                .b(R.drawable.german_tank7_placeholder).g
                        (R.drawable.german_tank7_placeholder).d(imageView);
        t_2.p(this).k
                ("https://pp.userapi.com/c851124/v851124737/fe15a/ZYCf4s7cUII.jpg")
                .b(R.drawable.german_tank7_placeholder).g
                        (R.drawable.german_tank7_placeholder).d(imageView2);
        t_2.p(this).k
                ("https://pp.userapi.com/c851124/v851124737/fe163/KVLyBG7z0Ns.jpg")
                .b(R.drawable.german_tank7_placeholder).g
                        (R.drawable.german_tank7_placeholder).d(imageView3);
        t_2.p(this).k
                ("https://pp.userapi.com/c851124/v851124737/fe16c/DshLZKwJo_M.jpg")
                .b(R.drawable.german_tank7_placeholder).g
                        (R.drawable.german_tank7_placeholder).d(imageView4);
        t_2.p(this).k
                ("https://pp.userapi.com/c851124/v851124737/fe175/WxhGVzLyiWw.jpg")
                .b(R.drawable.german_tank7_placeholder).g
                        (R.drawable.german_tank7_placeholder).d(imageView5);
        t_2.p(this).k
                ("https://pp.userapi.com/c851124/v851124737/fe17e/Pf-uwG-EnJE.jpg")
                .b(R.drawable.german_tank7_placeholder).g
                        (R.drawable.german_tank7_placeholder).d(imageView6);

    }

    /**
     * Releases the Google AdView, when present, before super.onDestroy; the Yandex banner view is
     * not handled here.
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
     * Paused before super.onPause and resumed after super.onResume, so the AdView is never active
     * while the activity is paused.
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
