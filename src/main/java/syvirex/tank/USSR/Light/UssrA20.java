/*
 * Shows six remote photos in image views, using a light-tank icon as placeholder and error image,
 * alongside banners from two ad networks. onCreate inflates the layout, initializes both ad SDKs,
 * applies a test-device configuration and requests the Yandex banner in the layout's adView view.
 * It then posts loadAdMobBanner to run after the ad container is laid out. That method fills the
 * container with a new AdView sized by computeAdSize and calls loadYandexBanner if the load fails.
 * The AdView kept in the field is what the pause, resume and destroy overrides act on.
 */
package syvirex.tank.USSR.Light;

import admob.AdListener;
import admob.AdMobRequest;
import admob.AdSize;
import admob.AdView;
import admob.RequestConfiguration;
import admob.RewardedAdLoadError;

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

import java.util.Collections;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.initialization.InitializationStatus;
import syvirex.tank.R;

public class UssrA20 extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Null until the posted loadAdMobBanner runs; the lifecycle overrides check it for that
     * reason.
     */
    private AdView adView;
    /**
     * Assigned in onCreate before the runnable that reads it is posted.
     */
    private FrameLayout adContainer;

    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // fall back to the screen width while the container has no width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Example: a 1440 px container at density 3.5 is 411.4 dp, truncated to 411 before the
        // adaptive size is chosen.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getAdaptiveSize(this, adWidth);
    }

    /**
     * Empty callback; loading does not wait for Google ads initialization here.
     */
    private static void onGoogleAdsInitialized(InitializationStatus initializationStatus) {
    }

    private static void onAdsInitialized() {

    }

    private void loadAdMobBanner() {
        // A new view on every call; the field always points at the most recent one.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Removes any earlier child before adding this banner.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(RewardedAdLoadError loadAdError) {
                // fall back to the Yandex banner
                loadYandexBanner();
            }
        });

        // Runs after layout thanks to the post in onCreate, so the measured width is normally
        // known.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        AdMobRequest adRequest = new AdMobRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void loadYandexBanner() {
        // Called on each invocation, also from the AdMob failure path.
        MobileAds.initialize(this, UssrA20::onAdsInitialized);

        // Shadows the field: this layout banner is not covered by the lifecycle overrides.
        BannerAdView adView = findViewById(R.id.adView);
        adView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60, narrowed to the screen width.
        adView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        // With screenWidthDp 392 the size above is 392 by 60; screens wider than 728 dp get 728 by
        // 60.
        AdRequest adRequest = new AdRequest.Builder().build();
        // No callback does anything, so a failed Yandex request is not followed by any retry.
        adView.setBannerAdEventListener(new BannerAdEventListener() {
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
        });
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tank_ussr_a20);

        com.google.android.gms.ads.MobileAds.initialize(this, UssrA20::onGoogleAdsInitialized);

        // Takes effect before the AdMob request, which is built only when the posted runnable
        // runs.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();

        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        loadYandexBanner();

        // Alias for the lambda, where this would denote the same activity anyway.
        UssrA20 activity = this;

        adContainer = findViewById(R.id.ad_view_container);

        // load the AdMob banner once the container has been laid out
        adContainer.post(() -> {
            activity.loadAdMobBanner();
        });

        ImageView image1 = findViewById(R.id.a20_photo_1);
        ImageView image2 = findViewById(R.id.a20_photo_2);
        ImageView image3 = findViewById(R.id.a20_photo_3);
        ImageView image4 = findViewById(R.id.a20_photo_4);
        ImageView image5 = findViewById(R.id.a20_photo_5);
        ImageView image6 = findViewById(R.id.a20_photo_6);

        // Asynchronous; the light-tank icon shows until the image arrives and remains on error.
        Picasso.with(this)
                .load("https://sun9-58.userapi.com/c855216/v855216378/231700/8qOk58EoZC4.jpg")
                .placeholder(R.drawable.ic_light_tank)
                .error(R.drawable.ic_light_tank)
                .into(image1);

        Picasso.with(this)
                .load("https://sun9-3.userapi.com/c855216/v855216378/231709/2c7PSe8vNO0.jpg")
                .placeholder(R.drawable.ic_light_tank)
                .error(R.drawable.ic_light_tank)
                .into(image2);

        Picasso.with(this)
                .load("https://sun9-48.userapi.com/c855216/v855216378/231712/16WuKo6ctLk.jpg")
                .placeholder(R.drawable.ic_light_tank)
                .error(R.drawable.ic_light_tank)
                .into(image3);

        Picasso.with(this)
                .load("https://sun9-68.userapi.com/c855216/v855216378/23171b/yweDbmQglLI.jpg")
                .placeholder(R.drawable.ic_light_tank)
                .error(R.drawable.ic_light_tank)
                .into(image4);

        Picasso.with(this)
                .load("https://sun9-72.userapi.com/c855216/v855216378/231724/iRXVAV9Jv_U.jpg")
                .placeholder(R.drawable.ic_light_tank)
                .error(R.drawable.ic_light_tank)
                .into(image5);

        Picasso.with(this)
                .load("https://sun9-21.userapi.com/c855216/v855216378/23172d/Tsh65T0SehE.jpg")
                .placeholder(R.drawable.ic_light_tank)
                .error(R.drawable.ic_light_tank)
                .into(image6);
    }

    @Override
    public void onDestroy() {
        // Skipped when the activity is destroyed before the AdMob banner was created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Paused before super.onPause; onResume resumes after super.onResume.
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
