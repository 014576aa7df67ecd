/*
 * Shows a detail page with two remote images and two banner ads, one declared in the layout and
 * one built in code. onCreate initializes Google Mobile Ads, registers test-device ids, and loads
 * the layout banner through the Yandex SDK in loadBannerAd. The code-built banner is created by
 * loadBannerIntoContainer, posted to the container so that getAdSize sees a laid-out width. A load
 * failure of that banner calls loadBannerAd again, and onPause, onResume and onDestroy forward to
 * it once it has been created.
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

public class HungaryTank2 extends AppCompatActivity {

    /**
     * Assigned only inside the posted runnable, so it can still be null during early lifecycle
     * calls.
     */
    private BannerAdView2 bAV2;
    private FrameLayout bannerContainer;

    /**
     * Chooses the dp width for the sticky banner, using the container's width when it is measured
     * and the display's otherwise. Example: a 720 px container at density 2.0 gives 720 / 2.0 =
     * 360 dp.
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
        return AdSize2.stickySize(HungaryTank2.this, AdWidth);
    }

    private static void onMobileSdkReady() {

    }

    private static void onMobileAdsReady(@NonNull final InitializationStatus initializationStatus) {

    }

    /**
     * removeAllViews keeps exactly one banner in the container if this runs again; the size is set
     * before the request is sent.
     */
    private void loadBannerIntoContainer() {
        bAV2 = new BannerAdView2(this);
        bAV2.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        bannerContainer.removeAllViews();
        bannerContainer.addView(bAV2);
        bAV2.setAdListener(new BannerAdEventListener2() {

            @Override
            public void onAdFailedToLoad(RewardedAdLoadError error) {
                // Reacts to a failure by re-requesting the layout banner.
                loadBannerAd();
            }
        });
        AdSize2 adSize = getAdSize();
        bAV2.setAdSize(adSize);
        AdRequest2 adRequest2 = new AdRequest2.Builder2().build();
        bAV2.loadAd(adRequest2);

    }

    public void loadBannerAd() {
        // Starts the Yandex SDK with an empty callback and requests the layout banner immediately
        // after.
        MobileAds.initialize(this, HungaryTank2::onMobileSdkReady);
        BannerAdView banner = findViewById(R.id.banner_ad_view);
        banner.setAdUnitId("R-M-000000-1");
        // The layout banner is at most 728 x 60, narrowed to the screen width.
        BannerAdSize adSize = BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60);
        // Set the desired adSize
        banner.setAdSize(adSize);
        // Create a new request to  load a banner ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // All callbacks are empty; a failed layout banner is neither retried nor hidden here.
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
        setContentView(R.layout.activity_hungary_tank2);

        // Google Mobile Ads is initialized with an empty callback; the test-device configuration
        // that follows applies to later requests.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> HungaryTank2.onMobileAdsReady(initializationStatus));

        RequestConfiguration2 requestConfiguration2 = new RequestConfiguration2
                .Builder2()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration2);
        loadBannerAd();

        bannerContainer = findViewById(R.id.container1);
        // Runs after layout so the container reports a nonzero width to getAdSize.
        bannerContainer.post(this::loadBannerIntoContainer);

        ImageView hungaryIV16 = findViewById(R.id.hungaryIV16);
        ImageView hungaryIV17 = findViewById(R.id.hungaryIV17);


        // Picasso shows tank_image as the placeholder and as the error image for both images.
        Picasso.with(this)
                .load("https://pp.userapi.com/c845121/v845121599/1f743b/r2nGmff8s1k.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV16);
        Picasso.with(this)
                .load("https://pp.userapi.com/c845121/v845121599/1f7444/wTQZNfMlMHg.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV17);
    }

    @Override
    public void onDestroy() {
        // Destroys the code-built banner before the activity finishes tearing down.
        if (bAV2 != null) {
            bAV2.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the banner before the activity pauses; onResume resumes it only after the
        // activity has resumed.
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
