/*
 * Shows a screen of four remote images with two banner ads. onCreate starts the Google MobileAds
 * SDK with a test-device configuration and loads the fallback banner into the layout's adView view
 * at once. It then posts loadAdMobBanner to the ad container so the primary banner is built later
 * on the main thread. If the primary banner fails to load, loadFallbackBanner runs again. The
 * adView field set by that posted call is what the lifecycle overrides pause, resume and destroy.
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

public class UssrT28 extends AppCompatActivity {

    /**
     * Read by the posted loadAdMobBanner and computeAdSize, so it must be assigned in onCreate
     * before the post.
     */
    private FrameLayout adContainer;
    /**
     * Null until the posted load creates it. Each lifecycle override tests for that.
     */
    private AdView adView;

    /**
     * Converts the container width to dp and requests an inline adaptive size. Example: 1080 px at
     * density 2.625 gives 411.4, truncated to 411 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidth = (float) adContainer.getWidth();
        // A zero width means the container has not been laid out yet. The screen width in pixels
        // stands in for it.
        if (adWidth == 0f) {
            adWidth = (float) displayMetrics.widthPixels;
        }
        // Truncation means the requested width is never rounded up past the measured space.
        int widthInDp = (int) (adWidth / density);
        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, widthInDp);
    }

    /**
     * The empty callbacks mean no load here is gated on initialization finishing.
     */
    private static void onSdkInitialized() {}

    private static void onAdMobInitialized(InitializationStatus status) {}

    /**
     * Builds and attaches the primary banner. Its failure listener falls back to the banner view
     * declared in the layout.
     */
    private void loadAdMobBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Old children are cleared, so the container holds one banner at a time.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(AdLoadError loadAdError) {
                // This is a second fallback call after the one in onCreate. It runs initialization
                // again and reloads the same view.
                loadFallbackBanner();
            }
        });
        // The size is computed once, when the posted task runs, from the container width at that
        // time.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        AdRequestParams adRequest = new AdRequestParams.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * A view with id adView must be in the layout, or findViewById yields null and the next line
     * throws. The load does not wait for initialization to finish. The size is at most 728x60 dp,
     * narrowed to the screen width, and the listeners do nothing, so a failure here ends silently.
     */
    public void loadFallbackBanner() {
        com.yandex.mobile.ads.common.MobileAds.initialize(this, () -> onSdkInitialized());
        BannerAdView bannerAdView = findViewById(R.id.adView);
        bannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        // Example: screenWidthDp 392 gives min(728, 392) = 392, so the banner is 392x60. Screens
        // of 728 dp or wider get 728x60.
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
        setContentView(R.layout.ussrt28);

        // Initialization is started and not awaited.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onAdMobInitialized(initializationStatus));
        // The test device configuration is set before the primary request, because that request is
        // deferred by the post.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(
                new AdRequestConfiguration.Builder()
                        .setTestDeviceIds(java.util.Collections.singletonList("ABC-DEF012345"))
                        .build()
        );
        // The fallback load is issued unconditionally and before the primary one.
        loadFallbackBanner();


        // Needed before the post, since the posted method dereferences this field.
        adContainer = findViewById(R.id.adMobContainer);
        // Deferring the load gives the container a chance to be measured before computeAdSize
        // reads its width.
        adContainer.post(() -> loadAdMobBanner());



        // The four ids must exist in R.layout.ussrt28.
        ImageView imageView1 = findViewById(R.id.ussr_t28_image_view1);
        ImageView imageView2 = findViewById(R.id.ussr_t28_image_view2);
        ImageView imageView3 = findViewById(R.id.ussr_t28_image_view3);
        ImageView imageView4 = findViewById(R.id.ussr_t28_image_view4);

        // Use the Picasso class to load URLs into ImageViews.
        Picasso.with(this)
                .load(
                        "https://pp.userapi.com/c846218/v846218256/1df207/3FyVNthsL7I.jpg")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView1);


        // Each view is loaded separately. The placeholder drawable is also the error image, so a
        // failed load looks like one still in progress.
        Picasso.with(this)
                .load(
                        "https://pp.userapi.com/c846218/v846218256/1df210/RFCRVG84me4.jpg")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView2);

        Picasso.with(this)
                .load(
                        "https://pp.userapi.com/c846218/v846218256/1df219/rRC3KqTVI0M.jpg")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView3);

        // This is the last request. The images arrive asynchronously, after onCreate has returned.
        Picasso.with(this)
                .load(
                        "https://pp.userapi.com/c846218/v846218256/1df222/qi4smzvH3hQ.jpg")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView4);

    }


    /**
     * Only the primary banner is destroyed. The layout's fallback view gets no call here.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused before the superclass call, and resumed below after it.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Nothing is resumed if the posted load has not yet created adView.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
