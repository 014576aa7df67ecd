/*
 * Shows six remote photos in image views, with a light-tank icon as placeholder and error image,
 * and shows banners from two ad networks. onCreate inflates the layout, initializes both ad SDKs,
 * sets a test-device configuration and requests the Yandex banner in the layout's adView view. It
 * then posts loadAdMobBanner so that it runs after the container has been laid out.
 * loadAdMobBanner adds a fresh AdView, sized by computeAdSize, to that container and requests the
 * Yandex banner again from its failure listener. The adView field connects that banner to the
 * pause, resume and destroy overrides.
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

public class UssrBT2 extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Remains null until the posted runnable creates the banner; every lifecycle override tests
     * for that.
     */
    private AdView adView;
    /**
     * Set in onCreate before the post, since computeAdSize and loadAdMobBanner dereference it.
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
        // Pixels to dp with truncation: 1080 px at density 3.0 gives exactly 360; at 2.625 it
        // gives 411.4, so 411.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getAdaptiveSize(this, adWidth);
    }

    /**
     * Empty completion callback; nothing here depends on initialization having completed.
     */
    private static void onGoogleAdsInitialized(InitializationStatus initializationStatus) {
    }

    private static void onAdsInitialized() {

    }

    private void loadAdMobBanner() {
        // Created afresh per call, replacing whatever the field held.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Clears old children so only the new banner remains.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(RewardedAdLoadError loadAdError) {
                // fall back to the Yandex banner
                loadYandexBanner();
            }
        });

        // Reaches this point after layout via the post in onCreate, so the container width is
        // normally non-zero.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        AdMobRequest adRequest = new AdMobRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void loadYandexBanner() {
        // Initialization repeats on every call, including the fallback from the AdMob listener.
        MobileAds.initialize(this, UssrBT2::onAdsInitialized);

        // Local variable shadowing the field; the lifecycle overrides do not handle this layout
        // banner.
        BannerAdView adView = findViewById(R.id.adView);
        adView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60, narrowed to the screen width.
        adView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        // Example for the size above: screenWidthDp 600 gives 600 by 60, and 900 is capped to 728
        // by 60.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each callback is empty, so a Yandex failure leads to no further request.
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
        setContentView(R.layout.tank_ussr_bt2);

        com.google.android.gms.ads.MobileAds.initialize(this, UssrBT2::onGoogleAdsInitialized);

        // Active before the AdMob request, which is built later in the posted runnable.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();

        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        loadYandexBanner();

        UssrBT2 activity = this;

        adContainer = findViewById(R.id.ad_view_container);

        // load the AdMob banner once the container has been laid out
        adContainer.post(() -> {
            activity.loadAdMobBanner();
        });

        // Six slots whose ids must exist in tank_ussr_bt2.
        ImageView image1 = findViewById(R.id.bt2_photo_1);
        ImageView image2 = findViewById(R.id.bt2_photo_2);
        ImageView image3 = findViewById(R.id.bt2_photo_3);
        ImageView image4 = findViewById(R.id.bt2_photo_4);
        ImageView image5 = findViewById(R.id.bt2_photo_5);
        ImageView image6 = findViewById(R.id.bt2_photo_6);

        // Async load; the light-tank icon fills the slot meanwhile and stays if loading fails.
        Picasso.with(this)
                .load("https://pp.userapi.com/c845522/v845522555/1e0c90/YxSmjrhUBGU.jpg")
                .placeholder(R.drawable.ic_light_tank)
                .error(R.drawable.ic_light_tank)
                .into(image1);

        Picasso.with(this)
                .load("https://pp.userapi.com/c845522/v845522555/1e0c99/2xGkesLW1xM.jpg")
                .placeholder(R.drawable.ic_light_tank)
                .error(R.drawable.ic_light_tank)
                .into(image2);

        Picasso.with(this)
                .load("https://pp.userapi.com/c845522/v845522555/1e0cb6/vR0LgM9iOeQ.jpg")
                .placeholder(R.drawable.ic_light_tank)
                .error(R.drawable.ic_light_tank)
                .into(image3);

        Picasso.with(this)
                .load("https://pp.userapi.com/c845522/v845522555/1e0d05/3ACNYs0_vQI.jpg")
                .placeholder(R.drawable.ic_light_tank)
                .error(R.drawable.ic_light_tank)
                .into(image4);

        Picasso.with(this)
                .load("https://pp.userapi.com/c845522/v845522555/1e0d17/BLQ-mCU-MC4.jpg")
                .placeholder(R.drawable.ic_light_tank)
                .error(R.drawable.ic_light_tank)
                .into(image5);

        Picasso.with(this)
                .load("https://pp.userapi.com/c845522/v845522555/1e0d20/Kq15FiRNpQA.jpg")
                .placeholder(R.drawable.ic_light_tank)
                .error(R.drawable.ic_light_tank)
                .into(image6);
    }

    @Override
    public void onDestroy() {
        // Destroyed ahead of super.onDestroy; skipped when no AdMob banner was created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing precedes super.onPause, whereas onResume resumes after super.onResume.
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
