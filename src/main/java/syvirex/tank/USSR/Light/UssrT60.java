/*
 * Shows a screen of five images with two ad banners: a Yandex banner requested straight from
 * onCreate and an AdMob adaptive banner built once the ad container has been laid out. onCreate
 * starts the Google ads SDK and sets its request configuration, loads the Yandex banner, then
 * posts setupTopBanner to the container so the AdMob size comes from a measured width. If the
 * AdMob banner fails to load, its listener calls loadBannerView again, so the Yandex banner is
 * requested a second time. The adView field is shared with the lifecycle overrides, which pause,
 * resume and destroy it only once it exists.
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

public class UssrT60 extends AppCompatActivity {
    /**
     * Holds the AdMob banner; assigned in onCreate before setupTopBanner is posted, so it is set
     * by the time computeAdSize reads it.
     */
    private FrameLayout container;
    /**
     * Stays null until the posted setupTopBanner runs, which is why the lifecycle methods test it
     * first; each call of setupTopBanner replaces it.
     */
    private AdView adView;

    // Banner width in dp: the container's width, or the screen's if the container is not laid out yet.
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Holds the display density, not a width, so dividing a pixel width by it gives dp: 1080
        // px at density 2.75 gives 392.7, truncated to 392 by the int cast.
        float widthPixels = outMetrics.density;
        float adWidthPixels = (float) container.getWidth();

        // A width of 0 means the container has not been measured yet, so the full screen width in
        // pixels stands in.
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

        // A new AdView on each call; removeAllViews below keeps this one as the container's only
        // child.
        this.adView = new AdView(this);
        this.adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        this.container.removeAllViews();
        this.container.addView(this.adView);
        // Registered before loadAd so a failure of this request reaches the fallback.
        this.adView.setAdListener(new AdListener() {
            // Falls back to the Yandex banner when this banner fails to load.
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                UssrT60.this.loadBannerView();
            }
        });

        // Size is set before loadAd, and only here, after layout, because computeAdSize reads the
        // container width.
        AdSize adSize = this.computeAdSize();
        this.adView.setAdSize(adSize);
        AdRequest adRequest = (new AdRequest.Builder()).build();
        this.adView.loadAd(adRequest);

    }

    public void loadBannerView() {

        // Runs on every call, including the second call made from the AdMob failure path; the
        // completion callback has an empty body.
        MobileAds.initialize(this, () -> { UssrT60.onSdkInitialized(); });
        // The Yandex view comes from the inflated layout, not from container, so setupTopBanner's
        // removeAllViews does not touch it.
        final BannerAdView bannerAdView = findViewById(R.id.bannerAdView);
        // Next, the width given to fixedSize is clamped: a 411 dp screen gets 411 by 60, an 800 dp
        // screen gets 728 by 60.
        bannerAdView.setAdUnitId("YOUR_YANDEX_AD_UNIT_ID");
        // At most 728 by 60, narrowed to the screen width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        final com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();

        // Attached before loadAd below so every event of this request reaches it; each handler has
        // an empty body.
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
        this.setContentView(R.layout.ussrt60);
        // Starts the Google SDK; handleInitStatus receives the status but has an empty body, and
        // the banner request later does not wait for it.
        com.google.android.gms.ads.MobileAds.initialize(this, status -> UssrT60.handleInitStatus(status));
        // Marks one device ID as a test device; set before setupTopBanner is posted, so the AdMob
        // request built there uses it.
        RequestConfiguration requestConfiguration = (new RequestConfiguration.Builder()).setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        // The Yandex banner is requested first, whatever the AdMob result; a later AdMob failure
        // requests it again.
        this.loadBannerView();
        final UssrT60 activity = this;
        this.container = this.findViewById(R.id.adContainer);
        // post defers setupTopBanner to the main thread after the current layout pass, when
        // container.getWidth() is usually nonzero.
        this.container.post(() -> activity.setupTopBanner());

        ImageView img1 = findViewById(R.id.ussr_t60_img1);
        ImageView img2 = findViewById(R.id.ussr_t60_img2);
        ImageView img3 = findViewById(R.id.ussr_t60_img3);
        ImageView img4 = findViewById(R.id.ussr_t60_img4);
        ImageView img5 = findViewById(R.id.ussr_t60_img5);

        // Each of the five chains passes t_2 one URL string, the same placeholder drawable twice
        // and one image view, pairing img1 to img5 with the URLs in order.
        t_2.p(this)
                .k("https://pp.userapi.com/c845522/v845522371/1df024/dkK_PvVSUl8.jpg")
                .b(R.drawable.ussr_light_tank_placeholder)
                .g(R.drawable.ussr_light_tank_placeholder)
                .d(img1);
        t_2.p(this)
                .k("https://pp.userapi.com/c845522/v845522371/1df02d/hUSPepfy61s.jpg")
                .b(R.drawable.ussr_light_tank_placeholder)
                .g(R.drawable.ussr_light_tank_placeholder)
                .d(img2);
        t_2.p(this)
                .k("https://pp.userapi.com/c845522/v845522371/1df03f/aR5ESmNuJZY.jpg")
                .b(R.drawable.ussr_light_tank_placeholder)
                .g(R.drawable.ussr_light_tank_placeholder)
                .d(img3);
        t_2.p(this)
                .k("https://pp.userapi.com/c845522/v845522371/1df036/d1KtAE6LFRo.jpg")
                .b(R.drawable.ussr_light_tank_placeholder)
                .g(R.drawable.ussr_light_tank_placeholder)
                .d(img4);
        t_2.p(this)
                .k("https://pp.userapi.com/c845522/v845522371/1df048/_tuJSA_Y9Fg.jpg")
                .b(R.drawable.ussr_light_tank_placeholder)
                .g(R.drawable.ussr_light_tank_placeholder)
                .d(img5);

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
