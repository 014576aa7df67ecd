/*
 * Shows a screen of six images with two ad banners: a Yandex banner loaded at once from onCreate
 * and an AdMob adaptive banner created after the ad container has been laid out. onCreate starts
 * the Google ads SDK, sets its request configuration, loads the Yandex banner, then posts
 * setupTopBanner to the container so the AdMob width is measured before the size is chosen. A
 * failed AdMob load calls loadBannerView again, which requests the Yandex banner once more. The
 * adView field is shared with onPause, onResume and onDestroy, which each act only after it has
 * been created.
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

public class UssrT70 extends AppCompatActivity {
    /**
     * The AdMob banner's parent view; looked up in onCreate before setupTopBanner is posted, so
     * computeAdSize never reads it before it is set.
     */
    private FrameLayout container;
    /**
     * Null from onCreate until the posted setupTopBanner runs; the lifecycle overrides check for
     * that, and each setupTopBanner call overwrites it.
     */
    private AdView adView;

    // Banner width in dp: the container's width, or the screen's if the container is not laid out yet.
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Holds the display density; the division below turns the pixel width into dp, e.g. 1440
        // px at density 3.5 gives 411.4, cast down to 411.
        float widthPixels = outMetrics.density;
        float adWidthPixels = (float) container.getWidth();

        // The container reports 0 before it is measured, and the screen's pixel width is used in
        // that case.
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

        // Each call makes a new AdView, and removeAllViews below drops any earlier one so the
        // container holds just this one.
        this.adView = new AdView(this);
        this.adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        this.container.removeAllViews();
        this.container.addView(this.adView);
        // Set before loadAd so that a failure of the request made below reaches this listener.
        this.adView.setAdListener(new AdListener() {
            // Falls back to the Yandex banner when this banner fails to load.
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                UssrT70.this.loadBannerView();
            }
        });

        // The size goes on before loadAd; it is computed here, after layout, because it depends on
        // the container's width.
        AdSize adSize = this.computeAdSize();
        this.adView.setAdSize(adSize);
        AdRequest adRequest = (new AdRequest.Builder()).build();
        this.adView.loadAd(adRequest);

    }

    public void loadBannerView() {

        // Called again from the AdMob failure path, so the Yandex SDK initialization runs each
        // time; its completion callback has an empty body.
        MobileAds.initialize(this, () -> { UssrT70.onSdkInitialized(); });
        // Found in the inflated layout, separate from container, so removeAllViews in
        // setupTopBanner leaves it in place.
        final BannerAdView bannerAdView = findViewById(R.id.bannerAdView);
        // Next, the width is capped at 728: a 360 dp screen gets 360 by 60, a 1024 dp screen gets
        // 728 by 60.
        bannerAdView.setAdUnitId("YOUR_YANDEX_AD_UNIT_ID");
        // At most 728 by 60, narrowed to the screen width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        final com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();

        // Set before loadAd below so the events of this request reach it; every handler has an
        // empty body.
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
        this.setContentView(R.layout.ussrt70);
        // Starts the Google SDK; the status goes to handleInitStatus, whose body is empty, and
        // nothing later waits for it.
        com.google.android.gms.ads.MobileAds.initialize(this, status -> UssrT70.handleInitStatus(status));
        // Registers a single test device ID; done before setupTopBanner is posted, so the AdMob
        // request built there carries it.
        RequestConfiguration requestConfiguration = (new RequestConfiguration.Builder()).setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        // The Yandex banner is requested first, whatever AdMob later does; an AdMob failure
        // requests it a second time.
        this.loadBannerView();
        final UssrT70 activity = this;
        this.container = this.findViewById(R.id.adContainer);
        // post queues setupTopBanner on the main thread to run after the current layout pass, when
        // the container normally has its measured width.
        this.container.post(() -> activity.setupTopBanner());

        ImageView img1 = findViewById(R.id.ussr_t70_img1);
        ImageView img2 = findViewById(R.id.ussr_t70_img2);
        ImageView img3 = findViewById(R.id.ussr_t70_img3);
        ImageView img4 = findViewById(R.id.ussr_t70_img4);
        ImageView img5 = findViewById(R.id.ussr_t70_img5);
        ImageView img6 = findViewById(R.id.ussr_t70_img6);

        // The six chains each give t_2 one URL string, the same placeholder drawable twice and one
        // image view, pairing img1 to img6 with the URLs in order.
        t_2.p(this)
                .k("https://pp.userapi.com/c850132/v850132512/120267/O8zInzd5TUM.jpg")
                .b(R.drawable.ussr_light_tank_placeholder)
                .g(R.drawable.ussr_light_tank_placeholder)
                .d(img1);
        t_2.p(this)
                .k("https://pp.userapi.com/c850132/v850132512/120270/oCadbaEpfWk.jpg")
                .b(R.drawable.ussr_light_tank_placeholder)
                .g(R.drawable.ussr_light_tank_placeholder)
                .d(img2);
        t_2.p(this)
                .k("https://pp.userapi.com/c850132/v850132512/120279/L1oxdjCpD70.jpg")
                .b(R.drawable.ussr_light_tank_placeholder)
                .g(R.drawable.ussr_light_tank_placeholder)
                .d(img3);
        t_2.p(this)
                .k("https://pp.userapi.com/c850132/v850132512/120282/8P_0IK9zM5M.jpg")
                .b(R.drawable.ussr_light_tank_placeholder)
                .g(R.drawable.ussr_light_tank_placeholder)
                .d(img4);
        t_2.p(this)
                .k("https://pp.userapi.com/c850132/v850132512/120294/b5qkgYsD9Wg.jpg")
                .b(R.drawable.ussr_light_tank_placeholder)
                .g(R.drawable.ussr_light_tank_placeholder)
                .d(img5);
        t_2.p(this)
                .k("https://pp.userapi.com/c850132/v850132512/12028b/Vm3KGyeYMvI.jpg")
                .b(R.drawable.ussr_light_tank_placeholder)
                .g(R.drawable.ussr_light_tank_placeholder)
                .d(img6);

    }

    @Override
    public void onDestroy() {
        // Null check covers an activity destroyed before the posted setupTopBanner created the
        // banner.
        if (this.adView != null) {
            this.adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause; onResume resumes it only after
        // super.onResume.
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
