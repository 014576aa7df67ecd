/*
 * Builds a second detail screen with the same banner setup as the previous one, differing only in
 * its layout and pictures. onCreate inflates activity_ba64, registers a test device with the
 * Google Mobile Ads SDK and loads the Yandex banner into bannerAdView. Once the adView container
 * has been laid out, it adds an ads.BannerView sized to it, and a failed BannerView load falls
 * back to reloading the Yandex banner. Seven ImageViews are filled by Picasso, and the lifecycle
 * overrides pause, resume and destroy the BannerView when it exists.
 */
package syvirex.tank.USSR.Armor;

import ads.BannerSize;
import ads.BannerView;
import ads.RewardedAdLoadError;
import ads.TestDeviceConfiguration;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Collections;

import com.squareup.picasso.Picasso;

import syvirex.tank.R;

public class BA64 extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Assigned in onCreate before the posted Runnable runs. Both computeAdSize and loadAdMobBanner
     * read it, so they must not run earlier.
     */
    private FrameLayout bannerContainer;
    /**
     * Null until loadAdMobBanner creates the banner, hence the null checks in onPause, onResume
     * and onDestroy. The Yandex view is a separate local variable.
     */
    private BannerView adView;

    /**
     * Chooses the banner width from the container's measured width in dp, so the banner matches
     * its slot.
     */
    private BannerSize computeAdSize() {
        // Определяем ширину текущей рекламы
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = bannerContainer.getWidth();

        // Если родительский элемент еще не получил размеры в layout, мы используем полную ширину.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast drops the fraction after converting to dp. For example, a 720 px container at
        // density 2.0 gives exactly 360 dp, and 1080 px at 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);
        return BannerSize.forWidth(this, adWidth);
    }

    private static void onSdkInitialized() {

    }

    private static void onAdMobInitialized(InitializationStatus initializationListener) {

    }

    /**
     * Creates, attaches, sizes and loads the BannerView. It is reached only through the posted
     * Runnable, so the container width is known by the time computeAdSize runs.
     */
    private void loadAdMobBanner() {

        // Создаем рекламу AdMob
        adView = new BannerView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        // Removing old children first keeps a single banner in the container if this runs more
        // than once.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
        adView.setAdListener(new ads.BannerListener() {
            @Override
            public void onAdFailedToLoad(@NonNull RewardedAdLoadError loadAdError) {
                // On failure, the Yandex banner in bannerAdView is requested again, with the SDK
                // initialization repeated as part of that call.
                loadYandexBanner();
            }
        });
        BannerSize adSize = computeAdSize();
        // Setting the size before loadAd is what lets the request use it.
        adView.setAdSize(adSize);
        // Создаем загрузчик рекламы … адаптивной рекламы для настройки ширины встроенного элемента, взятой из FrameLayout. В принципе, он использует
        // все доступное пространство
        ads.BannerRequest adRequest =
                new ads.BannerRequest.Builder()
                        .build();
        adView.loadAd(adRequest);
    }
    /**
     * Runs once from onCreate and again on each BannerView load failure. Every run reconfigures
     * the same bannerAdView and sends a new request.
     */
    public void loadYandexBanner() {
        MobileAds.initialize(this, BA64::onSdkInitialized);
        com.yandex.mobile.ads.banner.BannerAdView adView = findViewById(R.id.bannerAdView);
        adView.setAdUnitId("R-M-0000000-1");
        // A sticky size that follows the display width in dp.
        DisplayMetrics yandexMetrics = getResources().getDisplayMetrics();
        // For example, 1440 px at density 3.5 gives 411.4, truncated to 411 dp. This uses the
        // display width, not the container width.
        int yandexAdWidth = (int) (yandexMetrics.widthPixels / yandexMetrics.density);
        adView.setAdSize(com.yandex.mobile.ads.banner.BannerAdSize.stickySize(this, yandexAdWidth));

        final com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();

        // None of these callbacks act, so a failed, clicked or shown Yandex banner triggers
        // nothing further.
        adView.setBannerAdEventListener(new com.yandex.mobile.ads.banner.BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Рекламное объявление загружено.
            }

            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError error) {
            }

            @Override
            public void onAdClicked() {
                // Обнаружено нажатие на рекламное объявление.
            }

            @Override
            public void onLeftApplication() {
                // Пользователь покинул приложение.
            }

            @Override
            public void onReturnedToApplication() {
                // Пользователь вернулся в приложение.
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
                // Получены данные мониторинга эффективности показов.
            }

        });
        // The unit id, size and listener are all configured before the request is sent.
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ba64);
//АДМОБ
        com.google.android.gms.ads.MobileAds.initialize(
                this,
                BA64::onAdMobInitialized);
        // Для модерации во время тестирования:
        TestDeviceConfiguration requestConfiguration =
                new TestDeviceConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();
        // This configuration is global to the Google Mobile Ads SDK and applies to later requests
        // such as the one in loadAdMobBanner.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        //ЯНДЕКС
        loadYandexBanner();
        final BA64 activity = this;
        // Must be set before the post below, because the Runnable uses it indirectly through
        // loadAdMobBanner.
        bannerContainer = findViewById(R.id.adView);
        // Start loading ads here...
        bannerContainer.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until after onCreate, so the container has usually been
                // measured. If its width is still 0, the full screen width is used.
                activity.loadAdMobBanner();
            }
        });
//КАРТИНКИ
        ImageView imageView77 = findViewById(R.id.imageView77);
        ImageView imageView78 = findViewById(R.id.imageView78);
        ImageView imageView79 = findViewById(R.id.imageView79);
        ImageView imageView80 = findViewById(R.id.imageView80);
        ImageView imageView81 = findViewById(R.id.imageView81);
        ImageView imageView82 = findViewById(R.id.imageView82);
        ImageView imageView83 = findViewById(R.id.imageView83);

        // While loading and after a failure, Picasso keeps grafoff in the view, so each of the
        // seven views shows either its picture or grafoff.
        Picasso.with(this).load("https://sun9-47.userapi.com/c856028/v856028144/237364/3_cmBJWxwnE.jpg").placeholder(R.drawable.grafoff).error(R.drawable.grafoff).into(imageView77);
        Picasso.with(this).load("https://sun9-22.userapi.com/c856028/v856028144/23736d/0w3d1i9AQz8.jpg").placeholder(R.drawable.grafoff).error(R.drawable.grafoff).into(imageView78);
        Picasso.with(this).load("https://sun9-11.userapi.com/c856028/v856028144/237376/B97yHzD80xw.jpg").placeholder(R.drawable.grafoff).error(R.drawable.grafoff).into(imageView79);
        Picasso.with(this).load("https://sun9-67.userapi.com/c856028/v856028144/23737f/oQKPC7nvUKs.jpg").placeholder(R.drawable.grafoff).error(R.drawable.grafoff).into(imageView80);
        Picasso.with(this).load("https://sun9-28.userapi.com/c856028/v856028144/237388/mYlXcqhZrW4.jpg").placeholder(R.drawable.grafoff).error(R.drawable.grafoff).into(imageView81);
        Picasso.with(this).load("https://sun9-26.userapi.com/c856028/v856028144/237391/1_bpq2vWVsE.jpg").placeholder(R.drawable.grafoff).error(R.drawable.grafoff).into(imageView82);
        Picasso.with(this).load("https://sun9-57.userapi.com/c856028/v856028144/23739a/A5tXsKSOOFo.jpg").placeholder(R.drawable.grafoff).error(R.drawable.grafoff).into(imageView83);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Frees the BannerView before the activity finishes its own destruction.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before super.onPause and resumed after super.onResume, so it
            // runs only in the foreground.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
