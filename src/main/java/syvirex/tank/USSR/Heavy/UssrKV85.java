/*
 * Shows six remote photos in image views, with a heavy-tank icon as placeholder and error image,
 * plus banners from two ad networks. onCreate inflates the layout, initializes both ad SDKs and
 * sets a test-device configuration. It then requests the Yandex banner in the layout's adView view
 * and posts loadAdMobBanner so that it runs after the ad container is laid out. loadAdMobBanner
 * puts a new AdView, sized by computeAdSize, into that container and requests the Yandex banner
 * again if its load fails. The adView field links that banner to the pause, resume and destroy
 * overrides.
 */
package syvirex.tank.USSR.Heavy;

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

public class UssrKV85 extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Null until the posted runnable runs loadAdMobBanner, hence the null checks in the lifecycle
     * overrides.
     */
    private AdView adView;
    /**
     * Assigned in onCreate before the post; computeAdSize and loadAdMobBanner both dereference it.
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
        // Pixels to dp, truncated by the cast: a 1080 px container at density 2.75 gives 392.7, so
        // an adaptive size for 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getAdaptiveSize(this, adWidth);
    }

    /**
     * Empty completion callback; nothing in this class waits for Google ads initialization to
     * finish.
     */
    private static void onGoogleAdsInitialized(InitializationStatus initializationStatus) {
    }

    private static void onAdsInitialized() {

    }

    private void loadAdMobBanner() {
        // A fresh view on each call; storing it in the field makes the lifecycle overrides act on
        // this one.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Drops any earlier child so the container holds only this banner.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(RewardedAdLoadError loadAdError) {
                // fall back to the Yandex banner
                loadYandexBanner();
            }
        });

        // Computed after the post in onCreate, so the container normally has its measured width by
        // now.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        AdMobRequest adRequest = new AdMobRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void loadYandexBanner() {
        // Runs on every call, including the fallback call from the AdMob failure listener.
        MobileAds.initialize(this, UssrKV85::onAdsInitialized);

        // This local shadows the field: the layout's Yandex banner is never paused, resumed or
        // destroyed by the overrides below.
        BannerAdView adView = findViewById(R.id.adView);
        adView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60, narrowed to the screen width.
        adView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        // For the size above, screenWidthDp 411 gives min(728, 411) = 411, so 411 by 60; a 1024 dp
        // screen is capped at 728 by 60.
        AdRequest adRequest = new AdRequest.Builder().build();
        // All callbacks are empty, so a failed Yandex load triggers no further fallback.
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
        setContentView(R.layout.tank_ussr_kv85);

        com.google.android.gms.ads.MobileAds.initialize(this, UssrKV85::onGoogleAdsInitialized);

        // Applied before any AdMob request, which is only built once the posted runnable runs.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();

        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        loadYandexBanner();

        // Alias used in the lambda, where this would name the same activity.
        UssrKV85 activity = this;

        adContainer = findViewById(R.id.ad_view_container);

        // load the AdMob banner once the container has been laid out
        adContainer.post(() -> {
            activity.loadAdMobBanner();
        });

        ImageView image1 = findViewById(R.id.kv85_photo_1);
        ImageView image2 = findViewById(R.id.kv85_photo_2);
        ImageView image3 = findViewById(R.id.kv85_photo_3);
        ImageView image4 = findViewById(R.id.kv85_photo_4);
        ImageView image5 = findViewById(R.id.kv85_photo_5);
        ImageView image6 = findViewById(R.id.kv85_photo_6);

        // Loads run asynchronously; the icon shows meanwhile and stays if a download fails.
        Picasso.with(this).load("https://pp.userapi.com/c849328/v849328032/16e9e2/2rm8n9NJbs0.jpg")
                               .placeholder(R.drawable.ic_heavy_tank)
                               .error(R.drawable.ic_heavy_tank)
                               .into(image1);

        Picasso.with(this).load("https://pp.userapi.com/c849328/v849328032/16e9eb/6ehhBc24mm8.jpg")
                               .placeholder(R.drawable.ic_heavy_tank)
                               .error(R.drawable.ic_heavy_tank)
                               .into(image2);

        Picasso.with(this).load("https://pp.userapi.com/c849328/v849328032/16e9f4/02Aqqaqb1gA.jpg")
                               .placeholder(R.drawable.ic_heavy_tank)
                               .error(R.drawable.ic_heavy_tank)
                               .into(image3);

        Picasso.with(this).load("https://pp.userapi.com/c849328/v849328032/16e9fd/WL3_mJXQ-ro.jpg")
                               .placeholder(R.drawable.ic_heavy_tank)
                               .error(R.drawable.ic_heavy_tank)
                               .into(image4);

        Picasso.with(this).load("https://pp.userapi.com/c849328/v849328032/16ea06/Vnj_1h3G0dc.jpg")
                               .placeholder(R.drawable.ic_heavy_tank)
                               .error(R.drawable.ic_heavy_tank)
                               .into(image5);

        Picasso.with(this).load("https://pp.userapi.com/c849328/v849328032/16ea0f/SH3h5ki-k1w.jpg")
                               .placeholder(R.drawable.ic_heavy_tank)
                               .error(R.drawable.ic_heavy_tank)
                               .into(image6);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Paused before super.onPause; onResume resumes only after super.onResume, the mirrored
        // order.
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
