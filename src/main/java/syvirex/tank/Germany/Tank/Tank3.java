/*
 * Shows a page of four remote images with two banner slots. onCreate sets the layout, configures
 * the Google Mobile Ads SDK with a test-device list, and loads a fixed-size Yandex banner into the
 * layout's adView. It posts loadAdaptiveBanner to the ad container, which creates an adaptive
 * banner sized to the measured width. The adaptive banner's failure listener calls loadBannerAd a
 * second time. Since adView is set only in that posted task, the lifecycle hooks check it for null
 * before use.
 */
package syvirex.tank.Germany.Tank;

import ads.AdRequestConfiguration;
import ads.AdListener;
import ads.AdSize;
import ads.AdView;
import ads.GoogleAdRequest;
import ads.RewardedAdLoadError;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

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

public class Tank3 extends AppCompatActivity {
    /**
     * Adaptive banner; null until the posted task runs loadAdaptiveBanner.
     */
    private AdView adView;
    /**
     * Ad container looked up in onCreate; computeAdSize reads its width.
     */
    private FrameLayout container;

    /**
     * Computes the dp width by dividing pixels by density and requests the adaptive size for it.
     * Example: 800 pixels at density 2.0 gives 400.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        float adWidthPixels = container.getWidth();

        // A container that is not yet measured returns 0, so the display width replaces it.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast drops fractions, so 400.9 becomes 400.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getAdaptiveBannerSize(this, adWidth);
    }

    /**
     * Called from the posted task after layout. Each call builds a fresh banner and swaps it into
     * the container.
     */
    private void loadAdaptiveBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Clearing the container leaves the new banner alone in it.
        container.removeAllViews();
        container.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(RewardedAdLoadError error) {
                // Fall back to the Yandex banner
                loadBannerAd();
            }
        });

        // The size must be applied before loadAd.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        GoogleAdRequest adRequest = (new GoogleAdRequest.Builder()).build();

        adView.loadAd(adRequest);
    }

    private static class SampleBannerEventListener implements BannerAdEventListener {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(AdRequestError adRequestError) {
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
        public void onImpression(ImpressionData impressionData) {
        }
    }

    private static void onSdkInitialized() {
    }

    private static void onGoogleSdkInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * Runs from onCreate and again from the adaptive banner's failure listener, reconfiguring the
     * same layout view and loading with an empty request.
     */
    public void loadBannerAd() {
        // The callback does nothing, so the load is not ordered after initialization.
        MobileAds.initialize(this, () -> onSdkInitialized());

        BannerAdView mBannerAdView;
        mBannerAdView = findViewById(R.id.adView);
        // With the width rule below, 320 dp gives 320 by 60, and 1000 dp is capped at 728 by 60.
        mBannerAdView.setAdUnitId("R-M-0000000-0");
        // The Yandex banner is at most 728 by 60, narrowed to the screen width.
        mBannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();

        // The listener is set before loadAd, so all events of the load reach it.
        mBannerAdView.setBannerAdEventListener(new SampleBannerEventListener());
        mBannerAdView.loadAd(adRequest);
    }

    /**
     * Layout is set first so the lookups succeed, and container is assigned before the post that
     * uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tank3);


        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onGoogleSdkInitialized(initializationStatus));
        // Requests from the listed device get test ads.
        AdRequestConfiguration requestConfiguration = new AdRequestConfiguration.Builder().setTestDeviceIds(
                Collections.singletonList("ABC-DEF012345")).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        // The Yandex banner starts at once; the adaptive banner follows after layout.
        loadBannerAd();

        container = findViewById(R.id.ad_view_container);

        // Deferring to the posted task lets the container be measured first.
        container.post(() -> loadAdaptiveBanner());
        ImageView imageView1 = findViewById(R.id.tank3_image1);
        ImageView imageView2 = findViewById(R.id.tank3_image2);
        ImageView imageView3 = findViewById(R.id.tank3_image3);
        ImageView imageView4 = findViewById(R.id.tank3_image4);
        // Four loads, each showing tank_placeholder until the image arrives or if it fails.
        Picasso
                .with(this)
                .load("https://pp.userapi.com/c852132/v852132305/fc1b2/WFc9seksEXo.jpg")
                .error(R.drawable.tank_placeholder)
                .placeholder(R.drawable.tank_placeholder)
                .into(imageView1);
        Picasso
                .with(this)
                .load("https://pp.userapi.com/c852132/v852132305/fc1bb/oLmxyl9umB4.jpg")
                .error(R.drawable.tank_placeholder)
                .placeholder(R.drawable.tank_placeholder)
                .into(imageView2);
        Picasso
                .with(this)
                .load("https://pp.userapi.com/c852132/v852132305/fc1c4/HcskHw9jYWg.jpg")
                .error(R.drawable.tank_placeholder)
                .placeholder(R.drawable.tank_placeholder)
                .into(imageView3);
        Picasso
                .with(this)
                .load("https://pp.userapi.com/c852132/v852132305/fc1cd/ZNmytjVlncU.jpg")
                .error(R.drawable.tank_placeholder)
                .placeholder(R.drawable.tank_placeholder)
                .into(imageView4);
    }

    /**
     * Called when leaving the activity
     **/
    @Override
    public void onPause() {
        // Pauses the banner before the superclass pause.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     **/
    @Override
    public void onResume() {
        // The superclass resumes before the banner.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    public void onDestroy() {
        // Frees the banner before the activity itself is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
