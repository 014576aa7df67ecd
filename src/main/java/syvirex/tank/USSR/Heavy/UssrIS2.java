/*
 * Drives one screen: it inflates the layout, runs two banner ad flows, and passes seven image
 * views from that layout to t_2 chains. onCreate initializes the AdMob SDK with a test-device
 * configuration and requests the Yandex banner at once. It then posts loadBanner onto the ad
 * container, so the AdMob banner is built after onCreate returns, when the container may already
 * have a width. If the AdMob load fails, its listener calls loadBannerView again, and the Yandex
 * banner is requested a second time. The adView field is shared by loadBanner and the lifecycle
 * callbacks, which pause, resume and destroy it only once it exists.
 */
package syvirex.tank.USSR.Heavy;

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

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Collections;

import androidx.appcompat.app.AppCompatActivity;

import s2.t_2;
import syvirex.tank.R;

public class UssrIS2 extends AppCompatActivity {

    /**
     * Null until the posted loadBanner runs; each loadBanner call replaces it with a new AdView,
     * and the lifecycle methods act on whichever one it holds.
     */
    private AdView adView;
    /**
     * Assigned in onCreate after the first loadBannerView call; createAdSize and loadBanner both
     * read it, so neither may run before that assignment.
     */
    private FrameLayout adContainer;

    // Banner width in dp; the screen width is used while the container has no width yet
    private AdSize createAdSize() {
        // The display metrics supply the density used for every conversion below and the fallback
        // width in pixels.
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidthPixels = this.adContainer.getWidth();
        // A zero width means the container has not been laid out yet, so the full display width
        // stands in.
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        // Pixels to dp, truncated: for example 1080 px at density 2.75 gives 392.7, so 392 dp is
        // requested.
        int adWidth = (int)(adWidthPixels / density);
        // The SDK derives an anchored adaptive size for this width in the orientation the device
        // has at call time.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Completion hook for the Yandex initialize call; it is empty, so loadBannerView requests its
     * ad without waiting for it.
     */
    private static        void onSdkInitialized() {

    }

    /**
     * Completion hook for the AdMob initialize call in onCreate; it is empty, so loadBanner does
     * not wait for initialization to finish.
     */
    private static        void onGmsInitialized(final InitializationStatus status) {

    }

    /**
     * Builds a fresh AdMob banner in adContainer and requests it; it runs from the post in
     * onCreate so that createAdSize can see the container's measured width.
     */
    private void loadBanner() {
        this.adView = new AdView(this);
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Clears the container first, so it holds only the one new AdView even if this method runs
        // again.
        this.adContainer.removeAllViews();
        this.adContainer.addView(adView);
        // Falls back to the Yandex banner when the AdMob banner fails to load
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loadBannerView();
            }
        });

        // The size is applied after the view joins the container and before loadAd, because an
        // AdView needs its size before it loads.
        AdSize adSize = createAdSize();
        this.adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest0 = new com.google.android.gms.ads.AdRequest.Builder().build();
        // The load is asynchronous, and its outcome reaches only the listener above, which acts on
        // failure alone.
        this.adView.loadAd(adRequest0);
    }

    /**
     * Called from onCreate and again from the AdMob failure listener; each call re-initializes the
     * Yandex SDK and issues a new request on the same view.
     */
    public void loadBannerView() {
        MobileAds.initialize(this, () -> onSdkInitialized());
        // The layout activity_ussr_is2 must contain a BannerAdView with this id, or the next line
        // is called on a null view.
        BannerAdView mAdView = findViewById(R.id.w100banner_view_ussrKV1);
        mAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60, narrowed to the screen width.
        mAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        final AdRequest adRequest1 = new AdRequest.Builder().build();
        // Every callback is empty, so a Yandex load or failure changes nothing in this activity
        // and no further fallback follows.
        mAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdClicked() {}

            @Override
            public void onAdFailedToLoad(AdRequestError error) {}

            @Override
            public void onAdLoaded() {}

            @Override
            public void onImpression(ImpressionData impressionData) {}

            @Override
            public void onLeftApplication() {}

            @Override
            public void onReturnedToApplication() {}
        });
        // Each call loads into the same view, so the call made after an AdMob failure requests a
        // new banner there.
        mAdView.loadAd(adRequest1);
    }

    /**
     * Order matters here: the layout is set before any findViewById, the AdMob configuration
     * before the posted loadBanner builds its request, and adContainer before the post that reads
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ussr_is2);

        {
            // Starts AdMob initialization; because the callback is empty, nothing below waits for
            // it.
            com.google.android.gms.ads.MobileAds.initialize(this, status -> onGmsInitialized(status));
            // Registers one test device ID for all later AdMob requests, including the one
            // loadBanner makes.
            RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(
                                Collections.singletonList("ABC-DEF012345")
                        ).build();
            com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        }

        {
            // The Yandex request goes out immediately, before the AdMob banner exists, so both
            // banners are requested.
            loadBannerView();
            this.adContainer = findViewById(R.id.adMobadContainer);
            // post defers loadBanner until after onCreate returns, so createAdSize may read the
            // container's real width instead of the screen width.
            this.adContainer.post(() -> loadBanner());
        }

        {   // ---------- Load Image From Url -----------
            // Each of the seven ids must exist in activity_ussr_is2; each view is passed to its
            // own t_2 chain along with one drawable resource given twice.
            ImageView imageView1 = this.findViewById(R.id.bg_ussrIS2_01);
            ImageView imageView2 = this.findViewById(R.id.bg_ussrIS2_02);
            ImageView imageView3 = this.findViewById(R.id.bg_ussrIS2_03);
            ImageView imageView4 = this.findViewById(R.id.bg_ussrIS2_04);
            ImageView imageView5 = this.findViewById(R.id.bg_ussrIS2_05);
            ImageView imageView6 = this.findViewById(R.id.bg_ussrIS2_06);
            ImageView imageView7 = this.findViewById(R.id.bg_ussrIS2_07);
            t_2.p(UssrIS2.this)
                       .k("https://pp.userapi.com/c846419/v846419125/1d92a3/BaaHE2OFlhs.jpg")
                       .b(R.drawable.ic_avatar_error_400)
                       .g(R.drawable.ic_avatar_error_400)
                       .d(imageView1);
            t_2.p(UssrIS2.this)
                       .k("https://pp.userapi.com/c846419/v846419125/1d92ac/MWpTvU9K_io.jpg")
                       .b(R.drawable.ic_avatar_error_400)
                       .g(R.drawable.ic_avatar_error_400)
                       .d(imageView2);
            t_2.p(UssrIS2.this)
                       .k("https://pp.userapi.com/c846419/v846419125/1d92b5/evXULw-WYrU.jpg")
                       .b(R.drawable.ic_avatar_error_400)
                       .g(R.drawable.ic_avatar_error_400)
                       .d(imageView3);
            t_2.p(UssrIS2.this)
                       .k("https://pp.userapi.com/c846419/v846419125/1d92be/6eypjS19GjM.jpg")
                       .b(R.drawable.ic_avatar_error_400)
                       .g(R.drawable.ic_avatar_error_400)
                       .d(imageView4);
            t_2.p(UssrIS2.this)
                       .k("https://pp.userapi.com/c846419/v846419125/1d92c7/izZS1FBfb8g.jpg")
                       .b(R.drawable.ic_avatar_error_400)
                       .g(R.drawable.ic_avatar_error_400)
                       .d(imageView5);
            t_2.p(UssrIS2.this)
                       .k("https://pp.userapi.com/c846419/v846419125/1d92d0/n9IlTJ-uhEA.jpg")
                       .b(R.drawable.ic_avatar_error_400)
                       .g(R.drawable.ic_avatar_error_400)
                       .d(imageView6);
            t_2.p(UssrIS2.this)
                       .k("https://pp.userapi.com/c846419/v846419085/1deded/YzRxk2u-Gjg.jpg")
                       .b(R.drawable.ic_avatar_error_400)
                       .g(R.drawable.ic_avatar_error_400)
                       .d(imageView7);
        }

    }

    /**
     * Destroys the AdMob banner before the superclass tears down; the null check covers the time
     * before the posted loadBanner has run.
     */
    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses only the AdMob banner, before the superclass pause; the Yandex view gets no call
     * here.
     */
    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    /**
     * Mirrors onPause in reverse order, resuming after the superclass; if loadBanner has not run
     * yet, adView is null and nothing is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

}
