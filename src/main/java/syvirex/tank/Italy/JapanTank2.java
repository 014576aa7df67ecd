/*
 * Shows a layout of six images beneath a banner ad, trying a Google Mobile Ads adaptive banner in
 * a container alongside a Yandex Mobile Ads fixed banner in the layout. onCreate initializes both
 * SDKs and requests the Yandex banner at once. It then posts loadAdView to the container, so
 * computeAdSize can read the container's laid-out width. If the Google request fails, its listener
 * calls loadYandexBanner again. The lifecycle overrides act only on the Google AdView stored in
 * the adView field.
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

public class JapanTank2 extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Container for the Google banner; it must be assigned before the posted loadAdView runs, and
     * onCreate does this before calling post.
     */
    private FrameLayout adContainer;
    /**
     * Set only inside loadAdView, so it can still be null when an early pause or destroy arrives;
     * each lifecycle method guards for that.
     */
    private AdView adView;

    /**
     * Converts the available width from pixels to dp and asks the SDK for an anchored adaptive
     * size in the current orientation.
     */
    private AdSize computeAdSize() {
        Display d = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        float density = dm.density;
        float adWidth = (float) adContainer.getWidth();
        // A container that has not yet been laid out reports zero width; the display's pixel width
        // is used in its place.
        if (adWidth == 0f) {
            adWidth = (float) dm.widthPixels;
        }
        // Example: a 720 px width at density 2.0 gives 360 dp, while 1080 px at 2.75 gives 392.7,
        // truncated to 392.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidth / density));
    }

    /**
     * These no-op callbacks mean neither SDK's initialization result is checked, and loads start
     * without waiting for it.
     */
    private static void onSdkInitialized() {
    }

    private static void onGoogleSdkInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * Replaces the container's content with a new AdView and loads it. The unit id, failure
     * listener and size are set first, because loadAd uses them.
     */
    private void loadAdView() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Any previous banner is removed, so repeated calls leave exactly one AdView in the frame.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError value) {
                // A failed Google load falls back to the Yandex banner by running the full Yandex
                // setup again.
                loadYandexBanner();
            }
        });

        // The width is read from the container, which is already laid out by the time this posted
        // call runs, in the usual case.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Calls the Yandex SDK's initialize each time, then configures and loads the layout's
     * BannerAdView. This local adView shadows the field, so the lifecycle methods never reach it.
     */
    public void loadYandexBanner() {
        MobileAds.initialize(this, JapanTank2::onSdkInitialized);
        BannerAdView adView = findViewById(R.id.ad_view);
        adView.setAdUnitId("R-M-000000-0");
        // At most 728 by 60 dp, narrowed to the screen width.
        BannerAdSize bannerSize = BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60);
        // Example: on a phone with screenWidthDp 360 the banner is 360 by 60 dp; on a 1024 dp
        // tablet it stops at 728 by 60.
        adView.setAdSize(bannerSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // None of these callbacks does anything, so loads, clicks and failures of the Yandex
        // banner leave the screen unchanged.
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
        setContentView(R.layout.japan_t2_array);

        // Initialization, then the test device configuration, both happen before the first Google
        // request, which is deferred by post below.
        com.google.android.gms.ads.MobileAds.initialize(this, JapanTank2::onGoogleSdkInitialized);
        // Registers a single test device id, so that device receives test ads.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        // Yandex is requested immediately, independent of whether the Google banner later
        // succeeds.
        loadYandexBanner();


        adContainer = findViewById(R.id.ad_container);
        JapanTank2 activity = this;
        // Runs loadAdView on the UI thread after onCreate finishes; the fallback in computeAdSize
        // handles a container that still has zero width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                activity.loadAdView();
            }
        });

        // Six ImageViews, one per photo; each is the last argument of its own t_2 chain below.
        ImageView imageView1 = findViewById(R.id.japon2_11);
        ImageView imageView2 = findViewById(R.id.japon2_12);
        ImageView imageView3 = findViewById(R.id.japon2_13);
        ImageView imageView4 = findViewById(R.id.japon2_14);
        ImageView imageView5 = findViewById(R.id.japon2_15);
        ImageView imageView6 = findViewById(R.id.japon2_16);

        //Посылаем запрос на скачку фото
        t_2.p(this).k("https://pp.userapi.com/c854428/v854428139/430f6/KsAaLjQ490E.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView1);

        t_2.p(this).k("https://pp.userapi.com/c854428/v854428139/430ff/cbosNTRqc7o.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView2);

        t_2.p(this).k("https://pp.userapi.com/c854428/v854428139/43108/cugeL3dYPkY.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView3);

        t_2.p(this).k("https://pp.userapi.com/c854428/v854428139/43111/nK8GtcjcbYo.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView4);

        t_2.p(this).k("https://pp.userapi.com/c854428/v854428139/4311a/5f2VFMLzM70.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView5);

        t_2.p(this).k("https://pp.userapi.com/c854428/v854428139/43123/_8KXv37vNGA.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView6);

    }


    /**
     * Releases the Google banner first, then lets the activity finish tearing down.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pause happens before super.onPause; onResume below calls super first and resumes afterwards.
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
