/*
 * Shows the R.layout.ferdinand screen: six ImageViews are each passed through a t_2 chain, and a
 * banner ad comes from two networks. onCreate starts Google Mobile Ads with a test-device
 * configuration, requests the Yandex banner at once through initYandexAds, then posts loadBannerAd
 * so the AdMob banner is built once the container has been laid out. loadBannerAd sizes the AdMob
 * banner with computeAdSize; if that banner fails to load, it calls initYandexAds again. The
 * adView field is shared by loadBannerAd and the pause, resume and destroy hooks, which skip it
 * while it is still null.
 */
package syvirex.tank.Germany.PT;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import com.google.android.gms.ads.initialization.InitializationStatus;
import s2.t_2;
import syvirex.tank.R;

public class Ferdinand extends androidx.appcompat.app.AppCompatActivity {

    /**
     * AdMob banner created by loadBannerAd. It stays null from onCreate until that posted call
     * runs, which is why all three lifecycle hooks check it.
     */
    private AdView adView;
    /**
     * Frame that hosts adView. It is assigned in onCreate before loadBannerAd is posted, and
     * computeAdSize reads its width.
     */
    private FrameLayout adContainer;


    /**
     * Turns the container's pixel width into whole density-independent pixels, then asks AdMob for
     * an anchored adaptive banner of that width in the current orientation. Example: a 1080 px
     * container at density 2.75 gives 392.7, truncated by the int cast to 392 dp.
     */
    private AdSize computeAdSize() {

        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // The width is still 0 if the container has not been measured, so the full display width
        // in pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Completion callback for Yandex SDK initialization. It is empty, and initYandexAds goes on to
     * load without waiting for it.
     */
    private static void onSdkInitialized() { }

    /**
     * Completion callback for Google Mobile Ads initialization. It is empty, so the AdMob load
     * never depends on it.
     */
    private static void onInitializationComplete(InitializationStatus initializationStatus) { }

    /**
     * Runs on the UI thread after the post in onCreate, so adContainer is already assigned. Each
     * call builds a new AdView and clears the container first, so the container holds only that
     * banner.
     */
    private void loadBannerAd() {



        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            // Ad failed to load: fall back to the Yandex banner
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Repeats the whole Yandex setup, so the Yandex banner is configured and requested
                // a second time after the request made in onCreate.
                Ferdinand.this.initYandexAds();
            }
        });

        // The size is computed after the view is attached, and it has to be set before loadAd.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);


        AdRequest adRequest = new AdRequest.Builder().build();


        adView.loadAd(adRequest);
    }
    /**
     * Initializes the Yandex SDK, configures the BannerAdView from the layout and loads it with an
     * empty request. It is called from onCreate and from the AdMob failure listener, and each call
     * reconfigures the same view. Size example: a 411 dp screen gives 411 by 60, and a 900 dp
     * screen gives 728 by 60.
     */
    public void initYandexAds() {
        MobileAds.initialize(this, () -> onSdkInitialized());
        BannerAdView adDetailsAdView = findViewById(R.id.adview_banner);

        adDetailsAdView.setAdUnitId("R-M-XXXXXXX-X");
        // At most 728 by 60, narrowed to the screen width.
        adDetailsAdView.setAdSize(com.yandex.mobile.ads.banner.BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        com.yandex.mobile.ads.common.AdRequest adRequesty = new com.yandex.mobile.ads.common.AdRequest.Builder().build();

// Set the ad event listener.
        adDetailsAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Called when the ad is successfully loaded
            }

            // Left empty, so a failed Yandex load ends the chain with no retry.
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adError) {

            }

            @Override
            public void onAdClicked() {
                // Called when a click on the ad was recorded
            }

            @Override
            public void onLeftApplication() {
                // Called when the user has left the application due to an ad click
            }

            @Override
            public void onReturnedToApplication() {
                // Called when returning to the application after leaving it due to an ad click
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
                // Called when the impression is recorded for an ad
            }
        });
        adDetailsAdView.loadAd(adRequesty);
    }




    /**
     * The layout must be set before any findViewById, and adContainer must be assigned before the
     * posted loadBannerAd runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ferdinand);

        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onInitializationComplete(initializationStatus));

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();
        // Applied before any AdMob request, because that request only happens later, through the
        // post.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);


        initYandexAds();
        adContainer = findViewById(R.id.ad_container);

        // post queues loadBannerAd behind the pending layout pass, so computeAdSize usually reads
        // a measured width.
        adContainer.post(this::loadBannerAd);
        ImageView imageview22=findViewById(R.id.imageView92);
        ImageView imageview23=findViewById(R.id.imageView100);
        ImageView imageview24=findViewById(R.id.imageView106);
        ImageView imageview25=findViewById(R.id.imageView109);
        ImageView imageview26=findViewById(R.id.imageView111);
        ImageView imageview27=findViewById(R.id.imageView113);
        // Each ImageView gets its own t_2 chain with one https URL, and R.drawable.loading is
        // passed to both b and g.
        t_2.p(this).k("https://pp.userapi.com/c850528/v850528110/f9779/AHynaD09hKU.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview22);
        t_2.p(this).k("https://pp.userapi.com/c850528/v850528110/f9782/3WoyiIXdq5Q.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview23);
        t_2.p(this).k("https://pp.userapi.com/c850528/v850528110/f978b/EPZpPxV5SYI.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview24);
        t_2.p(this).k("https://pp.userapi.com/c850528/v850528110/f9794/zHXcJv2m2nc.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview25);
        t_2.p(this).k("https://pp.userapi.com/c850528/v850528110/f979d/X-xa5ApA658.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview26);
        t_2.p(this).k("https://pp.userapi.com/c850528/v850528110/f97a6/U1P0sR8P8-Y.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview27);
    }

    /**
     * Destroys the AdMob banner before the activity's own teardown.
     */
    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused before super.onPause, and onResume resumes it only after
     * super.onResume.
     */
    @Override
    public void onPause() {
        if (adView != null) {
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
