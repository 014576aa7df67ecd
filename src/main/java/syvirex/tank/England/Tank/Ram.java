/*
 * Presents a screen with two banner slots and five images. onCreate initializes AdMob and sets a
 * test-device configuration before any AdMob request. It then loads a Yandex banner into a layout
 * view and posts the AdMob load so it runs after the container's layout pass. A failed AdMob load
 * triggers another Yandex request through loadYandexBanner. The AdMob view is held in a field that
 * pause, resume and destroy forward to, while the Yandex view is never stored. The five ImageViews
 * are each passed to their own t_2 chain with a string and a drawable resource.
 */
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

public class Ram extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Stores the AdMob view only. It stays null until the posted runnable calls loadAdMobBanner,
     * so every lifecycle override tests it first.
     */
    private AdView adView;
    /**
     * Assigned in onCreate before the AdMob load is posted. createAdSize reads its width and would
     * fail if it were still unset.
     */
    private FrameLayout adContainer;


    // Повторяющаяся часть кода
// Получить размер баннера
    private AdSize createAdSize()
    {
        // Gives the density for the dp conversion and the screen width used as the fallback.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // 0 before layout, in which case the screen width is used instead.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density, truncated to whole dp: 720 px at density 2.0 is exactly 360
        // dp, and 1000 px at 2.625 is 380.95, giving 380.
        int adWidth = (int) (adWidthPixels / density);

        // The height is chosen by the SDK for this width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Passed to the Yandex initialize call but empty, so the request does not wait for
     * initialization.
     */
    private static void onAdsInitialized() {
        // The SDK is initialized. App could request ads and create ad widgets now.
    }

    /**
     * Passed to the AdMob initialize call but empty, so nothing waits for it.
     */
    private static void onGmsInitialized(InitializationStatus initializationStatus) {
    }

    // Загрузка 1 админайн баннера
    private void loadAdMobBanner() {
        // Builds a new view on each call and replaces the field. removeAllViews keeps the
        // container to a single banner.
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // Any AdMob load failure re-runs loadYandexBanner, which requests the Yandex banner again.
        // The AdMob banner is not requested again.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Код, который выполнится после ошибки загрузки адмоб
                loadYandexBanner();
                }
                });
                // Size is set before loadAd, using the container width measured by the time this
                // posted call runs.
                AdSize adSize = createAdSize();
                adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                }
// Загрузка Yandex баннера
                public void loadYandexBanner() {
                // Repeats on every call, including the fallback path.
                MobileAds.initialize(this, Ram::onAdsInitialized);

                // Create an ad view object
                BannerAdView adView = findViewById(R.id.adViewYandex);
                // Set the ad unit ID
                adView.setAdUnitId("YOUR_YANDEX_BANNER_AD_UNIT_ID");

                // Set the desired ad size
                adView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

                // Default request with nothing added.
                com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();

                // The listener's callbacks are all empty, so Yandex load outcomes and clicks
                // change nothing here.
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
                // A repeated call reloads the same view from the layout at up to 728 by 60,
                // narrowed to the screen width.
                adView.loadAd(adRequest);
                }


@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById below only finds views once this layout is set.
        setContentView(R.layout.activity_ram);

        com.google.android.gms.ads.MobileAds.initialize(this, Ram::onGmsInitialized);
        // Set before the posted AdMob load runs, so that request already uses the one test-device
        // ID.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
        .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        // Independent of adContainer, so it runs safely before that field is assigned.
        loadYandexBanner();

        // Show a banner ad

        adContainer = findViewById(R.id.adViewMob);
        // Defers the AdMob load until after layout, so createAdSize normally reads the container's
        // real width.
        adContainer.post(new Runnable()
        {
                @Override
                public void run()
                {
                loadAdMobBanner();
                }
                });

        // The IDs start at 2. Each must exist in activity_ram, or findViewById returns null for
        // it.
        ImageView ramImage2 = findViewById(R.id.ram_image_2);
        ImageView ramImage3 = findViewById(R.id.ram_image_3);
        ImageView ramImage4 = findViewById(R.id.ram_image_4);
        ImageView ramImage5 = findViewById(R.id.ram_image_5);
        ImageView ramImage6 = findViewById(R.id.ram_image_6);

        // Загрузка изображений по ссылкам с заглушкой no_photo_min
        t_2.p(this)
        .k("https://pp.userapi.com/c845524/v845524229/1f5b30/IRHBCkwsZoM.jpg")
        .b(R.drawable.no_photo_min)
        .g(R.drawable.no_photo_min)
        .d(ramImage2);

        // Every view has its own chain, with the same drawable resource passed to both b and g.
        t_2.p(this)
        .k("https://pp.userapi.com/c845524/v845524229/1f5b39/NVy7rYun-qI.jpg")
        .b(R.drawable.no_photo_min)
        .g(R.drawable.no_photo_min)
        .d(ramImage3);

        t_2.p(this)
        .k("https://pp.userapi.com/c845524/v845524229/1f5b42/9mDF_vHgPng.jpg")
        .b(R.drawable.no_photo_min)
        .g(R.drawable.no_photo_min)
        .d(ramImage4);

        t_2.p(this)
        .k("https://pp.userapi.com/c845524/v845524229/1f5b4b/UcogwmgzPyw.jpg")
        .b(R.drawable.no_photo_min)
        .g(R.drawable.no_photo_min)
        .d(ramImage5);

        t_2.p(this)
        .k("https://pp.userapi.com/c845524/v845524229/1f5b54/6gDiT6wwvyo.jpg")
        .b(R.drawable.no_photo_min)
        .g(R.drawable.no_photo_min)
        .d(ramImage6);


        }

@Override
public void onDestroy()
{
        // Null if the activity is torn down before the posted load ran. Destruction happens before
        // super.onDestroy.
        if (adView != null)
        {
        adView.destroy();
        }
        super.onDestroy();
        }

@Override
public void onPause() {
        // Pauses before the superclass call, while resume happens after super.onResume.
        if (adView != null) {
        adView.pause();
        }
        super.onPause();
        }

@Override
public void onResume() {
        super.onResume();
        // Resumes only the AdMob view. The Yandex view exists only inside loadYandexBanner.
        if (adView != null) {
        adView.resume();
        }
        }

}
