/*
 * Shows a screen of four images with two banner slots: a Yandex banner in a fixed view, and a
 * Google AdMob adaptive banner in a frame container. onCreate sets the layout, initializes both ad
 * SDKs and requests the Yandex banner at once. It then posts the AdMob load so that it runs after
 * onCreate returns, and an AdMob load failure requests the Yandex banner again. The AdMob view is
 * kept in a field so that the pause, resume and destroy callbacks can forward to it once it
 * exists.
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

public class Geschutzwagen extends AppCompatActivity {
    /**
     * Only loadBannerAd creates this, so it stays null until that posted task has run; the
     * lifecycle callbacks check for that.
     */
    private AdView adView;
    /**
     * Assigned in onCreate before loadBannerAd is posted; loadBannerAd and computeAdSize both read
     * it, so neither may run earlier.
     */
    private FrameLayout bannerContainer;

    /**
     * Converts the available width from pixels to density-independent pixels and asks AdMob for an
     * anchored adaptive size in the current orientation. Example: a 1080 px container at density
     * 2.625 gives 1080 / 2.625 = 411.4, cast down to 411 dp.
     */
    private AdSize computeAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = bannerContainer.getWidth();

        // A width of 0 means the container has not been laid out yet, so the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, so the dp width times density never exceeds the pixels measured.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Initializes the Yandex SDK, then sizes the layout's yandex_banner view and requests an ad
     * into it. It runs from onCreate and again after each AdMob failure, each time on the same
     * view. Size example: a 411 dp wide screen gives 411 by 60, and an 800 dp screen is capped at
     * 728 by 60.
     */
    public void loadYandexBanner(){
        com.yandex.mobile.ads.common.MobileAds.initialize(this, Geschutzwagen::emptyInitCallback);

        BannerAdView mBannerAdView = findViewById(R.id.yandex_banner);

        mBannerAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60, narrowed to the screen width.
        mBannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp),60));

        // Create a new ad request.
        final AdRequest request = new AdRequest.Builder()
                .build();

        // Every callback is empty, so neither a loaded ad nor a Yandex failure leads to any
        // further action.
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
     * No-op completion callback for Yandex initialization; the banner request that follows does
     * not wait for it.
     */
    private static void emptyInitCallback(){}

    /**
     * Ignores the AdMob initialization status; ad loading goes ahead without waiting for this
     * callback.
     */
    private static void onInitializationStatus(InitializationStatus status) {
    }

    /**
     * Builds a fresh AdMob banner, swaps it into the container, attaches the fallback listener,
     * sets its size and requests an ad. Each call replaces adView with a new instance.
     */
    private void loadBannerAd() {

        adView = new AdView(this);

        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Clearing first leaves the new AdView as the container's only child.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);

        // The listener is attached before loadAd, so a failure of this request reaches it.
        adView.setAdListener(new AdListener() {
            // Falls back to the Yandex banner when this banner fails to load.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                loadYandexBanner();
            }
        });

        // The size is set before loadAd, which needs it; computeAdSize reads the container width
        // at this moment.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Setup runs in this order: layout, ad SDK configuration, Yandex banner, AdMob banner, then
     * the images.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, because they look up views in this layout.
        setContentView(R.layout.activity_geschutzwagen);

        com.google.android.gms.ads.MobileAds.initialize(this, Geschutzwagen::onInitializationStatus);
        // Registers a single test device id for later AdMob requests, set before the posted
        // loadBannerAd issues its request.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();

        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        loadYandexBanner();


        bannerContainer = findViewById(R.id.banner_container);
        // post defers loadBannerAd until after onCreate returns, which gives the container a
        // chance to be measured; if its width is still 0, computeAdSize uses the screen width
        // instead.
        bannerContainer.post(this::loadBannerAd);

        ImageView ImageView1 = findViewById(R.id.geschutzwagen_puzzle1);
        ImageView ImageView2 = findViewById(R.id.geschutzwagen_puzzle2);
        ImageView ImageView3 = findViewById(R.id.geschutzwagen_puzzle3);
        ImageView ImageView4 = findViewById(R.id.geschutzwagen_puzzle4);

        // Each image view gets its own chain with a remote image address, and the launcher
        // background drawable is passed to both b and g.
        t_2.p(this).k("https://pp.userapi.com/c851328/v851328316/110183/S2SwbOJo7Lg.jpg").b(R.drawable.ic_launcher_background).g(R.drawable.ic_launcher_background).d(ImageView1);

        t_2.p(this).k("https://pp.userapi.com/c851328/v851328316/11018c/ilQ1v_1g4aI.jpg").b(R.drawable.ic_launcher_background).g(R.drawable.ic_launcher_background).d(ImageView2);

        t_2.p(this).k("https://pp.userapi.com/c851328/v851328316/110195/C5haqtRSRdQ.jpg").b(R.drawable.ic_launcher_background).g(R.drawable.ic_launcher_background).d(ImageView3);

        t_2.p(this).k("https://pp.userapi.com/c851328/v851328316/1101be/M0n-HEY5uYM.jpg").b(R.drawable.ic_launcher_background).g(R.drawable.ic_launcher_background).d(ImageView4);
    }

    /**
     * Releases the AdMob banner before the superclass teardown; adView is null if loadBannerAd
     * never ran.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses the AdMob banner before the superclass pause.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * The superclass resumes first, then the banner; on the first resume the posted load may not
     * have run yet, which leaves adView null.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }
}
