/*
 * Shows a screen of four remote images with a primary and a fallback banner ad. onCreate starts
 * the Google MobileAds SDK and sets one test device id. It loads the fallback banner immediately,
 * then posts loadAdMobBanner to the ad container so the primary banner is created on a later
 * main-thread turn. A primary load failure triggers loadFallbackBanner again. The adView field is
 * set only by the posted load, and the pause, resume and destroy overrides act on it once present.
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

public class UssrT29 extends AppCompatActivity {

    /**
     * Assigned in onCreate before the post. The posted load and computeAdSize both need it
     * non-null.
     */
    private FrameLayout adContainer;
    /**
     * Unset until the posted load runs. The lifecycle overrides guard against that window.
     */
    private AdView adView;

    /**
     * Returns an inline adaptive size for the container width in dp. Example: 1200 px at density
     * 3.0 gives 400 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidth = (float) adContainer.getWidth();
        // An unmeasured container has width 0, and the screen width in pixels replaces it.
        if (adWidth == 0f) {
            adWidth = (float) displayMetrics.widthPixels;
        }
        // The cast truncates: 1080 / 2.75 = 392.7 becomes 392.
        int widthInDp = (int) (adWidth / density);
        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, widthInDp);
    }

    /**
     * Both callbacks are empty. Loads proceed without waiting for initialization.
     */
    private static void onSdkInitialized() {}

    private static void onAdMobInitialized(InitializationStatus status) {}

    /**
     * Creates and attaches the primary banner. On failure the fallback banner view from the layout
     * is loaded instead.
     */
    private void loadAdMobBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Clearing first leaves a single banner in the container.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(AdLoadError loadAdError) {
                // onCreate already made one fallback call, so this repeats initialization and
                // requests again into the same view.
                loadFallbackBanner();
            }
        });
        // The width used is the container's at the moment the posted task runs.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        AdRequestParams adRequest = new AdRequestParams.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Relies on a view with id adView in the layout; without it findViewById returns null and the
     * following call throws. Loading starts without waiting for initialization. The size is at most
     * 728x60 dp, screen-capped; each listener method is empty, so a failed load is not reported.
     */
    public void loadFallbackBanner() {
        com.yandex.mobile.ads.common.MobileAds.initialize(this, () -> onSdkInitialized());
        BannerAdView bannerAdView = findViewById(R.id.adView);
        bannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        // Example: screenWidthDp 411 yields a 411x60 banner. A width of 1024 is capped to 728x60.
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
        setContentView(R.layout.ussrt29);

        // Initialization starts here and is not awaited.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onAdMobInitialized(initializationStatus));
        // The configuration is set before the deferred primary request is made.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(
                new AdRequestConfiguration.Builder()
                        .setTestDeviceIds(java.util.Collections.singletonList("ABC-DEF012345"))
                        .build()
        );
        // The fallback request is sent unconditionally, ahead of the primary one.
        loadFallbackBanner();


        // Must be set before the post, because the posted method uses this field.
        adContainer = findViewById(R.id.adMobContainer);
        // The post delays the primary load so the container can be measured first.
        adContainer.post(() -> loadAdMobBanner());



        // The four ids must exist in R.layout.ussrt29.
        ImageView imageView1 = findViewById(R.id.ussr_t29_image_view1);
        ImageView imageView2 = findViewById(R.id.ussr_t29_image_view2);
        ImageView imageView3 = findViewById(R.id.ussr_t29_image_view3);
        ImageView imageView4 = findViewById(R.id.ussr_t29_image_view4);

        // Use the Picasso class to load URLs into ImageViews.
        Picasso.with(this)
                .load(
                        "https://pp.userapi.com/c847016/v847016837/1dcc9c/Ajqd5MbMYU8.jpg")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView1);


        // One request per view. The placeholder drawable doubles as the error image.
        Picasso.with(this)
                .load(
                        "https://pp.userapi.com/c847016/v847016837/1dccaf/5EgBIHRgWmY.jpg")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView2);

        Picasso.with(this)
                .load(
                        "https://pp.userapi.com/c847016/v847016837/1dccb8/RK5GEiMJeXQ.jpg")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView3);

        // This is the final request. The images load asynchronously after onCreate returns.
        Picasso.with(this)
                .load(
                        "https://pp.userapi.com/c847016/v847016837/1dccc1/PaQP9LzzZQg.jpg")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView4);

    }


    /**
     * Only the primary banner is destroyed, and only if the posted load created it.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pausing comes before super.onPause. Resuming below comes after super.onResume.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * The null check skips the resume when adView has not been created yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
