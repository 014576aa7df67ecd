/*
 * Shows a screen of five remote images with a primary and a fallback banner ad. onCreate sets the
 * layout and starts the Google MobileAds SDK with a request configuration. It loads the fallback
 * banner at once, then posts loadAdMobBanner to the ad container so the primary banner is created
 * later on the main thread. That banner's failure listener calls loadFallbackBanner a second time.
 * The adView field links the posted load to the pause, resume and destroy overrides, which act
 * only once it is set.
 */
package syvirex.tank.USSR.Middle;

import ads.AdListener;
import ads.AdLoadError;
import ads.AdRequestConfiguration;
import ads.AdRequestParams;
import ads.AdSize;
import ads.AdView;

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

import androidx.appcompat.app.AppCompatActivity;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.initialization.InitializationStatus;
import syvirex.tank.R;

public class UssrOT34 extends AppCompatActivity {

    /**
     * Assigned in onCreate just before the post. loadAdMobBanner and computeAdSize read it when
     * the posted task runs.
     */
    private FrameLayout adContainer;
    /**
     * Remains null until the posted task creates the banner. The null checks in the lifecycle
     * methods cover the time before that.
     */
    private AdView adView;

    /**
     * Computes a width in dp from the container width and requests an inline adaptive size for it.
     * Example: 720 px at density 2.0 gives 360 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidth = (float) adContainer.getWidth();
        // A container that has not been measured reports 0. The screen width in pixels replaces
        // it, so the banner is never sized to zero.
        if (adWidth == 0f) {
            adWidth = (float) displayMetrics.widthPixels;
        }
        // The cast drops the fraction: 1080 / 2.75 = 392.7 becomes 392.
        int widthInDp = (int) (adWidth / density);
        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, widthInDp);
    }

    /**
     * Both initialization callbacks do nothing. The loads below do not wait for them.
     */
    private static void onSdkInitialized() {}

    private static void onAdMobInitialized(InitializationStatus status) {}

    /**
     * Builds and attaches the primary banner. A failed load switches to the fallback banner in the
     * layout's adView view.
     */
    private void loadAdMobBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Removing earlier children leaves exactly one banner in the container even if this method
        // is called again.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(AdLoadError loadAdError) {
                // This is the second fallback request for the activity, after the one onCreate
                // makes. It initializes again and reloads the same view.
                loadFallbackBanner();
            }
        });
        // The size is taken after attachment, from the container width measured at this moment.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        AdRequestParams adRequest = new AdRequestParams.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * The layout must contain a view with id adView; otherwise findViewById returns null and the
     * next call throws. The request is sent without waiting for the initialization callback. The
     * size is at most 728x60 dp, narrowed to the screen width, and all listener methods are
     * empty, so a failed load leaves nothing further to try.
     */
    public void loadFallbackBanner() {
        com.yandex.mobile.ads.common.MobileAds.initialize(this, () -> onSdkInitialized());
        BannerAdView bannerAdView = findViewById(R.id.adView);
        bannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        // Here the width comes directly from the configuration in dp. Example: screenWidthDp 411
        // gives min(728, 411) = 411, so the banner is 411x60. At 800 the result is 728x60.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override public void onAdLoaded() {}
            @Override public void onAdFailedToLoad(AdRequestError adRequestError) {}
            @Override public void onAdClicked() {}
            @Override public void onLeftApplication() {}
            @Override public void onReturnedToApplication() {}
            @Override public void onImpression(ImpressionData impressionData) {}
        });
        bannerAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ussrot34);

        // Initialization is started and not awaited. The callback is empty.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onAdMobInitialized(initializationStatus));
        // The configuration with one test device id is set before the primary request, which the
        // post below defers.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(
                new AdRequestConfiguration.Builder()
                        .setTestDeviceIds(java.util.Collections.singletonList("ABC-DEF012345"))
                        .build()
        );
        // The fallback request is sent unconditionally, before the primary banner exists.
        loadFallbackBanner();


        // This must come before the post, because the posted loadAdMobBanner dereferences the
        // field.
        adContainer = findViewById(R.id.adMobContainer);
        // Posting delays the primary load, so the container has a chance to be measured first.
        adContainer.post(() -> loadAdMobBanner());

        // The five ids must exist in R.layout.ussrot34.
        ImageView imageView1 = findViewById(R.id.ussr_ot34_image_view1);
        ImageView imageView2 = findViewById(R.id.ussr_ot34_image_view2);
        ImageView imageView3 = findViewById(R.id.ussr_ot34_image_view3);
        ImageView imageView4 = findViewById(R.id.ussr_ot34_image_view4);
        ImageView imageView5 = findViewById(R.id.ussr_ot34_image_view5);

        // Use the Picasso class to load URLs into ImageViews.
        Picasso.with(this)
                .load(
                        "https://sun9-72.userapi.com/impg/MxmVq2UeNZoYdgrg7zUqD6F3o7LkzOsp_WWW2g/7vxDTSJOCk0.jpg?size=1000x750&quality=95&sign=2336f80d252411fcf0e41862ca74275a&type=album")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView1);


        // Each view loads independently. The placeholder drawable doubles as the error image, so a
        // view looks the same while loading and after a failure.
        Picasso.with(this)
                .load(
                        "https://sun9-19.userapi.com/impg/q82aI3sxJje_LHPSjXov-LqWAfN4HE1kweIvtA/L-LPA5v8qgI.jpg?size=1000x750&quality=95&sign=cfbcd5759ba574fc845249e234d022d0&type=album")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView2);

        Picasso.with(this)
                .load(
                        "https://sun9-7.userapi.com/impg/ToDL6yHaFnqrsbdv_rYsvbl2g3sr_4Bu_I6Nqg/RKmMwp635oY.jpg?size=1000x750&quality=95&sign=aca55e9608e3d6c0d0f45c99f080387f&type=album")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView3);

        Picasso.with(this)
                .load(
                        "https://sun9-81.userapi.com/impg/qV5V8S9z-_ny8Vkp71jD3HNAq9eQJAd-ah9pPg/vTLwmTg13B8.jpg?size=1000x750&quality=95&sign=a6671f3f0f3db6c4ecaafd71839f23ae&type=album")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView4);

        // This is the last request. All the loads finish asynchronously, after onCreate has
        // returned.
        Picasso.with(this)
                .load(
                        "https://sun9-3.userapi.com/impg/Mb6xhJ9PFHIro5N7lkrE4O1vKAex2Le42Dfg9g/REu_8Rhh6vQ.jpg?size=1000x750&quality=95&sign=413987d41b8b83be46cdbddc34a75454&type=album")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView5);
    }


    /**
     * Only the primary banner is released. The fallback view from the layout is left to the
     * activity teardown.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pausing happens before the superclass call. Resuming below happens after it.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * The resume is skipped when the posted load has not yet run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
