/*
 * Shows a detail page with three remote images and a pair of banner ads. The layout banner is
 * requested through the Yandex SDK as soon as onCreate has initialized Google Mobile Ads and set
 * the test-device configuration. The second banner is created in code by loadBannerIntoContainer,
 * which runs from a post on the container so that getAdSize can use the container's measured
 * width. That banner's failure listener calls loadBannerAd again, and the lifecycle overrides
 * pause, resume and destroy it only once it exists.
 */
package syvirex.tank.Hungary;

import adsdk.AdRequest2;
import adsdk.AdSize2;
import adsdk.BannerAdEventListener2;
import adsdk.BannerAdView2;
import adsdk.RequestConfiguration2;
import adsdk.RewardedAdLoadError;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Collections;

import com.squareup.picasso.Picasso;

import syvirex.tank.R;

public class HungaryTank3 extends AppCompatActivity {

    /**
     * Stays null until loadBannerIntoContainer runs after layout; the lifecycle overrides guard on
     * that.
     */
    private BannerAdView2 bAV2;
    private FrameLayout bannerContainer;

    /**
     * Returns a sticky size whose width is pixels divided by density, truncated to whole dp.
     * Example: a 1440 px display at density 3.5 gives 1440 / 3.5 = 411.4, so 411; the container
     * width replaces the display width once it is nonzero.
     */
    private AdSize2 getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        if (bannerContainer.getWidth() != 0)
            widthPixels = (float) bannerContainer.getWidth();
        int AdWidth = (int) (widthPixels / density);
        return AdSize2.stickySize(HungaryTank3.this, AdWidth);
    }

    private static void onMobileSdkReady() {

    }

    private static void onMobileAdsReady(@NonNull final InitializationStatus initializationStatus) {

    }

    /**
     * Builds a fresh banner, swaps it in as the container's only child, sizes it from the measured
     * container, then requests an ad.
     */
    private void loadBannerIntoContainer() {
        bAV2 = new BannerAdView2(this);
        bAV2.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        bannerContainer.removeAllViews();
        bannerContainer.addView(bAV2);
        bAV2.setAdListener(new BannerAdEventListener2() {

            @Override
            public void onAdFailedToLoad(RewardedAdLoadError error) {
                // Re-requests the layout banner, not this one, whenever this banner fails to load.
                loadBannerAd();
            }
        });
        AdSize2 adSize = getAdSize();
        bAV2.setAdSize(adSize);
        AdRequest2 adRequest2 = new AdRequest2.Builder2().build();
        bAV2.loadAd(adRequest2);

    }

    public void loadBannerAd() {
        // The Yandex SDK is initialized with an empty callback, and the banner request is sent
        // right after without waiting for it.
        MobileAds.initialize(this, HungaryTank3::onMobileSdkReady);
        BannerAdView banner = findViewById(R.id.banner_ad_view);
        banner.setAdUnitId("R-M-000000-1");
        // At most 728 x 60 dp, narrowed to the screen width, not the sticky width.
        BannerAdSize adSize = BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60);
        // Set the desired adSize
        banner.setAdSize(adSize);
        // Create a new request to  load a banner ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // None of the callbacks do anything, so load results and clicks are not tracked here.
        banner.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {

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
            public void onImpression(@Nullable ImpressionData impressionData) {

            }
        });
        // Load a banner ad.
        banner.loadAd(adRequest);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hungary_tank3);

        // Initializes Google Mobile Ads and then registers test-device ids before either banner
        // load starts.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> HungaryTank3.onMobileAdsReady(initializationStatus));

        RequestConfiguration2 requestConfiguration2 = new RequestConfiguration2
                .Builder2()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration2);
        loadBannerAd();

        bannerContainer = findViewById(R.id.container1);
        // Deferred with post so the container has been laid out before getAdSize reads its width.
        bannerContainer.post(this::loadBannerIntoContainer);

        ImageView hungaryIV18 = findViewById(R.id.hungaryIV18);
        ImageView hungaryIV19 = findViewById(R.id.hungaryIV19);
        ImageView hungaryIV20 = findViewById(R.id.hungaryIV20);

        // Each of the three images shows tank_image while loading and on failure.
        Picasso.with(this)
                .load("https://pp.userapi.com/c855128/v855128599/31769/03z6N_mJ1eE.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV18);
        Picasso.with(this)
                .load("https://pp.userapi.com/c855128/v855128599/31772/QyDMmrYhxB4.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV19);
        Picasso.with(this)
                .load("https://pp.userapi.com/c855128/v855128599/3177b/5kTYSI0KTjE.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV20);

    }

    @Override
    public void onDestroy() {
        // Destroys the code-built banner before the activity tears down.
        if (bAV2 != null) {
            bAV2.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses before super and resumes after super, so the banner is only active while the
        // activity is resumed.
        if (bAV2 != null) {
            bAV2.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bAV2 != null) {
            bAV2.resume();
        }
    }
}
