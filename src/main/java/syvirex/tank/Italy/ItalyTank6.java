/*
 * Activity that displays two banners and four Picasso-loaded images in its layout. onCreate sets
 * up the Google ads SDK with a test-device list, requests the Yandex banner immediately via
 * loadBannerAd, and posts setupAdView so the other banner is built after onCreate returns.
 * computeAdSize sizes that banner from the ad container's width in dp, and its failure listener
 * runs loadBannerAd again. adView is the state shared with the lifecycle overrides, which act on
 * it only after setupAdView has assigned it.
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

public class ItalyTank6 extends AppCompatActivity {

    /**
     * Null until the posted setupAdView assigns it; the lifecycle overrides depend on that check.
     */
    private BannerView adView;
    private FrameLayout adContainer;

    /**
     * Divides the container's pixel width by the display density to get dp, falling back to the
     * screen width when the container is still 0 wide. Example: a 1440 px container at density 3.5
     * gives 411.4, so 411 dp; a 0 width on a 1080 px screen at density 3.0 gives 360 dp.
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

        // The container is emptied before the new view is added, so calling this again leaves
        // exactly one banner.
        adView = new BannerView(this);
        adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        adContainer.removeAllViews();

        adContainer.addView(adView);

        // A load failure reruns loadBannerAd, initializing the Yandex SDK again and reloading
        // banner_42 that onCreate has already requested.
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
     * Initializes the Yandex SDK and, without waiting for the callback, configures and loads
     * banner_42. It runs from onCreate and after each failure of the other banner, and because
     * banner_42 is looked up in the content view, setContentView has to come first.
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

        // No handler does anything, so this banner's events, failures included, change no state.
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

        setContentView(R.layout.activity_italy_tank6);
        // This only starts initialization; nothing below waits for it before requesting ads.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onInitializationStatus(initializationStatus));

        RequestSettings requestConfiguration
                = new RequestSettings.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        loadBannerAd();

        adContainer = findViewById(R.id.ad_container);
        // setupAdView runs later from the container's queue; if the container still reports no
        // width then, computeAdSize uses the screen width.
        adContainer.post(this::setupAdView);
        ImageView wrenchImageView = findViewById(R.id.wrench_45_225);
        ImageView wrenchImageView1 = findViewById(R.id.wrench_255);
        ImageView wrenchImageView2 = findViewById(R.id.wrench_270);
        ImageView wrenchImageView3 = findViewById(R.id.wrench_45_315);
        // no_image stands in while each image downloads and stays when a download fails.
        Picasso.with(this).load("https://images.example/italy/tank6/1.jpg").placeholder(R.drawable.no_image).error(R.drawable.no_image).into(wrenchImageView);
        Picasso.with(this).load("https://images.example/italy/tank6/2.jpg").placeholder(R.drawable.no_image).error(R.drawable.no_image).into(wrenchImageView1);
        Picasso.with(this).load("https://images.example/italy/tank6/3.jpg").placeholder(R.drawable.no_image).error(R.drawable.no_image).into(wrenchImageView2);
        Picasso.with(this).load("https://images.example/italy/tank6/4.jpg").placeholder(R.drawable.no_image).error(R.drawable.no_image).into(wrenchImageView3);
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy; the check handles destruction before setupAdView ever
        // ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Paused before super.onPause, whereas onResume below resumes it after super.onResume.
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
