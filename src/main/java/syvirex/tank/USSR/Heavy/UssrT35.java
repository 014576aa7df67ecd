/*
 * Shows seven remote photos in image views, with a heavy-tank icon as placeholder and error image,
 * plus banners from two ad networks. onCreate inflates the layout, initializes both ad SDKs and
 * sets a test-device configuration. It then requests the Yandex banner from the layout's adView
 * view and posts loadAdMobBanner so that it runs once the ad container is laid out.
 * loadAdMobBanner places a new AdView sized by computeAdSize in that container, and its failure
 * listener calls loadYandexBanner again. The adView field is shared with the pause, resume and
 * destroy overrides, which act only once it is set.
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

public class UssrT35 extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Stays null until loadAdMobBanner runs from the post in onCreate, so each lifecycle override
     * guards it.
     */
    private AdView adView;
    /**
     * Must be set before computeAdSize or loadAdMobBanner runs; onCreate assigns it before posting
     * the runnable.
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
        // The integer cast truncates: 720 px at density 2.0 is exactly 360 dp, while 1440 px at
        // 3.5 gives 411.4, so 411.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getAdaptiveSize(this, adWidth);
    }

    /**
     * Empty callback: Google initialization is started, but no step here waits for it.
     */
    private static void onGoogleAdsInitialized(InitializationStatus initializationStatus) {
    }

    private static void onAdsInitialized() {

    }

    private void loadAdMobBanner() {
        // Each call creates a new view and replaces the field's reference with it.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Ensures the container holds this banner alone.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // On a failed load, loadYandexBanner is called again.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(RewardedAdLoadError loadAdError) {
                // fall back to the Yandex banner
                loadYandexBanner();
            }
        });

        // Sized only after the view is attached; the post in onCreate means layout has normally
        // run.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        AdMobRequest adRequest = new AdMobRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void loadYandexBanner() {
        // Initializes the Yandex SDK again on each call.
        MobileAds.initialize(this, UssrT35::onAdsInitialized);

        // The local name shadows the adView field; this banner lives in the layout, and the
        // lifecycle overrides never touch it.
        BannerAdView adView = findViewById(R.id.adView);
        adView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60, narrowed to the screen width.
        adView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        // Size example: screenWidthDp 360 yields a 360 by 60 banner, while 800 dp is cut to 728 by
        // 60.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Every callback is empty; a Yandex failure leaves the slot without any further request.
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
                                        }
        );
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated first so that every findViewById below finds its view.
        setContentView(R.layout.tank_ussr_t35);

        com.google.android.gms.ads.MobileAds.initialize(this, UssrT35::onGoogleAdsInitialized);

        // Built and set globally before the posted AdMob request is created.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();

        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        // Requested immediately, independent of the AdMob banner, which loads later into its own
        // container.
        loadYandexBanner();

        // Captured by the lambda below; inside it, this would refer to the same activity.
        UssrT35 activity = this;

        adContainer = findViewById(R.id.ad_view_container);

        // load the AdMob banner once the container has been laid out
        adContainer.post(() -> {
            activity.loadAdMobBanner();
        });

        // Seven photo slots; each id must exist in tank_ussr_t35.
        ImageView image1 = findViewById(R.id.t35_photo_1);
        ImageView image2 = findViewById(R.id.t35_photo_2);
        ImageView image3 = findViewById(R.id.t35_photo_3);
        ImageView image4 = findViewById(R.id.t35_photo_4);
        ImageView image5 = findViewById(R.id.t35_photo_5);
        ImageView image6 = findViewById(R.id.t35_photo_6);
        ImageView image7 = findViewById(R.id.t35_photo_7);

        // Asynchronous load; the heavy-tank icon is the placeholder and remains on failure.
        Picasso.with(this)
                .load("https://pp.userapi.com/c845220/v845220518/1e2a26/YwkzRmKLdio.jpg")
                .placeholder(R.drawable.ic_heavy_tank)
                .error(R.drawable.ic_heavy_tank)
                .into(image1);

        Picasso.with(this)
                .load("https://pp.userapi.com/c845220/v845220518/1e2a2f/70Mma69WR-g.jpg")
                .placeholder(R.drawable.ic_heavy_tank)
                .error(R.drawable.ic_heavy_tank)
                .into(image2);

        Picasso.with(this)
                .load("https://pp.userapi.com/c845220/v845220518/1e2a38/GqVjNVQ-mh4.jpg")
                .placeholder(R.drawable.ic_heavy_tank)
                .error(R.drawable.ic_heavy_tank)
                .into(image3);

        Picasso.with(this)
                .load("https://pp.userapi.com/c845220/v845220518/1e2a41/zr6uLxCmqXQ.jpg")
                .placeholder(R.drawable.ic_heavy_tank)
                .error(R.drawable.ic_heavy_tank)
                .into(image4);

        Picasso.with(this)
                .load("https://pp.userapi.com/c845220/v845220518/1e2a4a/8fVVdeqZ1rI.jpg")
                .placeholder(R.drawable.ic_heavy_tank)
                .error(R.drawable.ic_heavy_tank)
                .into(image5);

        Picasso.with(this)
                .load("https://pp.userapi.com/c845220/v845220518/1e2a53/Sc15LNWEISY.jpg")
                .placeholder(R.drawable.ic_heavy_tank)
                .error(R.drawable.ic_heavy_tank)
                .into(image6);

        Picasso.with(this)
                .load("https://pp.userapi.com/c845220/v845220518/1e2a5c/g46J8sfcC0A.jpg")
                .placeholder(R.drawable.ic_heavy_tank)
                .error(R.drawable.ic_heavy_tank)
                .into(image7);
    }

    @Override
    public void onDestroy() {
        // Destroy runs before super.onDestroy and is skipped if the activity ends before the
        // runnable has run.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause precedes super.onPause, while onResume resumes after super.onResume.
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
