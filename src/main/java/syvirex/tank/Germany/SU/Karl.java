/*
 * Shows a screen of three images with two banners: a Yandex banner in a fixed view and a Google
 * AdMob adaptive banner in a frame container. onCreate sets the layout, initializes both ad SDKs
 * and asks for the Yandex banner at once. It posts the AdMob load to run after onCreate, and a
 * failed AdMob load triggers the Yandex request again. The AdMob view is kept in a field so that
 * the lifecycle callbacks can pause, resume and destroy it once it exists.
 */
package syvirex.tank.Germany.SU;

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

import java.util.Collections;

import com.google.android.gms.ads.initialization.InitializationStatus;
import s2.t_2;
import syvirex.tank.R;

public class Karl extends AppCompatActivity {
    /**
     * Stays null until the posted loadBannerAd has run; each lifecycle callback guards against
     * that.
     */
    private AdView adView;
    /**
     * Set in onCreate before loadBannerAd is posted, because loadBannerAd and computeAdSize both
     * read it.
     */
    private FrameLayout bannerContainer;

    /**
     * Divides the available pixel width by screen density to get dp, then requests an anchored
     * adaptive AdMob size for the current orientation. Example: 1440 px at density 3.5 gives
     * 411.4, cast to 411 dp.
     */
    private AdSize computeAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = bannerContainer.getWidth();

        // A zero width means the container is not laid out yet, so the screen width in pixels is
        // used.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Truncation rounds down, so the banner never claims more width than was measured.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Initializes the Yandex SDK, sizes the yandex_banner view and loads an ad into it. This runs
     * from onCreate and again whenever an AdMob load fails, reusing the same view. Width example:
     * min(728, 411) gives a 411 by 60 banner, and a 900 dp screen gives 728 by 60.
     */
    public void loadYandexBanner(){
        com.yandex.mobile.ads.common.MobileAds.initialize(this, Karl::emptyInitCallback);

        BannerAdView mBannerAdView = findViewById(R.id.yandex_banner);

        mBannerAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60, narrowed to the screen width.
        mBannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp),60));

        // Create a new ad request.
        final AdRequest request = new AdRequest.Builder()
                .build();

        // Each callback is empty, so neither a loaded ad nor a failure leads to further action.
        mBannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError adRequestError) {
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
        // Initiate ad loading.
        mBannerAdView.loadAd(request);
    }

    /**
     * Empty listener passed to Yandex initialization; loading does not wait for it to fire.
     */
    private static void emptyInitCallback(){}

    /**
     * The AdMob initialization status is ignored, and ad requests are not held back for it.
     */
    private static void onInitializationStatus(InitializationStatus status) {
    }

    /**
     * Makes a new AdMob banner, places it in the container, adds the fallback listener, sizes it
     * and loads an ad; each call replaces adView.
     */
    private void loadBannerAd() {

        adView = new AdView(this);

        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Removing earlier children keeps the new AdView as the container's only view.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);

        // Attached before loadAd, so this request's failure is reported here.
        adView.setAdListener(new AdListener() {
            // Falls back to the Yandex banner when this banner fails to load.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                loadYandexBanner();
            }
        });

        // The size must be set before loadAd; the container width is measured at this point.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Sets up the layout, then the ad SDKs, the Yandex banner, the posted AdMob banner and finally
     * the three images.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed before the findViewById lookups that follow.
        setContentView(R.layout.activity_karl);

        com.google.android.gms.ads.MobileAds.initialize(this, Karl::onInitializationStatus);
        // Registers one test device id for the AdMob requests that follow, including the posted
        // banner request.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();

        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        loadYandexBanner();

        bannerContainer = findViewById(R.id.banner_container);
        // post delays loadBannerAd until after onCreate, giving the container time to be measured;
        // if its width is still 0, the screen width is used.
        bannerContainer.post(this::loadBannerAd);

        ImageView ImageView1 = findViewById(R.id.karl_puzzle1);
        ImageView ImageView2 = findViewById(R.id.karl_puzzle2);
        ImageView ImageView3 = findViewById(R.id.karl_puzzle3);

        // Each image view gets a separate chain with its remote address, and the launcher
        // background drawable is passed to both b and g.
        t_2.p(this).k("https://pp.userapi.com/c846219/v846219407/1e7656/PfA3u5UDYhs.jpg").b(R.drawable.ic_launcher_background).g(R.drawable.ic_launcher_background).d(ImageView1);

        t_2.p(this).k("https://pp.userapi.com/c846219/v846219407/1e765f/XYUV3Igfl1w.jpg").b(R.drawable.ic_launcher_background).g(R.drawable.ic_launcher_background).d(ImageView2);

        t_2.p(this).k("https://pp.userapi.com/c846219/v846219407/1e7668/uTiyjoI0Ur0.jpg").b(R.drawable.ic_launcher_background).g(R.drawable.ic_launcher_background).d(ImageView3);
    }

    /**
     * Frees the AdMob banner, when one exists, before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner pauses before the superclass pause.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner after the superclass; on the first resume adView may still be null
     * because the posted load has not run yet.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }
}
