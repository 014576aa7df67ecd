/*
 * Screen for R.layout.jagdpanther that passes seven ImageViews through t_2 chains and shows a
 * banner ad from AdMob or Yandex. onCreate initializes Google Mobile Ads, sets a test-device list,
 * immediately configures and requests the Yandex banner via initYandexAds, and posts loadBannerAd
 * so the AdMob banner is made after the container is laid out. loadBannerAd gets its size from
 * computeAdSize and calls initYandexAds again if the AdMob load fails. The pause, resume and
 * destroy hooks share the adView field with loadBannerAd, and they skip it while it is null.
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

public class Jagdpanther extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set only by loadBannerAd. It is null before that posted call runs, hence the null checks in
     * every lifecycle hook.
     */
    private AdView adView;
    /**
     * Frame for adView. It is assigned in onCreate ahead of the post, and computeAdSize reads its
     * width.
     */
    private FrameLayout adContainer;


    /**
     * Gets the banner width in dp by dividing the container's pixel width by density and dropping
     * the fraction, then requests the anchored adaptive size for the current orientation. Example:
     * 1440 px at density 3.5 gives 411.43, which becomes 411 dp.
     */
    private AdSize computeAdSize() {

        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();


        // An unmeasured container reports 0, so the whole display width in pixels stands in.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Yandex initialization callback. It is empty, so the banner request does not wait on it.
     */
    private static void onSdkInitialized() { }

    /**
     * Google Mobile Ads initialization callback. It is empty, and the AdMob load does not wait on
     * it.
     */
    private static void onInitializationComplete(InitializationStatus initializationStatus) { }

    /**
     * Called via the post from onCreate, after adContainer is assigned. Each run creates a new
     * AdView, and removeAllViews keeps the container down to that single child.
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
                // A failure repeats the entire Yandex setup, so that banner is requested again on
                // top of the request from onCreate.
                Jagdpanther.this.initYandexAds();
            }
        });

        // Computed with the view already attached, and applied before loadAd.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);


        AdRequest adRequest = new AdRequest.Builder().build();


        adView.loadAd(adRequest);
    }

    /**
     * Initializes the Yandex SDK and loads the layout's BannerAdView with a unit id, a fixed size
     * and a default request. onCreate calls it, and so does the AdMob failure listener, both times
     * on the same view. Size example: a 600 dp screen gives 600 by 60, and a 960 dp screen gives
     * 728 by 60.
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

            // Empty, so a failed Yandex load is not followed by any retry.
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
     * Lookups need the layout set first, and the posted loadBannerAd needs adContainer already
     * assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jagdpanther);

        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onInitializationComplete(initializationStatus));

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();
        // Set before any AdMob request is made, since the banner load only happens through the
        // later post.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);


        initYandexAds();
        adContainer = findViewById(R.id.ad_container);

        // Queuing the load behind layout gives computeAdSize a measured container width in the
        // usual case.
        adContainer.post(this::loadBannerAd);
        ImageView imageview22=findViewById(R.id.imageView86);
        ImageView imageview23=findViewById(R.id.imageView87);
        ImageView imageview24=findViewById(R.id.imageView88);
        ImageView imageview25=findViewById(R.id.imageView89);
        ImageView imageview26=findViewById(R.id.imageView90);
        ImageView imageview27=findViewById(R.id.imageView91);
        ImageView imageview28=findViewById(R.id.imageView93);
        // Each ImageView is handed to its own t_2 chain with an https URL, and R.drawable.loading
        // is passed to b and to g.
        t_2.p(this).k("https://pp.userapi.com/c846324/v846324909/1e13ce/vt6vWv1-0y4.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview22);
        t_2.p(this).k("https://pp.userapi.com/c846324/v846324909/1e13d7/7Sxd_5QIdM8.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview23);
        t_2.p(this).k("https://pp.userapi.com/c846324/v846324909/1e13e0/153ZdBndoHM.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview24);
        t_2.p(this).k("https://pp.userapi.com/c846324/v846324909/1e13e9/tKSxkt8WPHQ.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview25);
        t_2.p(this).k("https://pp.userapi.com/c846324/v846324909/1e13f2/rULF1AgExL4.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview26);
        t_2.p(this).k("https://pp.userapi.com/c846324/v846324909/1e13fb/AUTooMR8yQk.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview27);
        t_2.p(this).k("https://pp.userapi.com/c846324/v846324909/1e140d/TFat4WTnxic.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview28);
    }

    /**
     * Releases the AdMob banner before the superclass destroy runs.
     */
    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pause comes before super.onPause, while onResume resumes after super.onResume.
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
