/*
 * Activity for R.layout.hetzer: eight ImageViews are each passed through a t_2 chain, and a banner
 * ad is served by AdMob with Yandex as the second source. onCreate starts Google Mobile Ads,
 * registers a test-device list, requests the Yandex banner straight away through initYandexAds,
 * and posts loadBannerAd to the container so the AdMob banner is created after layout.
 * computeAdSize gives loadBannerAd the banner width, and an AdMob load failure calls initYandexAds
 * again. The adView field links loadBannerAd to the pause, resume and destroy hooks, and it is
 * null until the posted call runs.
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

public class Hetzer extends androidx.appcompat.app.AppCompatActivity {

    /**
     * AdMob banner view. loadBannerAd sets it, and each lifecycle hook null-checks it because the
     * posted load may not have run yet.
     */
    private AdView adView;
    /**
     * Container that holds adView. It is found in onCreate before loadBannerAd is posted, and its
     * width drives the banner size.
     */
    private FrameLayout adContainer;


    /**
     * Divides the container's width in pixels by the display density and truncates the result to
     * whole dp for the anchored adaptive size request. Example: 720 px at density 2.0 gives
     * exactly 360 dp.
     */
    private AdSize computeAdSize() {

        Display display = getWindowManager().getDefaultDisplay();


        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();


        // Zero means the container has no measured width yet, so the display width is used in its
        // place.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Empty completion callback for the Yandex SDK. initYandexAds loads its banner right after
     * starting initialization without waiting on it.
     */
    private static void onSdkInitialized() {

    }

    /**
     * Empty completion callback for Google Mobile Ads. Nothing in this class waits for it.
     */
    private static void onInitializationComplete(InitializationStatus initializationStatus) { }

    /**
     * Reached through the post in onCreate, so adContainer is non-null here. A fresh AdView
     * replaces any previous one, and removeAllViews leaves it as the container's only child.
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
                // Runs the full Yandex setup again, which means a second Yandex request on top of
                // the one from onCreate.
                Hetzer.this.initYandexAds();
            }
        });

        // The size is set once the view sits in the container and before loadAd is called.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);


        AdRequest adRequest = new AdRequest.Builder().build();


        adView.loadAd(adRequest);
    }
    /**
     * Starts the Yandex SDK, finds the layout's BannerAdView, and gives it a unit id, a fixed size
     * and an empty request. onCreate calls it first, and the AdMob failure listener calls it again
     * on the same view. Size example: a 360 dp screen gives 360 by 60, and a 1024 dp screen gives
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

            // Empty, so a Yandex failure triggers no further attempt.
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
     * setContentView has to run before the lookups, and adContainer has to be set before the
     * posted loadBannerAd runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hetzer);

        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onInitializationComplete(initializationStatus));

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();
        // The test-device list takes effect before the first AdMob request, because that request
        // only comes later, from the post.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);


        initYandexAds();
        adContainer = findViewById(R.id.ad_container);

        // Deferring through post lets the container be measured first, so computeAdSize normally
        // avoids the fallback width.
        adContainer.post(this::loadBannerAd);
        ImageView imageview15=findViewById(R.id.imageView61);
        ImageView imageview16=findViewById(R.id.imageView62);
        ImageView imageview17=findViewById(R.id.imageView63);
        ImageView imageview18=findViewById(R.id.imageView64);
        ImageView imageview19=findViewById(R.id.imageView65);
        ImageView imageview20=findViewById(R.id.imageView66);
        ImageView imageview21=findViewById(R.id.imageView67);
        ImageView imageview22=findViewById(R.id.imageView68);
        // Every ImageView here follows the same t_2 chain: an https URL string, then
        // R.drawable.loading for both b and g, then the view.
        t_2.p(this).k("https://pp.userapi.com/c849120/v849120088/16074c/B4DBMQhW7gw.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview15);
        t_2.p(this).k("https://pp.userapi.com/c849120/v849120088/160755/L37KqYKzouU.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview16);
        t_2.p(this).k("https://pp.userapi.com/c849120/v849120088/16075e/TEUmlyGeRJM.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview17);
        t_2.p(this).k("https://pp.userapi.com/c849120/v849120088/160767/hCXv5apKXMA.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview18);
        t_2.p(this).k("https://pp.userapi.com/c849120/v849120088/160770/VF9ut5Jvr1U.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview19);
        t_2.p(this).k("https://pp.userapi.com/c849120/v849120088/160779/SwqfxA75R2w.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview20);
        t_2.p(this).k("https://pp.userapi.com/c849120/v849120088/160782/xS0l9iF9HZM.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview21);
        t_2.p(this).k("https://pp.userapi.com/c849120/v849120088/16078b/kvVV7Pw3HHo.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview22);
    }

    /**
     * Tears down the AdMob banner before the superclass destroy.
     */
    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses the banner ahead of super.onPause. The resume hook does the reverse order.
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
