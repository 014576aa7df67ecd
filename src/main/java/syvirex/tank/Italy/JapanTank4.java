/*
 * Shows a layout of four images with a banner ad. It loads a Yandex Mobile Ads fixed banner from
 * the layout right away, then a Google Mobile Ads adaptive banner inside a container once onCreate
 * has returned. The posted loadAdView relies on computeAdSize to turn the container's pixel width
 * into dp. If the Google load fails, loadYandexBanner is called again. Lifecycle pausing, resuming
 * and destroying apply only to the Google banner held in adView.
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

public class JapanTank4 extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Frame for the Google banner, assigned in onCreate ahead of the post that uses it.
     */
    private FrameLayout adContainer;
    /**
     * Written only by loadAdView, so it is null before the posted runnable runs; the lifecycle
     * methods guard against that.
     */
    private AdView adView;

    /**
     * Computes the banner width in dp from the container or display width, and returns an anchored
     * adaptive size for the current orientation.
     */
    private AdSize computeAdSize() {
        Display d = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        float density = dm.density;
        float adWidth = (float) adContainer.getWidth();
        // The container width is zero until the first layout, in which case the display's pixel
        // width is used instead.
        if (adWidth == 0f) {
            adWidth = (float) dm.widthPixels;
        }
        // Example: 1080 px at density 3.0 gives exactly 360 dp; 1080 at 2.625 gives 411.4,
        // truncated to 411.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidth / density));
    }

    /**
     * Empty callbacks: initialization results are discarded, and the loads that follow do not wait
     * for them.
     */
    private static void onSdkInitialized() {
    }

    private static void onGoogleSdkInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * Creates a new AdView, makes it the container's single child and loads it, with the unit id,
     * listener and size set beforehand as loadAd requires.
     */
    private void loadAdView() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Drops whatever the container held, so only the new AdView remains.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError value) {
                // A Google failure re-enters loadYandexBanner, reinitializing the Yandex SDK and
                // reloading the same layout banner.
                loadYandexBanner();
            }
        });

        // Sizing uses the container width, unaffected by the AdView just added to it.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Initializes the Yandex SDK on every call, then sizes and loads the BannerAdView from the
     * layout. Its local adView hides the field, so lifecycle code does not reach this view.
     */
    public void loadYandexBanner() {
        MobileAds.initialize(this, JapanTank4::onSdkInitialized);
        BannerAdView adView = findViewById(R.id.ad_view);
        adView.setAdUnitId("R-M-000000-0");
        // At most 728 by 60 dp, narrowed to the screen width.
        BannerAdSize bannerSize = BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60);
        // Example: a 412 dp wide screen gives 412 by 60 dp; a 960 dp one gives 728 by 60.
        adView.setAdSize(bannerSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Every callback is a no-op, so no Yandex outcome triggers further work.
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
        setContentView(R.layout.japan_t4_array);

        // The Google SDK is initialized and configured before any request, because loadAdView only
        // runs after onCreate via post.
        com.google.android.gms.ads.MobileAds.initialize(this, JapanTank4::onGoogleSdkInitialized);
        // Registers one test device id for test ads.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        // The Yandex request starts before the Google banner is even set up.
        loadYandexBanner();


        adContainer = findViewById(R.id.ad_container);
        JapanTank4 activity = this;
        // post runs loadAdView after onCreate, once the container has usually been measured;
        // computeAdSize falls back when it has not.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                activity.loadAdView();
            }
        });

        // Four ImageViews, each the target of one t_2 chain below.
        ImageView imageView1 = findViewById(R.id.japon4_11);
        ImageView imageView2 = findViewById(R.id.japon4_12);
        ImageView imageView3 = findViewById(R.id.japon4_13);
        ImageView imageView4 = findViewById(R.id.japon4_14);



        //Посылаем запрос на скачку фото
        t_2.p(this).k("https://pp.userapi.com/c847217/v847217903/1fa43c/Ni27nOfweIc.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView1);

        t_2.p(this).k("https://pp.userapi.com/c847217/v847217903/1fa421/tLTLo4WPyxE.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView2);

        t_2.p(this).k("https://pp.userapi.com/c847217/v847217903/1fa42a/PuaxO6ClAsQ.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView3);

        t_2.p(this).k("https://pp.userapi.com/c847217/v847217903/1fa433/SrvZN45K7OM.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView4);

    }


    /**
     * Destroys the Google banner before super.onDestroy; the Yandex view is not handled here.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Paused before super.onPause, while onResume resumes it only after super.onResume.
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
