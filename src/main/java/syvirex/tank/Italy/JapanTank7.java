/*
 * Displays a tank page from the japantank7 layout with four Picasso-loaded pictures and two banner
 * ads. The Yandex banner is requested directly in onCreate. The ads AdView is created later from a
 * runnable posted to adViewContainer, which sizes it to the container's measured width and falls
 * back to the Yandex banner if loading fails. onPause, onResume and onDestroy forward to that
 * AdView only after it has been created.
 */
package syvirex.tank.Italy;

import ads.AdListener;
import ads.AdSize;
import ads.AdView;
import ads.RequestConfiguration;
import ads.RewardedAdLoadError;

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

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.squareup.picasso.Picasso;
import syvirex.tank.R;

public class JapanTank7 extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Looked up in onCreate before the post; the posted loadAdView and computeAdSize depend on it
     * being set.
     */
    private FrameLayout adContainer;
    /**
     * Null from creation until loadAdView runs on the posted callback.
     */
    private AdView adView;
    /**
     * Divides the width in pixels by the display density to get dp for the adaptive size; 720 px
     * at density 2.0 yields 360 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();

        // An unmeasured container reports width 0; then the screen width in pixels is used, so
        // 1080 px at density 3.0 still gives 360 dp.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.adaptiveForWidth(this, adWidth);
    }
    private void loadAdView(){
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Removing existing children keeps exactly one AdView in the container.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // A failure here calls loadYandexBanner again, which reinitializes that SDK and reloads
        // the banner already requested in onCreate.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(RewardedAdLoadError error){
                //При ошибке Адмоб загружаем яндекс баннер
                loadYandexBanner();
            }
        });
        // Computed only now, when the posted runnable executes after layout, so the container
        // width is normally available.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        ads.AdRequest adRequest = new ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Depends on setContentView having run, because the banner view is looked up by id. It
     * initializes the SDK on every call, uses at most 728x60, narrowed to the screen width, and
     * the listener takes no action on any event.
     */
    public void loadYandexBanner(){
        MobileAds.initialize(this, JapanTank7::onAdsInitialized);
        BannerAdView YandexAdView;
        YandexAdView = findViewById(R.id.YandexadView);
        YandexAdView.setAdUnitId("R-M-000000-0");
        // Uses the smaller of 728 and the screen width in dp, e.g. a 360 dp screen gets a 360x60
        // banner and a 1024 dp screen gets 728x60.
        YandexAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();
        YandexAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded()
            {

            }
            @Override
            public void onAdFailedToLoad(final AdRequestError error)
            {

            }
            @Override
            public void onAdClicked()
            {

            }
            @Override
            public void onLeftApplication()
            {

            }
            @Override
            public void onReturnedToApplication()
            {

            }

            @Override
            public void onImpression(final ImpressionData impressionData) {

            }
        });
        // Loading starts immediately after initialize; nothing waits for the completion callback.
        YandexAdView.loadAd(adRequest);
    }
    /**
     * No-op completion callback for the Yandex initialize.
     */
    private static void onAdsInitialized(){

    }

    /**
     * No-op callback for the Google initialize; the InitializationStatus argument is unused.
     */
    private static void onGoogleAdsInitialized(InitializationStatus initializationListener){

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before loadYandexBanner and the findViewById calls, all of which need views
        // from this layout.
        setContentView(R.layout.japantank7);
        // Инициализация admob
        com.google.android.gms.ads.MobileAds.initialize(JapanTank7.this, JapanTank7::onGoogleAdsInitialized);
        // Configured ahead of the ads AdView's first request, which only happens in the posted
        // loadAdView.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build()
        );
        //Загрузка яндекс баннера
        loadYandexBanner();
        //Запрос на загрузку Адмоб баннера
        adContainer = findViewById(R.id.adViewContainer);
        // Deferring through post lets the container finish its first layout before loadAdView
        // reads its width.
        adContainer.post(this::loadAdView);
        ImageView japantank7 = findViewById(R.id.japantank7);
        ImageView i1carro_ande_1937 = findViewById(R.id.japantank7_image1);
        ImageView i2carro_ande_1937 = findViewById(R.id.japantank7_image2);
        ImageView i3carro_ande_1937 = findViewById(R.id.japantank7_image3);

        // The launcher background serves as the placeholder during download and as the fallback on
        // error.
        Picasso.with(this).load("https://pp.userapi.com/c845121/v845121389/20d0b6/5-qAVIXjPP0.jpg")
                .placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background)
                .into((japantank7));

        Picasso.with(this).load("https://pp.userapi.com/c845121/v845121389/20d0bf/cTQoeztwGM4.jpg")
                .placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background)
                .into((i1carro_ande_1937));

        Picasso.with(this).load("https://pp.userapi.com/c845121/v845121389/20d0c8/lqyj1KEZWd8.jpg")
                .placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background)
                .into((i2carro_ande_1937));

        Picasso.with(this).load("https://pp.userapi.com/c845121/v845121389/20d0d1/d6fOogwK5GE.jpg")
                .placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background)
                .into((i3carro_ande_1937));
    }
    @Override
    public void onDestroy() {
        // Guards against destruction happening before the posted loadAdView has assigned adView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause happens before super.onPause and resume after super.onResume, in mirror order.
        if (adView != null) {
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
