/*
 * Shows nine images plus a banner ad, backed by both the Google Mobile Ads and Yandex Mobile Ads
 * libraries. onCreate inflates layout a6, starts the Google SDK with a test-device list and loads
 * the Yandex banner straight away. It then posts setupAdView, which adds a Google AdView to
 * ad_container, sizes it from the container's dp width and loads it. When that Google load fails,
 * its listener calls loadYandexBanner once more. Only the posted runnable assigns adView, so
 * pause, resume and destroy each test it for null.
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

public class Tank6 extends AppCompatActivity {
    /**
     * Created inside setupAdView only, so any lifecycle call arriving before the posted runnable
     * runs finds null here.
     */
    private AdView adView;
    /**
     * Set from ad_container in onCreate before the post; setupAdView and computeAdSize both
     * dereference it and would throw if run earlier.
     */
    private FrameLayout adContainer;


    /**
     * Gives the Google SDK an anchored adaptive banner for the current orientation at the
     * container's dp width; e.g. 1440 px at density 3.5 gives 411.4, so 411 dp. If the container
     * still measures 0 px, the full screen width in pixels is used.
     */
    private AdSize computeAdSize() {
        // Получаем реальную ширину — если вдруг ещё не прогрузилась, берём ширину всего экрана
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.density;

        // getWidth returns an int that widens to float here, so the later division keeps its
        // fraction until the final cast.
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = metrics.widthPixels;
        }
        // Truncation means 1080 / 2.625 = 411.43 yields 411, never 412, so the request stays
        // within the measured width.
        int adWidth = (int) (adWidthPixels / density);

        // Возвращаем адаптивный баннер под ширину устройства
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Runs once per onCreate from the posted runnable; removeAllViews discards any earlier child
     * so the container ends up holding just this AdView.
     */
    private void setupAdView() {
        // 1) Создаём AdView programmatically
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // 2) Кладём его в контейнер
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // Attached before loadAd so that request's failure is delivered here; the handler reloads
        // the Yandex banner, which onCreate has already loaded once.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                 loadYandexBanner();
            }
        });
        // 3) Вычисляем и применяем размер
        AdSize adSize = computeAdSize();
        // The size must be in place before loadAd; computeAdSize runs at this point, after
        // onCreate, so the container may already report its width.
        adView.setAdSize(adSize);

        // 4) Строим запрос и загружаем
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        // Uses a default request; the test-device configuration set in onCreate applies because it
        // was set before this request was built.
        adView.loadAd(adRequest);
    }

    /**
     * Initializes the Yandex SDK, sets unit and size on banner_ad_view and loads it; public and
     * used both by onCreate and the Google failure path, so each call re-initializes and replaces
     * the listener and request on the same view. It requires the layout already set, since it
     * looks up banner_ad_view itself.
     */
    public void loadYandexBanner() {


        MobileAds.initialize(this, Tank6::onMobileAdsInitialized);
        final BannerAdView bannerAdView = findViewById(R.id.banner_ad_view);
        bannerAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 x 60, narrowed to the screen width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

// Создайте объект AdRequest.
        final AdRequest adRequest = new AdRequest.Builder().build();
        // Every callback is empty, so the outcome of the Yandex load is not observed and no retry
        // follows a failure.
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
     * No-op completion handler for the Yandex initializer; the banner load does not wait for it.
     */
    private static void onMobileAdsInitialized() {
    }
    /**
     * No-op completion handler for the Google initializer; the status is unused.
     */
    private static void onInitializationComplete(InitializationStatus status) {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById, including the lookup inside loadYandexBanner two steps
        // later.
        setContentView(R.layout.a6);

        com.google.android.gms.ads.MobileAds.initialize(this, Tank6::onInitializationComplete);
        // A global Google setting that affects requests built afterwards, which covers setupAdView
        // since it runs later from the post.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        // Starts the Yandex load at once and independently of the Google banner; a Google failure
        // causes a second call.
        loadYandexBanner();
        // 1) Находим контейнер из XML
        adContainer = findViewById(R.id.ad_container);

        // 2) После первого layout-pass (когда контейнер уже знает свою ширину) делаем setup
        adContainer.post(this::setupAdView);
        // Nine lookups in order one to nine; each view is passed to d in the chain whose URL sits
        // at the same position.
        ImageView imageView = findViewById(R.id.tank6_image_view);
        ImageView imageView2 = findViewById(R.id.tank6_image_view2);
        ImageView imageView3 = findViewById(R.id.tank6_image_view3);
        ImageView imageView4 = findViewById(R.id.tank6_image_view4);
        ImageView imageView5 = findViewById(R.id.tank6_image_view5);
        ImageView imageView6 = findViewById(R.id.tank6_image_view6);
        ImageView imageView7 = findViewById(R.id.tank6_image_view7);
        ImageView imageView8 = findViewById(R.id.tank6_image_view8);
        ImageView imageView9 = findViewById(R.id.tank6_image_view9);
        // Each of the nine views gets one image, in order, and all share resource R.drawable.german_tank_placeholder in b
        // and g.
        t_2.p(this).k
                ("https://pp.userapi.com/c854524/v854524737/25ffe/ZPXCBqyv3S0.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView);
        t_2.p(this).k
                ("https://pp.userapi.com/c854524/v854524737/26007/h1ytJYtMdDo.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView2);
        t_2.p(this).k
                ("https://pp.userapi.com/c854524/v854524737/26010/L8aRzMl-oAo.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView3);
        t_2.p(this).k
                ("https://pp.userapi.com/c854524/v854524737/26019/kIe1Br1tXhM.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView4);
        t_2.p(this).k
                ("https://pp.userapi.com/c854524/v854524737/26022/A11QiYXE6NU.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView5);
        t_2.p(this).k
                ("https://pp.userapi.com/c854524/v854524737/2602b/5UczrwVJ3zQ.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView6);
        t_2.p(this).k
                ("https://pp.userapi.com/c854524/v854524737/26034/xFD1XnVt558.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView7);
        t_2.p(this).k
                ("https://pp.userapi.com/c854524/v854524737/2603d/RN3FzAIWE2I.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView8);
        t_2.p(this).k
                ("https://pp.userapi.com/c854524/v854524737/26046/l7TVOY7LBNU.jpg")
                .b(R.drawable.german_tank_placeholder).g
                        (R.drawable.german_tank_placeholder).d(imageView9);
    }

    /**
     * Destroys the Google AdView, if created, before super.onDestroy; no lifecycle method touches
     * the Yandex view.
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
     * Paused before super.onPause and resumed after super.onResume, the two steps in mirror order.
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
