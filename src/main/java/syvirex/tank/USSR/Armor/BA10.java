/*
 * Builds one detail screen with two banners and a set of remote pictures. It inflates its layout
 * and starts the Google Mobile Ads SDK with a single test device id. It then loads a Yandex sticky
 * banner into bannerAdView, and after layout it fills the adView FrameLayout with an
 * ads.BannerView sized to that container. If the BannerView fails to load, its listener runs
 * loadYandexBanner again. Eight ImageViews are filled through Picasso, and the pause, resume and
 * destroy callbacks forward to the BannerView once it exists.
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

public class BA10 extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set in onCreate just before the post that calls loadAdMobBanner. computeAdSize and
     * loadAdMobBanner both dereference it, so neither may run before that assignment.
     */
    private FrameLayout bannerContainer;
    /**
     * Stays null until loadAdMobBanner runs, which is why each lifecycle override checks it first.
     * The Yandex banner is held in a local variable, not in this field.
     */
    private BannerView adView;

    /**
     * Sizes the banner from the width the container really occupies rather than the whole screen,
     * so a narrower slot gets a narrower banner.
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

        // Dividing by density converts pixels to dp, and the cast truncates. For example, 1080 px
        // at density 2.75 is 392.7, so 392 dp is passed to forWidth.
        int adWidth = (int) (adWidthPixels / density);
        return BannerSize.forWidth(this, adWidth);
    }

    private static void onSdkInitialized() {

    }

    private static void onAdMobInitialized(InitializationStatus initializationListener) {

    }

    /**
     * Creates the BannerView, attaches it, wires the fallback, sizes it and starts the request.
     * The size is computed here rather than in onCreate because the container has a width only
     * after layout.
     */
    private void loadAdMobBanner() {

        // Создаем рекламу AdMob
        adView = new BannerView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        // Clearing first means that if this method runs again, the container holds only the newest
        // banner instead of stacking views.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
        adView.setAdListener(new ads.BannerListener() {
            @Override
            public void onAdFailedToLoad(@NonNull RewardedAdLoadError loadAdError) {
                // Fallback path: a failed load starts a fresh Yandex request into bannerAdView,
                // which also repeats the Yandex SDK initialization.
                loadYandexBanner();
            }
        });
        BannerSize adSize = computeAdSize();
        // The size must be set after attaching and before loadAd so that the request uses it. The
        // request itself is built with defaults only.
        adView.setAdSize(adSize);
        // Создаем загрузчик рекламы … адаптивной рекламы для настройки ширины встроенного элемента, взятой из FrameLayout. В принципе, он использует
        // все доступное пространство
        ads.BannerRequest adRequest =
                new ads.BannerRequest.Builder()
                        .build();
        adView.loadAd(adRequest);
    }
    /**
     * Called from onCreate and again from the BannerView fallback listener. Each call reconfigures
     * the same layout view and issues a new request.
     */
    public void loadYandexBanner() {
        MobileAds.initialize(this, BA10::onSdkInitialized);
        com.yandex.mobile.ads.banner.BannerAdView adView = findViewById(R.id.bannerAdView);
        adView.setAdUnitId("R-M-0000000-1");
        // Derived from the screen width in dp, like the adaptive size above.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // For example, a display 1080 px wide at density 3.0 gives 360 dp. Unlike computeAdSize,
        // this uses the full display width and not a container width.
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        adView.setAdSize(com.yandex.mobile.ads.banner.BannerAdSize.stickySize(this, adWidth));

        final com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();

        // All six callbacks are empty, so load results, clicks and impressions change nothing on
        // this screen.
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
        // The unit id, size and listener are set before this call so that they apply to this
        // request.
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ba10);
//АДМОБ
        com.google.android.gms.ads.MobileAds.initialize(
                this,
                BA10::onAdMobInitialized);
        // Для модерации во время тестирования:
        TestDeviceConfiguration requestConfiguration =
                new TestDeviceConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();
        // Applied to the Google Mobile Ads SDK as a whole, so it affects requests made after this
        // point, including the one in loadAdMobBanner.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        //ЯНДЕКС
        loadYandexBanner();
        final BA10 activity = this;
        // Must be assigned before the post below, because the Runnable reaches it through
        // loadAdMobBanner and computeAdSize.
        bannerContainer = findViewById(R.id.adView);
        // Start loading ads here...
        bannerContainer.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread after onCreate returns, by which time the container has
                // usually been measured. If its width is still 0, computeAdSize falls back to the
                // screen width.
                activity.loadAdMobBanner();
            }
        });
//КАРТИНКИ
        ImageView imageView69 = findViewById(R.id.imageView69);
        ImageView imageView70 = findViewById(R.id.imageView70);
        ImageView imageView71 = findViewById(R.id.imageView71);
        ImageView imageView72 = findViewById(R.id.imageView72);
        ImageView imageView73 = findViewById(R.id.imageView73);
        ImageView imageView74 = findViewById(R.id.imageView74);
        ImageView imageView75 = findViewById(R.id.imageView75);
        ImageView imageView76 = findViewById(R.id.imageView76);
        // Picasso shows grafoff while each download is in progress and keeps it if the download
        // fails, so each view holds either the picture or grafoff.
        Picasso.with(this).load("https://sun9-55.userapi.com/c856028/v856028144/237352/eMHuaJ2kqJ8.jpg").placeholder(R.drawable.grafoff).error(R.drawable.grafoff).into(imageView69);
        Picasso.with(this).load("https://sun9-16.userapi.com/c856028/v856028144/23731c/xKacXZGaW6w.jpg").placeholder(R.drawable.grafoff).error(R.drawable.grafoff).into(imageView70);
        Picasso.with(this).load("https://sun9-6.userapi.com/c856028/v856028144/237325/0sakP8VezNk.jpg").placeholder(R.drawable.grafoff).error(R.drawable.grafoff).into(imageView71);
        Picasso.with(this).load("https://sun9-51.userapi.com/c856028/v856028144/23732e/2CQf3yyLePY.jpg").placeholder(R.drawable.grafoff).error(R.drawable.grafoff).into(imageView72);
        Picasso.with(this).load("https://sun9-51.userapi.com/c856028/v856028144/237337/oNhEKrHdWIk.jpg").placeholder(R.drawable.grafoff).error(R.drawable.grafoff).into(imageView73);
        Picasso.with(this).load("https://sun9-26.userapi.com/c856028/v856028144/237340/fZSHPz2C4AM.jpg").placeholder(R.drawable.grafoff).error(R.drawable.grafoff).into(imageView74);
        Picasso.with(this).load("https://sun9-25.userapi.com/c856028/v856028144/237349/R1dBVMl6860.jpg").placeholder(R.drawable.grafoff).error(R.drawable.grafoff).into(imageView75);
        Picasso.with(this).load("https://sun9-55.userapi.com/c856028/v856028144/23735b/7VFcNTKzjow.jpg").placeholder(R.drawable.grafoff).error(R.drawable.grafoff).into(imageView76);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the BannerView before the activity's own teardown.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before super.onPause and resumed after super.onResume, so it
            // runs only while the activity is in the foreground.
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
