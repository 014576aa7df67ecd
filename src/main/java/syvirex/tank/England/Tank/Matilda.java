/*
 * Shows a screen with two banner slots and six images. On creation it starts the AdMob SDK and
 * applies a test-device request configuration. It then asks for a Yandex banner in a layout view
 * and posts the AdMob load to the container so it runs once the container has been laid out. If
 * AdMob reports a load failure, the Yandex banner is requested again. Only the AdMob view is
 * stored in a field, so the pause, resume and destroy overrides forward to it alone. Each of the
 * six ImageViews is passed to a separate t_2 chain with a string and a drawable resource.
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

public class Matilda extends androidx.appcompat.app.AppCompatActivity {
    /**
     * The AdMob banner, or null before the posted load has run. The lifecycle overrides check for
     * null for that reason.
     */
    private AdView adView;
    /**
     * Looked up in onCreate just before the AdMob load is posted. createAdSize dereferences it, so
     * the load cannot run before this assignment.
     */
    private FrameLayout adContainer;


    // Повторяющаяся часть кода
// Получить размер баннера
    private AdSize createAdSize()
    {
        // Both the density and the fallback width come from the default display's metrics.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads 0 if the container has not yet been laid out, and the branch below covers that
        // case.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The division turns pixels into dp and the cast truncates: 1440 px at density 3.5 is
        // 411.4, giving 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK chooses the height for this dp width in the current orientation, so the size
        // depends on how the device is held.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Empty callback for the Yandex SDK, so nothing waits for initialization to finish before the
     * ad request.
     */
    private static void onAdsInitialized() {
        // The SDK is initialized. App could request ads and create ad widgets now.
    }

    /**
     * Empty callback for AdMob initialization, so nothing is gated on its result.
     */
    private static void onGmsInitialized(InitializationStatus initializationStatus) {
    }

    // Загрузка 1 админайн баннера
    private void loadAdMobBanner() {
        // Each call builds a fresh view and stores it in the field. removeAllViews clears any
        // earlier child so only one banner sits in the container.
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // On any AdMob load error the Yandex banner is requested again in the same layout view.
        // There is no AdMob retry.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Код, который выполнится после ошибки загрузки адмоб
                loadYandexBanner();
                }
                });
                // The size is computed and set before loadAd, after the view is already attached
                // to the container.
                AdSize adSize = createAdSize();
                adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                }
// Загрузка Yandex баннера
                public void loadYandexBanner() {
                // Called on each run of this method, so a failed AdMob load causes a second
                // initialize call. A screen 360 dp wide gets a 360 by 60 banner, while one 1024 dp
                // wide gets 728 by 60.
                MobileAds.initialize(this, Matilda::onAdsInitialized);

                // Create an ad view object
                BannerAdView adView = findViewById(R.id.adViewYandex);
                // Set the ad unit ID
                adView.setAdUnitId("YOUR_YANDEX_BANNER_AD_UNIT_ID");

                // Set the desired ad size
                adView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

                // A request built with no options set.
                com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();

                // All callbacks on this listener are empty, so Yandex results and clicks have no
                // effect here.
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
                // A repeat call reloads the same layout view. The size is at most 728 by 60 dp,
                // narrowed to the screen width.
                adView.loadAd(adRequest);
                }


@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the lookups below, since findViewById searches the views this layout
        // creates.
        setContentView(R.layout.activity_matilda);

        com.google.android.gms.ads.MobileAds.initialize(this, Matilda::onGmsInitialized);
        // Configured before the posted AdMob load runs, so that request carries the one
        // test-device ID.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
        .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        // Does not touch adContainer, so it can run before that field is assigned.
        loadYandexBanner();

        // Show a banner ad

        adContainer = findViewById(R.id.adViewMob);
        // The runnable runs after the container has been through layout, letting createAdSize use
        // the container width rather than falling back to the screen.
        adContainer.post(new Runnable()
        {
                @Override
                public void run()
                {
                loadAdMobBanner();
                }
                });

        // Each ID must be present in activity_matilda. An absent one gives null, which is still
        // passed to its chain.
        ImageView matildaImage3 = findViewById(R.id.matilda_image_3);
        ImageView matildaImage4 = findViewById(R.id.matilda_image_4);
        ImageView matildaImage5 = findViewById(R.id.matilda_image_5);
        ImageView matildaImage6 = findViewById(R.id.matilda_image_6);
        ImageView matildaImage7 = findViewById(R.id.matilda_image_7);
        ImageView matildaImage8 = findViewById(R.id.matilda_image_8);

        // Загрузка изображений по ссылкам с заглушкой no_photo_min
        t_2.p(this)
        .k("https://pp.userapi.com/c855136/v855136298/30f63/w3ClRYfL78E.jpg")
        .b(R.drawable.no_photo_min)
        .g(R.drawable.no_photo_min)
        .d(matildaImage3);

        // A separate chain per view, with the same drawable resource given to both b and g.
        t_2.p(this)
        .k("https://pp.userapi.com/c855136/v855136298/30f6c/C1IPauNFYLc.jpg")
        .b(R.drawable.no_photo_min)
        .g(R.drawable.no_photo_min)
        .d(matildaImage4);

        t_2.p(this)
        .k("https://pp.userapi.com/c855136/v855136298/30f75/qi7Alp2mE_c.jpg")
        .b(R.drawable.no_photo_min)
        .g(R.drawable.no_photo_min)
        .d(matildaImage5);

        t_2.p(this)
        .k("https://pp.userapi.com/c855136/v855136298/30f7e/Kv_W5UsDcQ4.jpg")
        .b(R.drawable.no_photo_min)
        .g(R.drawable.no_photo_min)
        .d(matildaImage6);

        t_2.p(this)
        .k("https://pp.userapi.com/c855136/v855136298/30f87/CdV--YOVrz8.jpg")
        .b(R.drawable.no_photo_min)
        .g(R.drawable.no_photo_min)
        .d(matildaImage7);

        t_2.p(this)
        .k("https://pp.userapi.com/c855136/v855136298/30f90/xJ12pzKBEsw.jpg")
        .b(R.drawable.no_photo_min)
        .g(R.drawable.no_photo_min)
        .d(matildaImage8);


        }

@Override
public void onDestroy()
{
        // Null if the activity is destroyed before the posted load ever ran. The ad is destroyed
        // before the superclass teardown.
        if (adView != null)
        {
        adView.destroy();
        }
        super.onDestroy();
        }

@Override
public void onPause() {
        // Pause happens before super.onPause, and resume after super.onResume.
        if (adView != null) {
        adView.pause();
        }
        super.onPause();
        }

@Override
public void onResume() {
        super.onResume();
        // Only the AdMob banner is resumed. The Yandex view lives only inside loadYandexBanner,
        // and no reference to it is kept.
        if (adView != null) {
        adView.resume();
        }
        }

}
