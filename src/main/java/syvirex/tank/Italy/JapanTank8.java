/*
 * Presents a tank page from the japantank8 layout with two Picasso-loaded pictures and two banner
 * ads. onCreate requests the Yandex banner immediately and posts loadAdView to the ad container,
 * so the ads AdView is sized from the container's laid-out width. If that AdView fails to load,
 * the Yandex banner is requested again. The adView field is shared with the lifecycle overrides,
 * which act on it only when it is non-null.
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

public class JapanTank8 extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Set in onCreate ahead of the post that runs loadAdView, which reads it.
     */
    private FrameLayout adContainer;
    /**
     * Remains null until loadAdView executes from the posted runnable.
     */
    private AdView adView;
    /**
     * Gets the adaptive width in dp as pixels divided by density; a 1440 px container at density
     * 4.0 gives 360 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();

        // With no measured width yet, the screen's pixel width stands in, e.g. 1080 px at density
        // 2.0 gives 540 dp.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.adaptiveForWidth(this, adWidth);
    }
    private void loadAdView(){
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Ensures the container holds only the newly created AdView.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // On failure, loadYandexBanner runs a second time and reloads the banner that onCreate
        // already requested.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(RewardedAdLoadError error){
                //При ошибке Адмоб загружаем яндекс баннер
                loadYandexBanner();
            }
        });
        // Done inside the posted runnable, after layout, so the container width is normally known.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        ads.AdRequest adRequest = new ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Requires the layout, since the view comes from findViewById. It initializes the SDK on each
     * call and requests at most 728x60, narrowed to the screen width; listener events are ignored.
     */
    public void loadYandexBanner(){
        MobileAds.initialize(this, JapanTank8::onAdsInitialized);
        BannerAdView YandexAdView;
        YandexAdView = findViewById(R.id.YandexadView);
        YandexAdView.setAdUnitId("R-M-000000-0");
        // Banner width is the screen width in dp, capped at 728, e.g. 540 dp gives 540x60.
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
        // The load is issued without waiting for onAdsInitialized.
        YandexAdView.loadAd(adRequest);
    }
    /**
     * Empty completion callback for the Yandex initialize.
     */
    private static void onAdsInitialized(){

    }

    /**
     * Empty callback for the Google initialize; its status is ignored.
     */
    private static void onGoogleAdsInitialized(InitializationStatus initializationListener){

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, since the later view lookups and loadYandexBanner read this layout.
        setContentView(R.layout.japantank8);
        // Инициализация admob
        com.google.android.gms.ads.MobileAds.initialize(JapanTank8.this, JapanTank8::onGoogleAdsInitialized);
        // Applied before the ads AdView's request, which only occurs in the posted loadAdView.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build()
        );
        //Загрузка яндекс баннера
        loadYandexBanner();
        //Запрос на загрузку Адмоб баннера
        adContainer = findViewById(R.id.adViewContainer);
        // post lets the container complete layout before loadAdView measures it.
        adContainer.post(this::loadAdView);
        ImageView japantank8 = findViewById(R.id.japantank8);
        ImageView i1carro_ande_1937 = findViewById(R.id.japantank8_image1);

        // Shows the launcher background while loading and on download failure.
        Picasso.with(this).load("https://pp.userapi.com/c846520/v846520389/1ffad6/pEv0mk5NUvk.jpg")
                .placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background)
                .into((japantank8));

        Picasso.with(this).load("https://pp.userapi.com/c846520/v846520389/1ffadf/jlF0JeliN_E.jpg")
                .placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background)
                .into((i1carro_ande_1937));
    }
    @Override
    public void onDestroy() {
        // adView may be null if the activity ends before the posted runnable runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The ad pauses before super.onPause and resumes after super.onResume.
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
