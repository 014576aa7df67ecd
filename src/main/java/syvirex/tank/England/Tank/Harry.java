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
 * Tank page showing a Yandex banner in adViewYandex and the banner held in adView inside
 * adViewMob. A failed adView request leads to one more Yandex request.
 */
public class Harry extends androidx.appcompat.app.AppCompatActivity {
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

        // Reads 0 before the container is laid out, which is why loadAdMobBanner waits for the
        // posted runnable.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density, truncated toward zero: 720 px at density 2.0 gives 360.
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
        // Removing older children means a repeated call leaves exactly one banner view in the
        // container.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // Set before the request is issued. Its only reaction to failure is a new Yandex request,
        // not another attempt with this view.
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
                // Repeated on each call, including calls from the failure path. The local adView
                // shadows the field, so onPause, onResume and onDestroy never act on this view.
                MobileAds.initialize(this, Harry::onAdsInitialized);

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
                // A later call loads the same layout view again, sized at most 728 by 60 dp and
                // narrowed to the screen width.
                adView.loadAd(adRequest);
                }


@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed before the findViewById calls that follow, which resolve ids in this layout.
        setContentView(R.layout.activity_harry);

        com.google.android.gms.ads.MobileAds.initialize(this, Harry::onGmsInitialized);
        // Passed on before loadAdMobBanner can run, because that method runs only from the
        // runnable posted below.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
        .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        // Does not depend on adContainer, so it can run before the container is found.
        loadYandexBanner();

        // Show a banner ad

        adContainer = findViewById(R.id.adViewMob);
        // adContainer must be set before posting, since the runnable reaches createAdSize, which
        // reads its width.
        adContainer.post(new Runnable()
        {
                @Override
                public void run()
                {
                loadAdMobBanner();
                }
                });

        ImageView harryImage1 = findViewById(R.id.harry_image_1);
        ImageView harryImage2 = findViewById(R.id.harry_image_2);

        // Загрузка изображений по ссылкам с заглушкой no_photo_mini
        t_2.p(this)
        .k("https://pp.userapi.com/c845016/v845016298/1fb3b4/DTBhrFb9Z88.jpg")
        .b(R.drawable.no_photo_mini)
        .g(R.drawable.no_photo_mini)
        .d(harryImage1);

        t_2.p(this)
        .k("https://pp.userapi.com/c845016/v845016298/1fb3bd/0pnwnlP0WLU.jpg")
        .b(R.drawable.no_photo_mini)
        .g(R.drawable.no_photo_mini)
        .d(harryImage2);

        }

@Override
public void onDestroy()
{
        // adView is assigned only inside the posted runnable, so it can still be null here.
        if (adView != null)
        {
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
