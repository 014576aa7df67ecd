/*
 * Shows a layout of three images with a banner ad. It uses the Google Mobile Ads SDK for an
 * adaptive banner placed in a container, and the Yandex Mobile Ads SDK for a fixed-size banner
 * that is already in the layout. onCreate initializes both SDKs and loads the Yandex banner at
 * once. It then posts loadAdView, so the Google banner is sized by computeAdSize from the
 * container's width. A Google load failure runs loadYandexBanner a second time, and only the
 * adView field follows the activity's pause, resume and destroy calls.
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

public class JapanTank1 extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Frame that holds the Google banner; onCreate assigns it before posting the runnable that
     * reads it.
     */
    private FrameLayout adContainer;
    /**
     * Stays null until the posted loadAdView runs, which is why onPause, onResume and onDestroy
     * each check it first.
     */
    private AdView adView;

    /**
     * Returns an anchored adaptive banner size for the current orientation, with the width
     * converted from pixels to dp.
     */
    private AdSize computeAdSize() {
        Display d = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        float density = dm.density;
        float adWidth = (float) adContainer.getWidth();
        // A width of zero means the container has not been laid out yet, so the full display width
        // in pixels is used instead.
        if (adWidth == 0f) {
            adWidth = (float) dm.widthPixels;
        }
        // Example: a 1080 px width at density 2.625 gives 411.4, which the int cast truncates to
        // 411 dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidth / density));
    }

    /**
     * Both initialization callbacks are empty, so no status is read and no load waits for
     * initialization to finish.
     */
    private static void onSdkInitialized() {
    }

    private static void onGoogleSdkInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * Creates a new AdView and makes it the only child of the container, then requests an ad. The
     * unit id, listener and size are all set before loadAd is called.
     */
    private void loadAdView() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Removes any banner added by an earlier call, so the container never holds two.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError value) {
                // On a Google failure the Yandex banner is initialized and requested again, on top
                // of the request onCreate already made.
                loadYandexBanner();
            }
        });

        // The size is taken from the container's width, not the AdView's, so it does not matter
        // that the view was just added.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Initializes the Yandex SDK on every call and loads into the BannerAdView declared in the
     * layout. This local adView is that view, not the field.
     */
    public void loadYandexBanner() {
        MobileAds.initialize(this, JapanTank1::onSdkInitialized);
        BannerAdView adView = findViewById(R.id.ad_view);
        adView.setAdUnitId("R-M-000000-0");
        // At most 728 by 60 dp, narrowed to the screen width.
        BannerAdSize bannerSize = BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60);
        // Example: a screenWidthDp of 411 gives a 411 by 60 dp banner; a width of 900 gives 728 by
        // 60.
        adView.setAdSize(bannerSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Every callback is empty, so a Yandex failure leads to no further attempt.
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
        setContentView(R.layout.japan_t1_array);

        // The test device list is set after initialize but before any Google request, because
        // loadAdView only runs later from the posted runnable.
        com.google.android.gms.ads.MobileAds.initialize(this, JapanTank1::onGoogleSdkInitialized);
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        // The Yandex banner is requested before adContainer is looked up, so it never depends on
        // the Google path.
        loadYandexBanner();


        adContainer = findViewById(R.id.ad_container);
        JapanTank1 activity = this;
        // post defers loadAdView until after onCreate returns, when the container usually has a
        // measured width; computeAdSize covers the case where it still does not.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                activity.loadAdView();
            }
        });

        // Each of the three ImageViews gets one t_2 chain below, with its own address and the same
        // drawable resource passed to both b and g.
        ImageView imageView1 = findViewById(R.id.japon1_11);
        ImageView imageView2 = findViewById(R.id.japon1_12);
        ImageView imageView3 = findViewById(R.id.japon1_13);

        //Посылаем запрос на скачку фото
        t_2.p(this).k("https://pp.userapi.com/c856128/v856128139/4006a/2CieVWHds-I.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView1);

        t_2.p(this).k("https://pp.userapi.com/c856128/v856128139/40073/YV1peKHlGls.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView2);

        t_2.p(this).k("https://pp.userapi.com/c856128/v856128139/4007c/oR9Ja-3-AmU.jpg")
                .b(R.drawable.ic_arrow_drop_down_black_24dp)
                .g(R.drawable.ic_arrow_drop_down_black_24dp)
                .d(imageView3);

    }


    /**
     * Destroys the Google banner before super.onDestroy; the Yandex banner view is not touched
     * here.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused before super.onPause, while onResume resumes it only after
     * super.onResume.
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
