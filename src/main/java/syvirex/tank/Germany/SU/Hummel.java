/*
 * Shows a screen of four images with two banners: a Yandex banner in a fixed view, and a Google
 * AdMob adaptive banner placed in a frame container. onCreate sets the layout, initializes both ad
 * SDKs and requests the Yandex banner immediately. It then posts the AdMob load to run after
 * onCreate returns, and if that load fails the Yandex banner is requested again. The AdMob view
 * lives in a field that the pause, resume and destroy callbacks forward to once it exists.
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

public class Hummel extends AppCompatActivity {
    /**
     * Null until the posted loadBannerAd creates it, which is why every lifecycle callback checks
     * it first.
     */
    private AdView adView;
    /**
     * Looked up in onCreate before loadBannerAd is posted; loadBannerAd and computeAdSize both
     * depend on it being set.
     */
    private FrameLayout bannerContainer;

    /**
     * Turns the available width in pixels into dp and asks AdMob for an anchored adaptive size in
     * the current orientation. Example: a 720 px container at density 2.0 gives 360 dp.
     */
    private AdSize computeAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = bannerContainer.getWidth();

        // Before layout the container reports 0, so the whole screen width in pixels stands in.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Truncating keeps the dp width from exceeding the measured space, for example 1080 /
        // 2.625 = 411.4 becomes 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Initializes the Yandex SDK, then sizes and requests the banner in the layout's yandex_banner
     * view. It is called from onCreate and again on each AdMob failure, always on the same view. A
     * 360 dp screen gets 360 by 60, and screens wider than 728 dp get 728 by 60.
     */
    public void loadYandexBanner(){
        com.yandex.mobile.ads.common.MobileAds.initialize(this, Hummel::emptyInitCallback);

        BannerAdView mBannerAdView = findViewById(R.id.yandex_banner);

        mBannerAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60, narrowed to the screen width.
        mBannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp),60));

        // Create a new ad request.
        final AdRequest request = new AdRequest.Builder()
                .build();

        // All callbacks are empty, so a Yandex result, success or failure, triggers nothing
        // further.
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
     * No-op completion listener for Yandex initialization; the request that follows does not wait
     * on it.
     */
    private static void emptyInitCallback(){}

    /**
     * Discards the AdMob initialization status; loading does not wait for this callback.
     */
    private static void onInitializationStatus(InitializationStatus status) {
    }

    /**
     * Creates a new AdMob banner, puts it into the container, wires the fallback listener, sizes
     * it and requests an ad. Each call replaces the previous adView reference.
     */
    private void loadBannerAd() {

        adView = new AdView(this);

        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Emptying the container first means only the new AdView is shown.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);

        // Set before loadAd, so a failure of this request is delivered here.
        adView.setAdListener(new AdListener() {
            // Falls back to the Yandex banner when this banner fails to load.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                loadYandexBanner();
            }
        });

        // The size must be set before loadAd; the container width is read now, after the post
        // delay.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Order matters: layout first, then ad SDK setup, the Yandex banner, the posted AdMob banner
     * and finally the images.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All findViewById calls below rely on this layout being set first.
        setContentView(R.layout.activity_hummel);

        com.google.android.gms.ads.MobileAds.initialize(this, Hummel::onInitializationStatus);
        // One test device id is registered for subsequent AdMob requests, ahead of the posted
        // banner request.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();

        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        loadYandexBanner();

        bannerContainer = findViewById(R.id.banner_container);
        // Posting runs loadBannerAd after onCreate, so the container has a chance to be measured;
        // a zero width still falls back to the screen width.
        bannerContainer.post(this::loadBannerAd);

        ImageView ImageView1 = findViewById(R.id.hummel_puzzle1);
        ImageView ImageView2 = findViewById(R.id.hummel_puzzle2);
        ImageView ImageView3 = findViewById(R.id.hummel_puzzle3);
        ImageView ImageView4 = findViewById(R.id.hummel_puzzle4);

        // Each of the four image views gets a separate chain with its own remote address, and the
        // launcher background drawable is passed to both b and g.
        t_2.p(this).k("https://pp.userapi.com/c849336/v849336810/16a4c1/OeZVzhcSfsE.jpg").b(R.drawable.ic_launcher_background).g(R.drawable.ic_launcher_background).d(ImageView1);

        t_2.p(this).k("https://pp.userapi.com/c849336/v849336810/16a4ca/00r2MPMK6no.jpg").b(R.drawable.ic_launcher_background).g(R.drawable.ic_launcher_background).d(ImageView2);

        t_2.p(this).k("https://pp.userapi.com/c849336/v849336810/16a4d3/oI170MD_qQA.jpg").b(R.drawable.ic_launcher_background).g(R.drawable.ic_launcher_background).d(ImageView3);

        t_2.p(this).k("https://pp.userapi.com/c849336/v849336810/16a4dc/c1u_FnVu8AE.jpg").b(R.drawable.ic_launcher_background).g(R.drawable.ic_launcher_background).d(ImageView4);
    }

    /**
     * Destroys the AdMob banner, if one was created, before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused before the superclass pause runs.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes after the superclass; on the first resume the posted load may not have run, so
     * adView can still be null.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }
}
