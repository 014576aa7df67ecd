/*
 * Shows a layout of five images with a banner ad, combining a Google Mobile Ads adaptive banner
 * placed in a container and a Yandex Mobile Ads fixed banner from the layout. onCreate initializes
 * both SDKs, requests the Yandex banner, and posts loadAdView so computeAdSize can use the
 * container's measured width. If the Google request fails, the listener reruns loadYandexBanner.
 * Only the Google AdView kept in the adView field is paused, resumed and destroyed along with the
 * activity.
 */
package syvirex.tank.Italy;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

import com.google.android.gms.ads.initialization.InitializationStatus;
import s2.t_2;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;
import syvirex.tank.R;

public class JapanTank5 extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Holds the Google banner; it is found in onCreate before the posted loadAdView reads it.
     */
    private FrameLayout adContainer;
    /**
     * Assigned only by loadAdView; until the posted runnable runs it is null, hence the checks in
     * onPause, onResume and onDestroy.
     */
    private AdView adView;

    /**
     * Derives a dp width from the container, or from the display when the container is unmeasured,
     * and requests an anchored adaptive size for the current orientation.
     */
    private AdSize computeAdSize() {
        Display d = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        float density = dm.density;
        float adWidth = (float) adContainer.getWidth();
        // Zero width indicates no layout pass yet, so the display's full pixel width stands in for
        // it.
        if (adWidth == 0f) {
            adWidth = (float) dm.widthPixels;
        }
        // Example: 1440 px at density 3.5 gives 411.4, and the int cast yields 411 dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidth / density));
    }

    /**
     * No-op callbacks, so initialization status from either SDK is never inspected and no load
     * waits for it.
     */
    private static void onSdkInitialized() {
    }

    private static void onGoogleSdkInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * Makes a fresh AdView the only child of the container and loads it after setting the unit id,
     * failure listener and size.
     */
    private void loadAdView() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Removes any earlier banner, keeping a single AdView in the frame across repeated calls.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError value) {
                // On a failed Google load the Yandex setup and load run again, in addition to the
                // attempt onCreate made.
                loadYandexBanner();
            }
        });

        // The container width drives the size; the AdView added a moment ago does not affect it.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Initializes the Yandex SDK on each call and loads the layout's BannerAdView. The local
     * adView is that banner, not the Google field.
     */
    public void loadYandexBanner() {
        MobileAds.initialize(this, JapanTank5::onSdkInitialized);
        BannerAdView adView = findViewById(R.id.ad_view);
        adView.setAdUnitId("R-M-000000-0");
        // At most 728 by 60 dp, narrowed to the screen width.
        BannerAdSize bannerSize = BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60);
        // Example: screenWidthDp 360 gives 360 by 60 dp; 768 is capped to 728 by 60.
        adView.setAdSize(bannerSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // All callbacks are empty, so a Yandex failure, click or impression changes nothing on
        // screen.
        adView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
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
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.japan_t5_array);

        // Initialization and the test device configuration both precede the first Google request,
        // which waits for the posted runnable.
        com.google.android.gms.ads.MobileAds.initialize(this, JapanTank5::onGoogleSdkInitialized);
        // Registers one test device id so that device is served test ads.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        // The Yandex banner is requested right away, independently of the Google result.
        loadYandexBanner();


        adContainer = findViewById(R.id.ad_container);
        JapanTank5 activity = this;
        // Defers loadAdView until after onCreate returns, when the container usually has a width;
        // computeAdSize handles the case where it still has none.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                activity.loadAdView();
            }
        });

        // Five ImageViews, each the final argument of one t_2 chain below.
        ImageView imageView1 = findViewById(R.id.japon5_11);
        ImageView imageView2 = findViewById(R.id.japon5_12);
        ImageView imageView3 = findViewById(R.id.japon5_13);
        ImageView imageView4 = findViewById(R.id.japon5_14);
        ImageView imageView5 = findViewById(R.id.japon5_15);

        //Посылаем запрос на скачку фото
        t_2.p(this).k("https://pp.userapi.com/c855224/v855224389/42d42/-9f83FFroK8.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView1);

        t_2.p(this).k("https://pp.userapi.com/c855224/v855224389/42d4b/u9jxoDWirew.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView2);

        t_2.p(this).k("https://pp.userapi.com/c855224/v855224389/42d54/MvDQgAiVul4.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView3);

        t_2.p(this).k("https://pp.userapi.com/c855224/v855224389/42d5d/XZtuLcsga7s.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView4);

        t_2.p(this).k("https://pp.userapi.com/c855224/v855224389/42d66/-khPB4QIOLY.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView5);

    }


    /**
     * The Google banner is destroyed first; the Yandex view is left out of the teardown.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses before super.onPause, whereas onResume calls super first and resumes afterwards.
     */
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
