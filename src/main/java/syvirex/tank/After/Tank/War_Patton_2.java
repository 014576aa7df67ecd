/*
 * Displays three remote images beside two banner slots. onCreate inflates the layout, gives the
 * Google Mobile Ads SDK a test-device configuration and requests a Yandex banner at once. It then
 * posts loadAdMobBanner so the AdMob size can use the measured container width. A failed AdMob
 * load falls back by calling loadYandexBanner again. adMobBanner stays null until the posted call
 * runs, so each lifecycle override null-checks it.
 */
package syvirex.tank.After.Tank;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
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
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;
import java.util.List;

import com.squareup.picasso.Picasso;
import syvirex.tank.R;

public class War_Patton_2 extends AppCompatActivity {

    /**
     * Assigned only in loadAdMobBanner, and checked for null in the pause, resume and destroy
     * overrides.
     */
    private AdView adMobBanner;
    /**
     * Container whose measured width sizes the AdMob banner.
     */
    private FrameLayout adContainer;

    /**
     * Computes the container width in dp and returns AdMob's anchored adaptive size for that width
     * in the current orientation.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();
        // An unmeasured container has width 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates. For example, 1440 px at density 3.5 gives 411.4, so
        // 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Called from onCreate and from the AdMob failure listener, so the adViewBanner view can be
     * sized and loaded more than once.
     */
    public void loadYandexBanner() {
        // Loading banner
        MobileAds.initialize(this, () -> {
        });

        // adViewBanner must exist in the layout or the next call throws. The size is min(728,
        // screenWidthDp) × 60 dp, so a 1024 dp screen is capped at 728 wide.
        BannerAdView adView = findViewById(R.id.adViewBanner);
        // Setting an ID for the block.
        adView.setAdUnitId("R-M-0000000-0");
        // Setting the size of the ad.
        adView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        // Creating an ad targeting object.
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The callbacks are empty, so Yandex results are ignored and a Yandex failure leads to no
        // further action.
        adView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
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
        // Loading an ad.
        adView.loadAd(adRequest);
    }

    /**
     * Builds a new AdMob banner in the container and requests an ad, after layout because of the
     * post in onCreate.
     */
    private void loadAdMobBanner() {
        adMobBanner = new AdView (this);
        adMobBanner.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Clearing the container keeps exactly one AdView in it.
        adContainer.removeAllViews();
        adContainer.addView(adMobBanner);
        // Attached before loadAd so that a failure of this request reaches the fallback.
        adMobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Fall back to the Yandex banner.
                loadYandexBanner();
            }
        });

        // The ad size has to be set before loadAd.
        AdSize adSize = computeAdSize();
        adMobBanner.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adMobBanner.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.war_patton_2);

        // Init Admob
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> {});
        // These devices receive test ads. The configuration is set before the posted AdMob request
        // runs.
        List<String> testDeviceIds = Collections.singletonList("ABC-DEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);


        // The Yandex request does not wait for AdMob, so both can load at once.
        loadYandexBanner();

        // Assigned before posting, because loadAdMobBanner and computeAdSize both use it.
        adContainer = findViewById(R.id.adMobView);

        // Delays the AdMob load until after the first layout, so the container width is non-zero.
        adContainer.post(this::loadAdMobBanner);


        ImageView imv_1 = findViewById(R.id.imv_patton2_1);
        ImageView imv_2 = findViewById(R.id.imv_patton2_2);
        ImageView imv_3 = findViewById(R.id.imv_patton2_3);

        String image_url1 = "https://images.example/patton_2/1.jpg";
        String image_url2 = "https://images.example/patton_2/2.jpg";
        String image_url3 = "https://images.example/patton_2/3.jpg";

        // Picasso fetches each image in the background and shows the launcher background drawable
        // while loading and on failure.
        Picasso.with(this).load(image_url1).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(imv_1);
        Picasso.with(this).load(image_url2).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(imv_2);
        Picasso.with(this).load(image_url3).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(imv_3);
    }
    /**
     * Destroys the AdMob banner before the superclass teardown, if one was created.
     */
    @Override
    public void onDestroy() {
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adMobBanner != null) {
            adMobBanner.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner after the superclass resume, but only once the posted load has created
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adMobBanner != null) {
            adMobBanner.resume();
        }
    }


}
