/*
 * Shows one tank page: onCreate inflates the japantank6 layout, starts two banner ads and fills
 * five ImageViews with remote pictures through Picasso. The Yandex banner is requested at once.
 * The ads AdView is built only in a runnable posted to its container, so its adaptive width can be
 * read after layout, and if that ad fails the Yandex banner is requested a second time. The adView
 * field links loadAdView to the lifecycle overrides, which pause, resume and destroy the ad only
 * once it exists.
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

public class JapanTank6 extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Assigned in onCreate just before the post, and read by both computeAdSize and loadAdView, so
     * neither may run before that assignment.
     */
    private FrameLayout adContainer;
    /**
     * Stays null until the posted loadAdView has run, which is why every lifecycle override checks
     * it first.
     */
    private AdView adView;
    /**
     * Turns the container width from pixels into dp and asks for an adaptive size of that width;
     * for example, a 1080 px container at density 2.625 gives 411.43, cast to 411 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();

        // Zero means the container has not been measured yet, so the full screen width in pixels
        // is used instead, e.g. 1440 px at density 3.5 becomes 411 dp.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates toward zero, so the requested width never exceeds the measured one.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.adaptiveForWidth(this, adWidth);
    }
    private void loadAdView(){
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Clears any earlier child so the container holds only the AdView created here.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // onCreate has already requested the Yandex banner, so this fallback issues a second
        // request into the same YandexadView.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(RewardedAdLoadError error){
                //При ошибке Адмоб загружаем яндекс баннер
                loadYandexBanner();
            }
        });
        // The size is worked out here, inside the posted runnable, so the container has normally
        // had its layout pass by now.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        ads.AdRequest adRequest = new ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Needs the layout to be set, since the banner view comes from findViewById. Each call
     * initializes the SDK and requests a new banner of at most 728x60, narrowed to the screen
     * width. The listener ignores every event, so a failed load leaves the view unchanged.
     */
    public void loadYandexBanner(){
        MobileAds.initialize(this, JapanTank6::onAdsInitialized);
        BannerAdView YandexAdView;
        YandexAdView = findViewById(R.id.YandexadView);
        YandexAdView.setAdUnitId("R-M-000000-0");
        // The width is capped at 728 dp: a 411 dp phone gets a 411x60 banner, while an 800 dp
        // tablet gets 728x60.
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
        // The request is sent right after initialize, without waiting for onAdsInitialized.
        YandexAdView.loadAd(adRequest);
    }
    /**
     * Empty completion callback handed to the Yandex initialize; no code waits on it.
     */
    private static void onAdsInitialized(){

    }

    /**
     * Empty callback for the Google initialize; the status it receives is ignored.
     */
    private static void onGoogleAdsInitialized(InitializationStatus initializationListener){

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because loadYandexBanner and every findViewById below look views up in
        // this layout.
        setContentView(R.layout.japantank6);
        // Инициализация admob
        com.google.android.gms.ads.MobileAds.initialize(JapanTank6.this, JapanTank6::onGoogleAdsInitialized);
        // Set before the ads AdView makes any request, since that view is only built later by the
        // posted loadAdView.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build()
        );
        //Загрузка яндекс баннера
        loadYandexBanner();
        //Запрос на загрузку Адмоб баннера
        adContainer = findViewById(R.id.adViewContainer);
        // post runs loadAdView on a later main-thread pass, after the pending layout, so the
        // container's width is known by then.
        adContainer.post(this::loadAdView);
        ImageView japantank6 = findViewById(R.id.japantank6);
        ImageView i1carro_ande_1937 = findViewById(R.id.i1carro_ande_1937);
        ImageView i2carro_ande_1937 = findViewById(R.id.i2carro_ande_1937);
        ImageView i3carro_ande_1937 = findViewById(R.id.i3carro_ande_1937);
        ImageView i4carro_ande_1937 = findViewById(R.id.i4carro_ande_1937);

        // Each image shows the launcher background while loading and keeps it if the download
        // fails.
        Picasso.with(this).load("https://pp.userapi.com/c849532/v849532389/18fa3e/IN30a233kZ8.jpg")
                .placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background)
                .into((japantank6));

        Picasso.with(this).load("https://pp.userapi.com/c849532/v849532389/18fa47/YZ6HQBx75HU.jpg")
                .placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background)
                .into((i1carro_ande_1937));

        Picasso.with(this).load("https://pp.userapi.com/c849532/v849532389/18fa50/-MAhFAIy_s0.jpg")
                .placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background)
                .into((i2carro_ande_1937));

        Picasso.with(this).load("https://pp.userapi.com/c849532/v849532389/18fa59/oC4edGymw5A.jpg")
                .placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background)
                .into((i3carro_ande_1937));

        Picasso.with(this).load("https://pp.userapi.com/c849532/v849532389/18fa62/avk0t7utBSA.jpg")
                .placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background)
                .into((i4carro_ande_1937));
    }
    @Override
    public void onDestroy() {
        // adView can still be null if the activity is destroyed before the posted load has run.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass call here and resumed after it in onResume, so
        // the two steps mirror each other.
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
