/*
 * Shows a screen of three images with two banners, a Yandex banner in a fixed view and a Google
 * AdMob adaptive banner in a frame container. onCreate sets the layout, initializes both ad SDKs
 * and requests the Yandex banner right away. It posts the AdMob load to run after onCreate, and an
 * AdMob failure requests the Yandex banner once more. The AdMob view is kept in a field that the
 * pause, resume and destroy callbacks use when it is present.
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

public class MarderOne extends AppCompatActivity {
    /**
     * Created only in loadBannerAd, so it is null until that posted task runs; the lifecycle
     * callbacks check for null.
     */
    private AdView adView;
    /**
     * Assigned in onCreate before the post; loadBannerAd and computeAdSize read it and need it
     * set.
     */
    private FrameLayout bannerContainer;

    /**
     * Converts the container's pixel width to dp and requests an anchored adaptive AdMob size for
     * the current orientation. Example: 1080 px at density 3.0 gives 360 dp.
     */
    private AdSize computeAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = bannerContainer.getWidth();

        // 0 means the container has not been measured, so the screen's pixel width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast drops the fraction, so 1080 / 2.625 = 411.4 gives 411 dp, never more than the
        // space available.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Initializes the Yandex SDK and requests a banner in the yandex_banner view, sized to the
     * screen width but at most 728 dp wide and 60 dp high. It runs from onCreate and again after
     * each AdMob failure, on the same view. A 360 dp screen gives 360 by 60.
     */
    public void loadYandexBanner(){
        com.yandex.mobile.ads.common.MobileAds.initialize(this, MarderOne::emptyInitCallback);

        BannerAdView mBannerAdView = findViewById(R.id.yandex_banner);

        mBannerAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60, narrowed to the screen width.
        mBannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp),60));

        // Create a new ad request.
        final AdRequest request = new AdRequest.Builder()
                .build();

        // All callbacks are no-ops, so no result from the Yandex banner leads to any further step.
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
     * Does nothing; the Yandex banner request is not delayed until initialization completes.
     */
    private static void emptyInitCallback(){}

    /**
     * Drops the AdMob initialization status; loading does not depend on it.
     */
    private static void onInitializationStatus(InitializationStatus status) {
    }

    /**
     * Creates a new AdMob banner, shows it in the container, attaches the fallback listener, sets
     * its size and starts the load. Each call swaps in a new adView.
     */
    private void loadBannerAd() {

        adView = new AdView(this);

        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // The container is cleared so that the new AdView is its only child.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);

        // Added before loadAd so that this request's failure is caught.
        adView.setAdListener(new AdListener() {
            // Falls back to the Yandex banner when this banner fails to load.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                loadYandexBanner();
            }
        });

        // The size is applied before loadAd, which needs it, using the container width measured
        // now.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Runs setup in sequence: layout, ad SDK settings, Yandex banner, posted AdMob banner, then
     * the images.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById calls below depend on this layout being set first.
        setContentView(R.layout.activity_marder_one);

        com.google.android.gms.ads.MobileAds.initialize(this, MarderOne::onInitializationStatus);
        // A single test device id is registered for later AdMob requests, before the posted
        // request goes out.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();

        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        loadYandexBanner();

        bannerContainer = findViewById(R.id.banner_container);
        // Posting defers loadBannerAd past onCreate so the container can be measured; a width
        // still at 0 falls back to the screen width.
        bannerContainer.post(this::loadBannerAd);

        ImageView ImageView1 = findViewById(R.id.marder_one_puzzle1);
        ImageView ImageView2 = findViewById(R.id.marder_one_puzzle2);
        ImageView ImageView3 = findViewById(R.id.marder_one_puzzle3);

        // Each image view gets its own chain with its remote address, and the launcher background
        // drawable is passed to both b and g.
        t_2.p(this).k("https://pp.userapi.com/c846524/v846524407/1e203e/GyTGG57NCbk.jpg").b(R.drawable.ic_launcher_background).g(R.drawable.ic_launcher_background).d(ImageView1);

        t_2.p(this).k("https://pp.userapi.com/c846524/v846524407/1e2047/MqJiXyYC4Bo.jpg").b(R.drawable.ic_launcher_background).g(R.drawable.ic_launcher_background).d(ImageView2);

        t_2.p(this).k("https://pp.userapi.com/c846524/v846524407/1e2050/hbmScIOWjTo.jpg").b(R.drawable.ic_launcher_background).g(R.drawable.ic_launcher_background).d(ImageView3);
    }

    /**
     * Destroys the AdMob banner, if created, before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner pauses ahead of the superclass pause.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes after the superclass; the first resume can come before the posted load, while adView
     * is still null.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }
}
