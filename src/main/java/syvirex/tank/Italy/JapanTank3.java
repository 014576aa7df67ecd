/*
 * Shows a layout of three images under a banner, using a Google Mobile Ads adaptive banner in a
 * container and a Yandex Mobile Ads fixed banner declared in the layout. onCreate initializes both
 * SDKs, starts the Yandex load, then posts loadAdView so the Google size can come from the
 * container's measured width. A Google failure reruns loadYandexBanner. The adView field, filled
 * only by that posted call, is what the pause, resume and destroy methods handle.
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

public class JapanTank3 extends androidx.appcompat.app.AppCompatActivity {
    /**
     * The Google banner's parent frame, found in onCreate before the posted runnable needs it.
     */
    private FrameLayout adContainer;
    /**
     * Null until loadAdView runs from the posted runnable; the three lifecycle methods each test
     * for that.
     */
    private AdView adView;

    /**
     * Turns a pixel width into dp and gets an anchored adaptive banner size for the current
     * orientation from it.
     */
    private AdSize computeAdSize() {
        Display d = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        float density = dm.density;
        float adWidth = (float) adContainer.getWidth();
        // A zero width, meaning the container has not yet been laid out, falls back to the whole
        // display width.
        if (adWidth == 0f) {
            adWidth = (float) dm.widthPixels;
        }
        // Example: 1440 px at density 3.5 gives 411.4, cast down to 411 dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidth / density));
    }

    /**
     * Empty on purpose in effect: neither SDK's init status is used, and no load is gated on it.
     */
    private static void onSdkInitialized() {
    }

    private static void onGoogleSdkInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * Builds a fresh AdView, sets it as the container's only child, attaches the failure fallback,
     * sizes it and loads, all before loadAd.
     */
    private void loadAdView() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Clears earlier children so a second call cannot stack banners.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError value) {
                // Falls back to Yandex by repeating the Yandex setup and load, although onCreate
                // has already done both once.
                loadYandexBanner();
            }
        });

        // The size depends on the container width, not on the just-added AdView.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Initializes the Yandex SDK on each call and loads the BannerAdView found in the layout; the
     * local adView is that view, separate from the field.
     */
    public void loadYandexBanner() {
        MobileAds.initialize(this, JapanTank3::onSdkInitialized);
        BannerAdView adView = findViewById(R.id.ad_view);
        adView.setAdUnitId("R-M-000000-0");
        // At most 728 by 60 dp, narrowed to the screen width.
        BannerAdSize bannerSize = BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60);
        // Example: a screenWidthDp of 393 yields 393 by 60 dp; 800 yields 728 by 60.
        adView.setAdSize(bannerSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Every callback is empty, so a Yandex failure is simply ignored.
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
        setContentView(R.layout.japan_t3_array);

        // The test device configuration is applied before any Google request, since the only
        // request comes later from the posted runnable.
        com.google.android.gms.ads.MobileAds.initialize(this, JapanTank3::onGoogleSdkInitialized);
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        // The Yandex banner loads before the Google path starts.
        loadYandexBanner();


        adContainer = findViewById(R.id.ad_container);
        JapanTank3 activity = this;
        // post queues loadAdView to run after onCreate, by which point the container normally has
        // a size; computeAdSize covers the zero case.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                activity.loadAdView();
            }
        });

        // Three ImageViews, each the target of one t_2 chain below with its own address and the
        // same drawable given to b and g.
        ImageView imageView1 = findViewById(R.id.japon3_11);
        ImageView imageView2 = findViewById(R.id.japon3_12);
        ImageView imageView3 = findViewById(R.id.japon3_13);

        //Посылаем запрос на скачку фото
        t_2.p(this).k("https://pp.userapi.com/c851520/v851520139/11ce54/qpfyhpFu7Hw.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView1);

        t_2.p(this).k("https://pp.userapi.com/c851520/v851520139/11ce5d/SL2WCiI_ZD0.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView2);

        t_2.p(this).k("https://pp.userapi.com/c851520/v851520139/11ce98/kYMpV1N3MU4.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView3);

    }


    /**
     * The Google banner is destroyed before super.onDestroy; the Yandex view is not handled here.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pausing comes before super.onPause, and onResume resumes only after super.onResume.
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
