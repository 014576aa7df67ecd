/*
 * Activity that shows a layout with two banners and three images loaded from the network. onCreate
 * starts the Google ads SDK with a test-device list, loads the Yandex banner immediately through
 * loadBannerAd, and posts setupAdView to build the second banner once onCreate has returned. That
 * banner is sized by computeAdSize from the ad container's width, and a failed load makes its
 * listener call loadBannerAd again. The adView field is shared with the lifecycle callbacks, which
 * only touch it after setupAdView sets it.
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

public class ItalyTank5 extends AppCompatActivity {

    /**
     * Stays null until setupAdView runs from the posted task, which is why pause, resume and
     * destroy test it first.
     */
    private BannerView adView;
    private FrameLayout adContainer;

    /**
     * Yields a banner size whose width is the container's width in dp. A container width of 0
     * means it is not laid out, so the screen width is used. Example: 1080 px at density 2.625 is
     * 411.4, truncated to 411 dp; an unlaid container on a 720 px screen at density 2.0 gives 360
     * dp.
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

        // A new view is created per call and the container is cleared before it is added, so only
        // one banner ends up inside.
        adView = new BannerView(this);
        adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        adContainer.removeAllViews();

        adContainer.addView(adView);

        // The failure path calls loadBannerAd, which runs the Yandex initialization and loads
        // banner_42 once more on top of the request from onCreate.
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
     * called from onCreate and after each failure of the other banner, and banner_42 is found in
     * the content view, so setContentView must come first.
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

        // Each handler is empty, so none of this banner's events, failures included, has any
        // effect.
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

        setContentView(R.layout.activity_italy_tank5);
        // Starts initialization without waiting; the ad requests that follow are sent straight
        // away.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onInitializationStatus(initializationStatus));

        RequestSettings requestConfiguration
                = new RequestSettings.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        loadBannerAd();

        adContainer = findViewById(R.id.ad_container);
        // Defers setupAdView to the container's queue; if the container has no width when it runs,
        // computeAdSize uses the screen width.
        adContainer.post(this::setupAdView);
        ImageView wrenchImageView = findViewById(R.id.wrench_135);
        ImageView wrenchImageView1 = findViewById(R.id.wrench_150);
        ImageView wrenchImageView2 = findViewById(R.id.wrench_45_180);
        // Every image shows no_image while loading and keeps it if its download fails.
        Picasso.with(this).load("https://images.example/italy/tank5/1.jpg").placeholder(R.drawable.no_image).error(R.drawable.no_image).into(wrenchImageView);
        Picasso.with(this).load("https://images.example/italy/tank5/2.jpg").placeholder(R.drawable.no_image).error(R.drawable.no_image).into(wrenchImageView1);
        Picasso.with(this).load("https://images.example/italy/tank5/3.jpg").placeholder(R.drawable.no_image).error(R.drawable.no_image).into(wrenchImageView2);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Released before super.onDestroy; the check covers the activity ending before
            // setupAdView ran.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Paused before super.onPause, while onResume below resumes it after super.onResume,
            // the opposite order.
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
