/*
 * Displays R.layout.jagdpanzer, passes five ImageViews through t_2 chains, and fills a banner slot
 * from AdMob with Yandex as the second network. onCreate initializes Google Mobile Ads with a
 * test-device list, requests the Yandex banner immediately through initYandexAds, then posts
 * loadBannerAd so the AdMob banner is built after layout. loadBannerAd takes its size from
 * computeAdSize, and a failed AdMob load calls initYandexAds again. The adView field ties
 * loadBannerAd to the pause, resume and destroy hooks, which check it for null.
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

public class Jagdpanzer extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Created in loadBannerAd. Until that posted call runs it is null, so the three lifecycle
     * hooks guard against null.
     */
    private AdView adView;
    /**
     * Parent frame of adView. It is assigned before the post, and its width feeds computeAdSize.
     */
    private FrameLayout adContainer;


    /**
     * Converts the container width from pixels to truncated dp and asks AdMob for an anchored
     * adaptive banner of that width. Example: 1080 px at density 2.625 gives 411.43, stored as
     * 411.
     */
    private AdSize computeAdSize() {

        Display display = getWindowManager().getDefaultDisplay();


        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();


        // Before measurement the width is 0, so the display width in pixels is used.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Empty Yandex initialization callback. The banner load in initYandexAds does not wait for it.
     */
    private static void onSdkInitialized() { }

    /**
     * Empty Google Mobile Ads initialization callback. The AdMob load proceeds without it.
     */
    private static void onInitializationComplete(InitializationStatus initializationStatus) {
    }

    /**
     * Runs after the post from onCreate, when adContainer is set. A new AdView replaces the old
     * one, and removeAllViews leaves it as the container's only child.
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
                // Runs the complete Yandex setup again, issuing a second request after the one
                // from onCreate.
                Jagdpanzer.this.initYandexAds();
            }
        });

        // The size is set after attaching the view and before loadAd.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);


        AdRequest adRequest = new AdRequest.Builder().build();


        adView.loadAd(adRequest);
    }

    /**
     * Starts the Yandex SDK, then gives the layout's BannerAdView a unit id, a fixed size and a
     * fresh request. It runs from onCreate and again from the AdMob failure listener on the same
     * view. Size example: a 320 dp screen gives 320 by 60, and an 800 dp screen gives 728 by 60.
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

            // Empty, so a Yandex failure leads to no retry.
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
     * findViewById needs the layout set first, and the posted loadBannerAd needs adContainer to be
     * assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jagdpanzer);

        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onInitializationComplete(initializationStatus));

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();
        // Applied before any AdMob request, because that request only comes through the later
        // post.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);


        initYandexAds();
        adContainer = findViewById(R.id.ad_container);

        // Deferred with post so the container is normally measured before computeAdSize reads it.
        adContainer.post(this::loadBannerAd);




        ImageView imageview15=findViewById(R.id.imageView80);
        ImageView imageview16=findViewById(R.id.imageView145);
        ImageView imageview17=findViewById(R.id.imageView146);
        ImageView imageview18=findViewById(R.id.imageView147);
        ImageView imageview19=findViewById(R.id.imageView148);
        // Each ImageView goes through the same t_2 chain: an https URL, R.drawable.loading for b
        // and g, then the view.
        t_2.p(this).k("https://pp.userapi.com/c847220/v847220450/1e67b2/A_MDhcm4BQY.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview15);
        t_2.p(this).k("https://pp.userapi.com/c847220/v847220450/1e67bb/t7GaboGlABQ.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview16);
        t_2.p(this).k("https://pp.userapi.com/c847220/v847220450/1e67c4/G7oHXuO0pa8.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview17);
        t_2.p(this).k("https://pp.userapi.com/c847220/v847220450/1e67cd/5pbOEGjTozQ.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview18);
        t_2.p(this).k("https://pp.userapi.com/c847220/v847220450/1e67df/7SoPELV6mtc.jpg").b(R.drawable.loading).g(R.drawable.loading).d(imageview19);

    }

    /**
     * The AdMob banner is destroyed ahead of the activity's own teardown.
     */
    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses the banner before super.onPause, and onResume resumes it after super.onResume.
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
