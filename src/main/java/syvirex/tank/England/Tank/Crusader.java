package syvirex.tank.England.Tank;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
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
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import com.google.android.gms.ads.initialization.InitializationStatus;
import s2.t_2;
import syvirex.tank.R;

/**
 * Tank page with two banners: a Yandex banner in the adViewYandex view and the banner held in
 * adView inside adViewMob. If the adView request fails, another Yandex request is started.
 */
public class Crusader extends androidx.appcompat.app.AppCompatActivity {
    private AdView adView;
    private FrameLayout adContainer;


    // Повторяющаяся часть кода
// Получить размер баннера
    private AdSize createAdSize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth is in pixels and stays 0 until the container has been laid out, which is why
        // loadAdMobBanner is only started from a posted runnable.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units and truncates: 1080 px at density 2.75
        // gives 392.7, passed on as 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private static void onAdsInitialized() {
        // The SDK is initialized. App could request ads and create ad widgets now.
    }

    private static void onGmsInitialized(InitializationStatus initializationStatus) {
    }

    // Загрузка 1 админайн баннера
    private void loadAdMobBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        // Clearing first keeps only the newest banner view in the container if this method runs
        // more than once.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // The listener is attached before the request below is issued. Its failure path only
        // requests another Yandex banner and never retries this one.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Код, который выполнится после ошибки загрузки адмоб
                loadYandexBanner();
                }
                });
                AdSize adSize = createAdSize();
                adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                }
// Загрузка Yandex баннера
                public void loadYandexBanner() {
                // Runs on every call, including the repeat from the failure path. The local adView
                // below shadows the field, so the lifecycle methods never reach the Yandex view.
                MobileAds.initialize(this, Crusader::onAdsInitialized);

                // Create an ad view object
                BannerAdView adView = findViewById(R.id.adViewYandex);
                // Set the ad unit ID
                adView.setAdUnitId("YOUR_YANDEX_BANNER_AD_UNIT_ID");

                // Set the desired ad size
                adView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

                com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();

                adView.setBannerAdEventListener(new BannerAdEventListener() {
                @Override
                public void onAdLoaded() {
                // Код, вызываемый после загрузки баннера.
        }

@Override
        public void onAdFailedToLoad(AdRequestError adRequestError) {
        // Код, вызываемый после ошибки загрузки баннера.
        }

@Override
public void onLeftApplication() {
        // Код, вызываемый после того, как пользователь кликнул по баннеру.
        }

@Override
public void onReturnedToApplication() {
        }

@Override
public void onImpression(ImpressionData impressionData) {
        }

@Override
public void onAdClicked() {
        // Код, вызываемый после того, как пользователь кликнул по баннеру.
        }
        });
                // A repeat call reloads the same view from the layout rather than creating a new
                // one. Its size is at most 728 by 60 dp, narrowed to the screen width.
                adView.loadAd(adRequest);
                }


@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, since the ids are looked up in this layout.
        setContentView(R.layout.activity_crusader);

        com.google.android.gms.ads.MobileAds.initialize(this, Crusader::onGmsInitialized);
        // Handed over here, before loadAdMobBanner can run from the posted runnable, so it is in
        // place before the first adView request.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
        .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        // The Yandex load does not use adContainer, so it can start before the container is looked
        // up.
        loadYandexBanner();

        // Show a banner ad

        adContainer = findViewById(R.id.adViewMob);
        // adContainer must be assigned before this post, because loadAdMobBanner and createAdSize
        // both dereference it.
        adContainer.post(new Runnable()
        {
                @Override
                public void run()
                {
                loadAdMobBanner();
                }
                });

        ImageView crusaderImage3 = findViewById(R.id.crusader_image_3);
        ImageView crusaderImage4 = findViewById(R.id.crusader_image_4);
        ImageView crusaderImage5 = findViewById(R.id.crusader_image_5);
        ImageView crusaderImage6 = findViewById(R.id.crusader_image_6);

        // Загрузка изображений по ссылкам с заглушкой no_photo
        t_2.p(this)
        .k("https://pp.userapi.com/c849036/v849036242/17e034/fsAZYF3dnZA.jpg")
        .b(R.drawable.no_photo)
        .g(R.drawable.no_photo)
        .d(crusaderImage3);

        t_2.p(this)
        .k("https://pp.userapi.com/c849036/v849036242/17e03d/zhamEARhONY.jpg")
        .b(R.drawable.no_photo)
        .g(R.drawable.no_photo)
        .d(crusaderImage4);

        t_2.p(this)
        .k("https://pp.userapi.com/c849036/v849036242/17e046/Tnr3nLWydBA.jpg")
        .b(R.drawable.no_photo)
        .g(R.drawable.no_photo)
        .d(crusaderImage5);

        t_2.p(this)
        .k("https://pp.userapi.com/c849036/v849036242/17e04f/2Gr0gqSDiPE.jpg")
        .b(R.drawable.no_photo)
        .g(R.drawable.no_photo)
        .d(crusaderImage6);


        }

@Override
public void onDestroy()
{
        // adView stays null until the posted runnable has run, so destroy, pause or resume can
        // arrive first.
        if (adView != null)
        {
        // Called before super.onDestroy, as in onPause. onResume calls adView after
        // super.onResume.
        adView.destroy();
        }
        super.onDestroy();
        }

@Override
public void onPause() {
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
