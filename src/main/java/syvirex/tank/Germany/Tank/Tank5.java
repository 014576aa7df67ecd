/*
 * Displays six images and a banner ad through both the Google Mobile Ads and Yandex Mobile Ads
 * libraries. onCreate inflates layout a5, starts the Google SDK with a test-device configuration
 * and loads the Yandex banner in banner_ad_view at once. Then it posts setupAdView, which places a
 * Google AdView in ad_container, sizes it from the container's width and loads it. A failed Google
 * load calls loadYandexBanner again. adView is written only by that posted runnable, so the
 * lifecycle overrides guard against null.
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

public class Tank5 extends AppCompatActivity {
    /**
     * Null from creation until setupAdView runs after onCreate returns; onPause, onResume and
     * onDestroy skip it while null.
     */
    private AdView adView;
    /**
     * The container that setupAdView clears and fills, and whose width computeAdSize reads; set in
     * onCreate right before the post, so the runnable always sees it assigned.
     */
    private FrameLayout adContainer;


    /**
     * Returns an anchored adaptive size for the container's width in dp; e.g. a 720 px container
     * at density 2.0 gives 360 dp, and a width of 0 is replaced by the display's widthPixels
     * before dividing.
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
        // Casting truncates, so 1080 px / 2.625 = 411.43 becomes 411 dp, never rounding up past
        // the available width.
        int adWidth = (int) (adWidthPixels / density);

        // Возвращаем адаптивный баннер под ширину устройства
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Called once per onCreate via adContainer.post; clearing the container first leaves exactly
     * one child, this AdView.
     */
    private void setupAdView() {
        // 1) Создаём AdView programmatically
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // 2) Кладём его в контейнер
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // The listener must be set before loadAd to hear that request's failure; it then reloads
        // the Yandex banner, which onCreate has already requested once.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                 loadYandexBanner();
            }
        });
        // 3) Вычисляем и применяем размер
        AdSize adSize = computeAdSize();
        // Size is fixed before loadAd; the request is built with default options, and the
        // test-device configuration from onCreate applies to it.
        adView.setAdSize(adSize);

        // 4) Строим запрос и загружаем
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Sets up and loads banner_ad_view with the Yandex SDK; public, and reached from onCreate and
     * from the Google failure callback, each time re-running initialize and swapping in a fresh
     * listener and request. It depends on setContentView having run, since banner_ad_view is
     * looked up here.
     */
    public void loadYandexBanner() {


        MobileAds.initialize(this, Tank5::onMobileAdsInitialized);
        final BannerAdView bannerAdView = findViewById(R.id.banner_ad_view);
        bannerAdView.setAdUnitId("R-M-0000000-0");
        // Width is the screen width in dp capped at 728, height 60: a 411 dp phone gets 411 x 60,
        // an 800 dp tablet gets 728 x 60.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

// Создайте объект AdRequest.
        final AdRequest adRequest = new AdRequest.Builder().build();
        // All six callbacks have empty bodies, so no Yandex event alters state or triggers another
        // load.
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
     * Satisfies the Yandex initializer's callback parameter and does nothing; nothing is sequenced
     * on its completion.
     */
    private static void onMobileAdsInitialized() {
    }
    /**
     * Satisfies the Google initializer's callback parameter; the InitializationStatus is
     * discarded.
     */
    private static void onInitializationComplete(InitializationStatus status) {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the view tree that the later findViewById calls, including the one in
        // loadYandexBanner, depend on.
        setContentView(R.layout.a5);

        com.google.android.gms.ads.MobileAds.initialize(this, Tank5::onInitializationComplete);
        // Applied globally to Google requests made afterwards, so the request built in the posted
        // setupAdView picks it up.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        // The Yandex load starts here unconditionally, before the Google banner exists; a Google
        // failure later adds a second load.
        loadYandexBanner();
        // 1) Находим контейнер из XML
        adContainer = findViewById(R.id.ad_container);

        // 2) После первого layout-pass (когда контейнер уже знает свою ширину) делаем setup
        adContainer.post(this::setupAdView);
        // Looked up in order one to six, and each is passed to d in the chain with the URL of the
        // same position.
        ImageView imageView = findViewById(R.id.tank5_image_view);
        ImageView imageView2 = findViewById(R.id.tank5_image_view2);
        ImageView imageView3 = findViewById(R.id.tank5_image_view3);
        ImageView imageView4 = findViewById(R.id.tank5_image_view4);
        ImageView imageView5 = findViewById(R.id.tank5_image_view5);
        ImageView imageView6 = findViewById(R.id.tank5_image_view6);
        // Each view is paired with its own image, in order, and all six share resource R.drawable.german_tank_placeholder
        // in b and g.
        t_2.p(this).k
                ("https://pp.userapi.com/c846219/v846219163/1e243b/k1fnu6vqqD4.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView);
        t_2.p(this).k
                ("https://pp.userapi.com/c846219/v846219163/1e2444/hLy7SJhVLPg.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView2);
        t_2.p(this).k
                ("https://pp.userapi.com/c846219/v846219163/1e244d/-WQ2j2chy1A.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView3);
        t_2.p(this).k
                ("https://pp.userapi.com/c846219/v846219163/1e2456/8Xf-CJgYYiw.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView4);
        t_2.p(this).k
                ("https://pp.userapi.com/c846219/v846219163/1e245f/L5jdmwsicJg.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView5);
        t_2.p(this).k
                ("https://pp.userapi.com/c846219/v846219163/1e2468/4DfdNxODHfU.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView6);

    }

    /**
     * Destroys the Google AdView, if created, before super.onDestroy; the Yandex view is left to
     * the layout.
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
     * Pause happens before super.onPause and resume after super.onResume, keeping the AdView
     * paused for the whole time the activity is not resumed.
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
