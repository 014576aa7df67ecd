/*
 * Shows a screen with two banner slots and five image views, each view passed to a t_2 chain
 * together with a URL string. onCreate sets the humber layout, initializes Google Mobile Ads with
 * a test-device list, loads the Yandex banner into ya_banner immediately, and posts the AdMob
 * setup onto adContainer to run later on the UI thread. The AdMob banner's width is derived by
 * computeAdSize. A failed AdMob load starts the Yandex setup and load again. The adView field
 * connects setup with the lifecycle callbacks, which touch the view only after it has been
 * created.
 */
package syvirex.tank.England.Armor;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import com.google.android.gms.ads.initialization.InitializationStatus;
import s2.t_2;
import syvirex.tank.R;

public class Humber extends AppCompatActivity {

    /**
     * Stays null until setupAdMobBanner runs from the post in onCreate.
     */
    private AdView adView;
    /**
     * Must be set before setupAdMobBanner or computeAdSize runs; onCreate assigns it just before
     * posting.
     */
    private FrameLayout adContainer;

    /**
     * Divides the container's pixel width by density to get dp and requests an anchored adaptive
     * size; 1200 px at density 1.5 gives 800 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();

        // A container that has not been measured reports 0, so the full screen width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Both initialization callbacks do nothing, so no step here waits for initialization to
     * finish.
     */
    private static void onSdkInitialized() {

    }

    private static void onGoogleSdkInitialized(InitializationStatus initListener) {

    }

    /**
     * Runs via adContainer.post on the UI thread once onCreate has returned, so the container is
     * more likely to be measured.
     */
    private void setupAdMobBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Removing existing children first means repeated setup never stacks AdViews in the
        // container.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            // A failed AdMob load sets up and loads the Yandex banner again; no AdMob retry is
            // made.
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Reload the Yandex banner
                setupYandexBanner();
            }
        });
        // The size and ad unit id are both in place before loadAd, which the Google Mobile Ads SDK
        // requires.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Finds ya_banner afresh each time, so the layout must already be set; runs from onCreate and
     * after every AdMob failure.
     */
    public void setupYandexBanner(){
        MobileAds.initialize(this, Humber::onSdkInitialized);

// Получение ссылки на layout-элемент объекта BannerAdView
        BannerAdView bannerAdView = findViewById(R.id.ya_banner);
        // For the size below, a 320 dp screen gets 320x60 and a 1280 dp screen gets the 728x60
        // cap.
        bannerAdView.setAdUnitId("R-M-0000000-0");
        // At most 728x60 dp, narrowed to the screen width; the adContainer banner's width
        // follows computeAdSize.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

// Создание нового объекта запроса для загрузки рекламных данных
        AdRequest adRequest = new AdRequest.Builder().build();

        // All callbacks are no-ops, so a Yandex failure, click or impression triggers nothing
        // here.
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Рекламное объявление было успешно загружено.
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError error) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onLeftApplication() {
            }

            @Override
            public void onReturnedToApplication() {
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
            }
        });

        // Loads straight away instead of waiting for the initialization callback.
        bannerAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.humber);

        com.google.android.gms.ads.MobileAds.initialize(this, Humber::onGoogleSdkInitialized);
        // Listed device ids receive test ads; this configuration is set before the posted AdMob
        // setup issues its request.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        setupYandexBanner();

        adContainer = findViewById(R.id.adContainer);
        adContainer.post(this::setupAdMobBanner);


        // Photo image views
        ImageView photoView1 = findViewById(R.id.humber_photo_view1);
        ImageView photoView2 = findViewById(R.id.humber_photo_view2);
        ImageView photoView3 = findViewById(R.id.humber_photo_view3);
        ImageView photoView4 = findViewById(R.id.humber_photo_view4);
        ImageView photoView5 = findViewById(R.id.humber_photo_view5);

        // Load the photos into the image views
        t_2.p(this)
                .k("https://sun9-3.userapi.com/impg/gRMj4vmaebwYSJvRG6_FvfZzP2NgWzEO0cndNQ/M-_FxXe-GFI.jpg?size=1000x750&quality=95&sign=e995c49b253e1a3e8bf7b9bf3ad578c7&type=album")
                .b(R.drawable.logo)
                .g(R.drawable.logo)
                .d(photoView1);

        // Same shape as every chain here: p with this activity, k with a URL string, b and g both
        // given the logo drawable, and d with the target view; five chains cover the five views.
        t_2.p(this)
                .k("https://sun9-54.userapi.com/impg/0hvROti_zqggcAj7kdObJOfq5YCnCTj-jXttCQ/9BsKxxxllaM.jpg?size=1000x750&quality=95&sign=7eee5cef6243c9b9f6e8ae0e0e64c1fa&type=album")
                .b(R.drawable.logo)
                .g(R.drawable.logo)
                .d(photoView2);

        t_2.p(this)
                .k("https://sun9-75.userapi.com/impg/lVwKLqOOa3P4f7afnf4QAAqg9J02lk8OEx9eKQ/knTN4xCmr6w.jpg?size=1000x750&quality=95&sign=b2419576293f9dd7cb63e7e931745d9b&type=album")
                .b(R.drawable.logo)
                .g(R.drawable.logo)
                .d(photoView3);

        t_2.p(this)
                .k("https://sun9-85.userapi.com/impg/amYJxOshDKCphD1xDzub40iOBvTSgCpuF_7NPg/IHPS2BoTe9A.jpg?size=1000x750&quality=95&sign=c9f86a744d2b5b0d646f5c96cbf9af53&type=album")
                .b(R.drawable.logo)
                .g(R.drawable.logo)
                .d(photoView4);

        t_2.p(this)
                .k("https://sun9-57.userapi.com/impg/p0OROuZJdsZSyO3YwTd5kO6mk1g348838hoqvQ/Q8xV6MhsAXc.jpg?size=1000x750&quality=95&sign=695020625fb5331a01d23344eacd43f4&type=album")
                .b(R.drawable.logo)
                .g(R.drawable.logo)
                .d(photoView5);






    }

    /**
     * The null check covers destruction before the posted setup has created adView.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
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

    /**
     * Resumes the AdMob view after super.onResume, while onPause pauses it before super.onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
