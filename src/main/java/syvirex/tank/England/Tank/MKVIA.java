/*
 * Hosts a screen with two banner slots and four images. onCreate initializes the AdMob SDK and
 * sets a test-device configuration. It then requests a Yandex banner into a view from the layout
 * and posts the AdMob load onto its container so that load runs after layout. When the AdMob load
 * fails, loadYandexBanner runs again. The AdMob view is kept in a field so pause, resume and
 * destroy can reach it once it exists, while the Yandex view stays local and gets no lifecycle
 * calls. Each ImageView is handed to its own t_2 call chain along with a string and a drawable
 * resource.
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

public class MKVIA extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Holds only the AdMob banner. It is null until the posted load runs, which is why every
     * lifecycle method checks it, and each call to loadAdMobBanner replaces it with a new view.
     */
    private AdView adView;
    /**
     * Assigned in onCreate before the post that loads AdMob. createAdSize reads its width, so it
     * must be set before that runnable runs.
     */
    private FrameLayout adContainer;


    // Повторяющаяся часть кода
// Получить размер баннера
    private AdSize createAdSize()
    {
        // Screen metrics supply both the density for the pixel-to-dp conversion and the fallback
        // width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels. It is 0 until the container has been measured and laid out.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates, so a 1080 px container at density 2.75 gives 392.7,
        // then 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation, so the size
        // differs after rotation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Completion callback for the Yandex SDK. It does nothing, and loadYandexBanner requests its
     * ad without waiting for it.
     */
    private static void onAdsInitialized() {
        // The SDK is initialized. App could request ads and create ad widgets now.
    }

    /**
     * Completion callback for AdMob initialization. It is empty, so the posted load does not wait
     * on it.
     */
    private static void onGmsInitialized(InitializationStatus initializationStatus) {
    }

    // Загрузка 1 админайн баннера
    private void loadAdMobBanner() {
        // A new view is made on every call, and removeAllViews below drops any earlier child so
        // the container holds one banner.
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // A failed AdMob load falls back to loadYandexBanner, which requests the Yandex banner
        // again in its layout view. AdMob itself is not retried.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Код, который выполнится после ошибки загрузки адмоб
                loadYandexBanner();
                }
                });
                // Size and listener are both set before loadAd, so the request is made with a
                // known size and its failure reaches the listener.
                AdSize adSize = createAdSize();
                adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                }
// Загрузка Yandex баннера
                public void loadYandexBanner() {
                // Runs on every call, including the fallback after a failed AdMob load.
                MobileAds.initialize(this, MKVIA::onAdsInitialized);

                // Create an ad view object
                BannerAdView adView = findViewById(R.id.adViewYandex);
                // Set the ad unit ID
                adView.setAdUnitId("YOUR_YANDEX_BANNER_AD_UNIT_ID");

                // Set the desired ad size
                adView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

                com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();

                // Every callback below is empty, so load results, clicks and impressions change
                // nothing on this screen.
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
                // Each call reloads the same view from the layout, at most 728 by 60 dp and
                // narrowed to the screen width.
                adView.loadAd(adRequest);
                }


@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_sdkv);

        com.google.android.gms.ads.MobileAds.initialize(this, MKVIA::onGmsInitialized);
        // Set before the posted AdMob load runs, so that request already uses the single
        // test-device ID.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
        .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        // The Yandex request starts at once and does not use adContainer, which is assigned only
        // afterwards.
        loadYandexBanner();

        // Show a banner ad

        adContainer = findViewById(R.id.adViewMob);
        // Posting defers the AdMob load until the container has been through layout, so
        // createAdSize can see its real width instead of 0.
        adContainer.post(new Runnable()
        {
                @Override
                public void run()
                {
                loadAdMobBanner();
                }
                });

        // These IDs must exist in activity_sdkv. A missing one yields null, which is then passed
        // on to the chain below.
        ImageView tankImage3 = findViewById(R.id.tank_image_3);
        ImageView tankImage4 = findViewById(R.id.tank_image_4);
        ImageView tankImage5 = findViewById(R.id.tank_image_5);
        ImageView tankImage6 = findViewById(R.id.tank_image_6);


        // Загрузка изображений по ссылкам с заглушкой no_photo_mini
        t_2.p(this)
        .k("https://pp.userapi.com/c850420/v850420229/10f6ca/quSiMSq9Gec.jpg")
        .b(R.drawable.no_photo_mini)
        .g(R.drawable.no_photo_mini)
        .d(tankImage3);

        // Each view gets its own chain, and the same drawable resource goes to both the b and g
        // calls.
        t_2.p(this)
        .k("https://pp.userapi.com/c850420/v850420229/10f6dd/vPg3TJpQqIg.jpg")
        .b(R.drawable.no_photo_mini)
        .g(R.drawable.no_photo_mini)
        .d(tankImage4);

        t_2.p(this)
        .k("https://pp.userapi.com/c850420/v850420229/10f6e6/vSoOe5y7OaE.jpg")
        .b(R.drawable.no_photo_mini)
        .g(R.drawable.no_photo_mini)
        .d(tankImage5);

        t_2.p(this)
        .k("https://pp.userapi.com/c850420/v850420229/10f6ef/Wai0ZrsI05g.jpg")
        .b(R.drawable.no_photo_mini)
        .g(R.drawable.no_photo_mini)
        .d(tankImage6);

        }

@Override
public void onDestroy()
{
        // adView is still null if the activity ends before the posted load ran. The view is
        // destroyed before super.onDestroy.
        if (adView != null)
        {
        adView.destroy();
        }
        super.onDestroy();
        }

@Override
public void onPause() {
        // Pauses before the superclass call, while onResume resumes after it.
        if (adView != null) {
        adView.pause();
        }
        super.onPause();
        }

@Override
public void onResume() {
        super.onResume();
        // Only the AdMob view is resumed. The Yandex view is local to loadYandexBanner, and no
        // reference to it is kept.
        if (adView != null) {
        adView.resume();
        }
        }

}
