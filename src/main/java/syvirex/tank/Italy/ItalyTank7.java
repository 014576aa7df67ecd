/*
 * Activity that shows two banners and five network images in its layout. onCreate starts the
 * Google ads SDK with a test-device list, loads the Yandex banner at once through loadBannerAd,
 * and posts setupAdView so the second banner is created after onCreate returns. computeAdSize
 * gives that banner a dp width from the ad container, or from the screen if the container has no
 * width yet. When that banner fails to load, its listener calls loadBannerAd again, and the
 * lifecycle overrides reach adView only once setupAdView has set it.
 */
package syvirex.tank.Italy;

import ads.BannerListener;
import ads.BannerRequest;
import ads.BannerSize;
import ads.BannerView;
import ads.RequestSettings;
import ads.RewardedAdLoadError;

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

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.initialization.InitializationStatus;
import syvirex.tank.R;

public class ItalyTank7 extends AppCompatActivity {

    /**
     * Remains null until the posted setupAdView runs, so each lifecycle override checks it first.
     */
    private BannerView adView;
    private FrameLayout adContainer;

    /**
     * Turns the container's pixel width into dp for the banner size, using the screen width when
     * the container still reports 0. Example: a 1080 px container at density 2.625 gives 411.4,
     * cast to 411 dp; an unmeasured container on a 720 px screen at density 2.0 gives 360 dp.
     */
    private BannerSize computeAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {

            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return BannerSize.forWidth(this, adWidth);
    }

    private static void onSdkInitialized() {
    }

    private static void onInitializationStatus(InitializationStatus initializationListener) { }

    private void setupAdView() {

        // A new view per call, added only after the container is cleared, so the container never
        // holds more than this one banner.
        adView = new BannerView(this);
        adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        adContainer.removeAllViews();

        adContainer.addView(adView);

        // On failure loadBannerAd runs again, repeating the Yandex initialization and reloading
        // banner_42, which onCreate has already requested.
        adView.setAdListener(new BannerListener() {
            @Override
            public void onLoadFailed(RewardedAdLoadError error) {
                // Fall back to the Yandex banner when this one fails to load
                loadBannerAd();
            }
        });

        BannerSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        BannerRequest adRequest = new BannerRequest.Builder().build();

        adView.load(adRequest);
    }

    /**
     * Starts the Yandex SDK and, without waiting for it, configures and loads banner_42. It is
     * called from onCreate and after each failure of the other banner, and because it finds
     * banner_42 in the content view, setContentView must run first.
     */
    public void loadBannerAd() {
        MobileAds.initialize(this, () -> {
            onSdkInitialized();
        });

        BannerAdView bannerAdView = findViewById(R.id.banner_42);

        bannerAdView.setAdUnitId("YOUR_YANDEX_BLOCK_ID");

        // At most 728 by 60 dp, narrowed to the screen width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        AdRequest adRequest = new AdRequest.Builder().build();

        // All handlers are empty, so no event of this banner, failures included, has an effect.
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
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

        bannerAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_italy_tank7);
        // Initialization is only begun here; the requests that follow do not wait for it.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onInitializationStatus(initializationStatus));

        RequestSettings requestConfiguration
                = new RequestSettings.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        loadBannerAd();

        adContainer = findViewById(R.id.ad_container);
        // Queues setupAdView on the container instead of running it inside onCreate; if the
        // container has no width when it runs, computeAdSize uses the screen width.
        adContainer.post(this::setupAdView);
        ImageView wrenchImageView = findViewById(R.id.wrench_285);
        ImageView wrenchImageView1 = findViewById(R.id.wrench_364_2);
        ImageView wrenchImageView2 = findViewById(R.id.wrench_420);
        ImageView wrenchImageView3 = findViewById(R.id.wrench_504);
        ImageView wrenchImageView4 = findViewById(R.id.wrench_588);
        // Each of the five views shows no_image while its download runs and keeps it if the
        // download fails.
        Picasso.with(this).load("https://images.example/italy/tank7/1.jpg").placeholder(R.drawable.no_image).error(R.drawable.no_image).into(wrenchImageView);
        Picasso.with(this).load("https://images.example/italy/tank7/2.jpg").placeholder(R.drawable.no_image).error(R.drawable.no_image).into(wrenchImageView1);
        Picasso.with(this).load("https://images.example/italy/tank7/3.jpg").placeholder(R.drawable.no_image).error(R.drawable.no_image).into(wrenchImageView2);
        Picasso.with(this).load("https://images.example/italy/tank7/4.jpg").placeholder(R.drawable.no_image).error(R.drawable.no_image).into(wrenchImageView3);
        Picasso.with(this).load("https://images.example/italy/tank7/5.jpg").placeholder(R.drawable.no_image).error(R.drawable.no_image).into(wrenchImageView4);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Released before super.onDestroy; the check covers an activity finished before
            // setupAdView ran.
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Paused before super.onPause, while onResume below resumes it only after
            // super.onResume.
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
