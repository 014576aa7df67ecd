/*
 * Shows a screen of four images with two ad banners: a Yandex banner requested directly in
 * onCreate and an AdMob adaptive banner set up after the ad container is laid out. onCreate
 * initializes the Google ads SDK, sets its request configuration, loads the Yandex banner and
 * posts setupTopBanner to the container so the AdMob size is based on a measured width. When the
 * AdMob banner fails to load, its listener calls loadBannerView, repeating the Yandex request. The
 * adView field is shared with the lifecycle overrides, which touch it only once it has been
 * created.
 */
package syvirex.tank.USSR.Light;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import com.google.android.gms.ads.initialization.InitializationStatus;
import s2.t_2;

import syvirex.tank.R;

public class UssrT80 extends AppCompatActivity {
    /**
     * Parent of the AdMob banner; assigned in onCreate before setupTopBanner is posted, so it is
     * set whenever computeAdSize runs.
     */
    private FrameLayout container;
    /**
     * Null until the posted setupTopBanner runs, hence the null checks in the lifecycle methods;
     * replaced on each setupTopBanner call.
     */
    private AdView adView;

    // Banner width in dp: the container's width, or the screen's if the container is not laid out yet.
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Holds the density, so the division below yields dp: 720 px at density 2.0 gives 360.
        float widthPixels = outMetrics.density;
        float adWidthPixels = (float) container.getWidth();

        // An unmeasured container reports 0, and the screen's pixel width is used instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = (float) outMetrics.widthPixels;
        }

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / widthPixels));
    }

    private static void onSdkInitialized() {

    }

    private static void handleInitStatus(InitializationStatus status) {

    }

    private void setupTopBanner() {

        // Fresh AdView per call; removeAllViews below leaves it as the container's only child.
        this.adView = new AdView(this);
        this.adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        this.container.removeAllViews();
        this.container.addView(this.adView);
        // Attached before loadAd so the failure of the request below triggers the fallback.
        this.adView.setAdListener(new AdListener() {
            // Falls back to the Yandex banner when this banner fails to load.
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                UssrT80.this.loadBannerView();
            }
        });

        // Set before loadAd, and only after layout, since computeAdSize reads the container width.
        AdSize adSize = this.computeAdSize();
        this.adView.setAdSize(adSize);
        AdRequest adRequest = (new AdRequest.Builder()).build();
        this.adView.loadAd(adRequest);

    }

    public void loadBannerView() {

        // Runs on every call, the AdMob failure path included; the completion callback has an
        // empty body.
        MobileAds.initialize(this, () -> { UssrT80.onSdkInitialized(); });
        // Taken from the inflated layout rather than container, so setupTopBanner's removeAllViews
        // leaves it alone.
        final BannerAdView bannerAdView = findViewById(R.id.bannerAdView);
        // Next, the width is the smaller of 728 and the screen width: a 392 dp screen gives 392 by
        // 60.
        bannerAdView.setAdUnitId("YOUR_YANDEX_AD_UNIT_ID");
        // At most 728 by 60, narrowed to the screen width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        final com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();

        // Set before loadAd so this request's events reach it; each handler body is empty.
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(final AdRequestError error) {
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
        });
        bannerAdView.loadAd(adRequest);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ussrt80);
        // Starts the Google SDK; handleInitStatus gets the status but its body is empty, and the
        // banner request does not wait for it.
        com.google.android.gms.ads.MobileAds.initialize(this, status -> UssrT80.handleInitStatus(status));
        // One test device ID, set before setupTopBanner is posted so the AdMob request built there
        // uses it.
        RequestConfiguration requestConfiguration = (new RequestConfiguration.Builder()).setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        // Yandex is requested first, whatever AdMob does; an AdMob failure requests it again.
        this.loadBannerView();
        final UssrT80 activity = this;
        this.container = this.findViewById(R.id.adContainer);
        // post runs setupTopBanner on the main thread after the current layout pass, when the
        // container usually has its width.
        this.container.post(() -> activity.setupTopBanner());

        ImageView img1 = findViewById(R.id.ussr_t80_img1);
        ImageView img2 = findViewById(R.id.ussr_t80_img2);
        ImageView img3 = findViewById(R.id.ussr_t80_img3);
        ImageView img4 = findViewById(R.id.ussr_t80_img4);

        // Each of the four chains gives t_2 one URL string, the same placeholder drawable twice
        // and one image view, pairing img1 to img4 with the URLs in order.
        t_2.p(this)
                .k("https://pp.userapi.com/c846524/v846524512/1e0c5b/cDrhdT7eaZA.jpg")
                .b(R.drawable.ussr_light_tank_placeholder)
                .g(R.drawable.ussr_light_tank_placeholder)
                .d(img1);
        t_2.p(this)
                .k("https://pp.userapi.com/c846524/v846524512/1e0c64/dgH-ud3F9qY.jpg")
                .b(R.drawable.ussr_light_tank_placeholder)
                .g(R.drawable.ussr_light_tank_placeholder)
                .d(img2);
        t_2.p(this)
                .k("https://pp.userapi.com/c846524/v846524512/1e0c6d/AZ7jkGm7KCY.jpg")
                .b(R.drawable.ussr_light_tank_placeholder)
                .g(R.drawable.ussr_light_tank_placeholder)
                .d(img3);
        t_2.p(this)
                .k("https://pp.userapi.com/c846524/v846524512/1e0c76/iGtQ__vP4ag.jpg")
                .b(R.drawable.ussr_light_tank_placeholder)
                .g(R.drawable.ussr_light_tank_placeholder)
                .d(img4);

    }

    @Override
    public void onDestroy() {
        // adView is still null if the activity is destroyed before the posted setupTopBanner ran.
        if (this.adView != null) {
            this.adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Paused before super.onPause, while onResume resumes it after super.onResume.
        if (this.adView != null) {
            this.adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }

    }
}
