/*
 * Activity that shows one layout with two banner slots and four downloaded images. onCreate starts
 * the Google ads SDK with a test-device list and loads the Yandex banner at once through
 * loadBannerAd. It then posts setupAdView to the ad container, so the second banner is built later
 * and sized by computeAdSize from the container's width. A load failure of that second banner runs
 * loadBannerAd again, and the adView field ties setupAdView to the pause, resume and destroy
 * callbacks.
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

public class ItalyTank3 extends AppCompatActivity {

    /**
     * Null until the posted setupAdView runs, so each lifecycle override checks it before use.
     */
    private BannerView adView;
    private FrameLayout adContainer;

    /**
     * Converts the container width from pixels to dp for the banner size. A width of 0 means the
     * container is not measured yet, so the screen width is used instead. Example: 1080 px at
     * density 2.625 gives 411.4, truncated to 411 dp; an unmeasured container on a 720 px screen
     * at density 2.0 gives 360 dp.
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

        // A fresh view replaces whatever the container held, so running this again still leaves a
        // single banner in it.
        adView = new BannerView(this);
        adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        adContainer.removeAllViews();

        adContainer.addView(adView);

        // On failure this reruns loadBannerAd, which initializes the Yandex SDK and loads
        // banner_42 again even though onCreate already did so.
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
     * Initializes the Yandex SDK and, without waiting for its callback, sets up and loads the
     * banner_42 view. It runs once from onCreate and again after each failure of the other banner,
     * and it looks banner_42 up in the content view, so setContentView must run first.
     */
    public void loadBannerAd() {
        MobileAds.initialize(this, () -> {
            onSdkInitialized();
        });

        BannerAdView bannerAdView = findViewById(R.id.banner_42);

        bannerAdView.setAdUnitId("YOUR_YANDEX_BLOCK_ID");

        // At most 728 by 60 dp, narrowed to the screen width, unlike computeAdSize.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        AdRequest adRequest = new AdRequest.Builder().build();

        // All handlers are empty, so nothing reacts to this banner's events, failures included.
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

        setContentView(R.layout.activity_italy_tank3);
        // Initialization is only started here; the banner requests below do not wait for it to
        // finish.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onInitializationStatus(initializationStatus));

        RequestSettings requestConfiguration
                = new RequestSettings.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        loadBannerAd();

        adContainer = findViewById(R.id.ad_container);
        // Runs setupAdView later from the container's queue instead of inside onCreate; if the
        // container still has no width by then, computeAdSize falls back to the screen width.
        adContainer.post(this::setupAdView);
        ImageView wrenchImageView = findViewById(R.id.wrench_0);
        ImageView wrenchImageView1 = findViewById(R.id.wrench_33);
        ImageView wrenchImageView2 = findViewById(R.id.wrench_45);
        ImageView wrenchImageView3 = findViewById(R.id.wrench_45_45);
        // Each view shows no_image while its download runs and keeps it if the download fails.
        Picasso.with(this).load("https://images.example/italy/tank3/1.jpg").placeholder(R.drawable.no_image).error(R.drawable.no_image).into(wrenchImageView);
        Picasso.with(this).load("https://images.example/italy/tank3/2.jpg").placeholder(R.drawable.no_image).error(R.drawable.no_image).into(wrenchImageView1);
        Picasso.with(this).load("https://images.example/italy/tank3/3.jpg").placeholder(R.drawable.no_image).error(R.drawable.no_image).into(wrenchImageView2);
        Picasso.with(this).load("https://images.example/italy/tank3/4.jpg").placeholder(R.drawable.no_image).error(R.drawable.no_image).into(wrenchImageView3);
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy; the check covers an activity closed before setupAdView
        // ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Paused before super.onPause, while onResume below resumes it after super.onResume,
            // in the reverse order.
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
