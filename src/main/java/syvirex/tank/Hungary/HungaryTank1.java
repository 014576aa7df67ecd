/*
 * Shows a detail page with four remote images loaded through Picasso and two banner ads. onCreate
 * initializes Google Mobile Ads and registers a test-device request configuration. It then loads
 * the layout's Yandex banner at once through loadBannerAd. loadBannerIntoContainer builds a second
 * banner in code and is posted to the container, so it runs after layout and getAdSize can read a
 * measured width. When that banner fails, its listener calls loadBannerAd again; the lifecycle
 * methods pause, resume and destroy the code-built banner once it exists.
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

public class HungaryTank1 extends AppCompatActivity {

    /**
     * Null until the posted loadBannerIntoContainer runs, which is why every lifecycle method
     * checks it first.
     */
    private BannerAdView2 bAV2;
    private FrameLayout bannerContainer;

    /**
     * Converts a pixel width to dp for a sticky banner, preferring the container's measured width
     * over the display width. Example: a 1080 px container at density 2.75 gives 1080 / 2.75 =
     * 392.7, truncated to 392; a container still reporting 0 falls back to the display width.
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
        return AdSize2.stickySize(HungaryTank1.this, AdWidth);
    }

    private static void onMobileSdkReady() {

    }

    private static void onMobileAdsReady(@NonNull final InitializationStatus initializationStatus) {

    }

    /**
     * Clears the container, adds a new banner view, then sizes it and sends the request; getAdSize
     * reads the container width here because this posted runnable runs after layout.
     */
    private void loadBannerIntoContainer() {
        bAV2 = new BannerAdView2(this);
        bAV2.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        bannerContainer.removeAllViews();
        bannerContainer.addView(bAV2);

        bAV2.setAdListener(new BannerAdEventListener2() {

            @Override
            public void onAdFailedToLoad(RewardedAdLoadError error) {
                // This failure reloads the layout banner through loadBannerAd, not the code-built
                // one.
                loadBannerAd();
            }
        });
        AdSize2 adSize = getAdSize();
        bAV2.setAdSize(adSize);
        AdRequest2 adRequest2 = new AdRequest2.Builder2().build();
        bAV2.loadAd(adRequest2);

    }

    public void loadBannerAd() {
        // MobileAds here is the Yandex class; onCreate calls the Google one by its full name.
        MobileAds.initialize(this, HungaryTank1::onMobileSdkReady);
        BannerAdView banner = findViewById(R.id.banner_ad_view);
        banner.setAdUnitId("R-M-000000-1");
        // At most 728 x 60 dp, narrowed to the screen width; unrelated to getAdSize.
        BannerAdSize adSize = BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60);
        // Set the desired adSize
        banner.setAdSize(adSize);
        // Create a new request to  load a banner ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Every callback is empty, so the outcome of the layout banner's load is not acted on.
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
        setContentView(R.layout.activity_hungary_tank1);

        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> HungaryTank1.onMobileAdsReady(initializationStatus));

        // Test device ids are registered with Google Mobile Ads before the code-built banner is
        // requested.
        RequestConfiguration2 requestConfiguration2 = new RequestConfiguration2
                .Builder2()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration2);
        loadBannerAd();

        bannerContainer = findViewById(R.id.container1);
        // post defers the code-built banner until after the first layout pass, when the container
        // has a width.
        bannerContainer.post(this::loadBannerIntoContainer);

        ImageView hungaryIV12 = findViewById(R.id.hungaryIV12);
        ImageView hungaryIV13 = findViewById(R.id.hungaryIV13);
        ImageView hungaryIV14 = findViewById(R.id.hungaryIV14);
        ImageView hungaryIV15 = findViewById(R.id.hungaryIV15);


        // Each image shows tank_image while it loads and keeps it if the load fails.
        Picasso.with(this)
                .load("https://pp.userapi.com/c855424/v855424599/2f793/RhrwKS1BE7w.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV12);
        Picasso.with(this)
                .load("https://pp.userapi.com/c855424/v855424599/2f79c/CRy3grQ2Ktc.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV13);
        Picasso.with(this)
                .load("https://pp.userapi.com/c855424/v855424599/2f7a5/usfO1IxhHwE.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV14);
        Picasso.with(this)
                .load("https://pp.userapi.com/c855424/v855424599/2f7ae/7s9JAKOV9Qk.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV15);
    }

    @Override
    public void onDestroy() {
        // Destroys the code-built banner before the activity is torn down; pause and resume use
        // the same null check.
        if (bAV2 != null) {
            bAV2.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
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
