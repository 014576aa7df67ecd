/*
 * Shows a screen of six remote images with two banner ads, one from each of two ad SDKs. onCreate
 * sets the layout, starts the Google MobileAds SDK with a test-device configuration, and loads the
 * fallback banner into the layout's adView view right away. It then posts loadAdMobBanner to the
 * ad container so the primary banner is built on a later main-thread turn. When that banner fails
 * to load, loadFallbackBanner runs a second time. The adView field is set only by the posted call,
 * and the lifecycle overrides forward pause, resume and destroy to it once it exists.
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

public class UssrKV13 extends AppCompatActivity {

    /**
     * Set in onCreate before the post. The posted loadAdMobBanner and computeAdSize both read it,
     * so it must not be null by then.
     */
    private FrameLayout adContainer;
    /**
     * Stays null until the posted loadAdMobBanner runs. onPause or onDestroy can arrive before
     * that, which is why every lifecycle override checks it.
     */
    private AdView adView;

    /**
     * Turns the container width into dp and asks for an inline adaptive size of that width.
     * Example: a container 1080 px wide at density 2.75 gives 1080 / 2.75 = 392.7, truncated to
     * 392 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidth = (float) adContainer.getWidth();
        // A width of 0 means the container has not been measured yet. The full screen width in
        // pixels is used instead, so the size is never requested for 0 dp.
        if (adWidth == 0f) {
            adWidth = (float) displayMetrics.widthPixels;
        }
        // The int cast truncates rather than rounds, so the requested width never exceeds the
        // measured space.
        int widthInDp = (int) (adWidth / density);
        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, widthInDp);
    }

    /**
     * Both initialization callbacks are empty. No load in this class waits for either SDK to
     * finish starting.
     */
    private static void onSdkInitialized() {}

    private static void onAdMobInitialized(InitializationStatus status) {}

    /**
     * Creates the primary banner, places it in the container and requests an ad. On failure its
     * listener hands over to loadFallbackBanner, which fills the separate adView view from the
     * layout.
     */
    private void loadAdMobBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Clearing first keeps the container to a single banner child if this method ever runs
        // again.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(AdLoadError loadAdError) {
                // onCreate has already called loadFallbackBanner once, so this call runs
                // initialization again and sends a new request into the same view.
                loadFallbackBanner();
            }
        });
        // The size is computed only now, after the post, so it reads whatever width the container
        // has at this moment.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        AdRequestParams adRequest = new AdRequestParams.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Needs a view with id adView in the current layout, or findViewById gives null and the calls
     * below throw. The load does not wait for the initialization callback. The size is 60 dp high
     * and 728 dp wide, narrowed to the screen width, and every listener method is empty, so a failure here is silent.
     */
    public void loadFallbackBanner() {
        com.yandex.mobile.ads.common.MobileAds.initialize(this, () -> onSdkInitialized());
        BannerAdView bannerAdView = findViewById(R.id.adView);
        bannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        DisplayMetrics screenMetrics = getResources().getDisplayMetrics();
        // Example: 1080 px at density 3.0 gives 360 dp, so the banner is 360x60. A screen of 2560
        // px at density 2.0 gives 1280 dp, which is capped to 728.
        int screenWidthDp = (int) (screenMetrics.widthPixels / screenMetrics.density);
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, screenWidthDp), 60));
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
        setContentView(R.layout.ussrkv13);

        // Initialization is started but not awaited, and its callback is empty.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onAdMobInitialized(initializationStatus));
        // This configuration lists one test device id. It is in place before the primary request,
        // because that request is deferred by the post below.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(
                new AdRequestConfiguration.Builder()
                        .setTestDeviceIds(java.util.Collections.singletonList("ABC-DEF012345"))
                        .build()
        );
        // The fallback request goes out here unconditionally. It does not depend on the primary
        // banner failing.
        loadFallbackBanner();


        // This must be assigned before the post, because the posted loadAdMobBanner dereferences
        // the field.
        adContainer = findViewById(R.id.adMobContainer);
        // Posting defers the load to a later main-thread turn, when the container may already have
        // a measured width.
        adContainer.post(() -> loadAdMobBanner());


        // All six ids must exist in R.layout.ussrkv13, which was set above.
        ImageView imageView1 = findViewById(R.id.ussr_kv13_image_view1);
        ImageView imageView2 = findViewById(R.id.ussr_kv13_image_view2);
        ImageView imageView3 = findViewById(R.id.ussr_kv13_image_view3);
        ImageView imageView4 = findViewById(R.id.ussr_kv13_image_view4);
        ImageView imageView5 = findViewById(R.id.ussr_kv13_image_view5);
        ImageView imageView6 = findViewById(R.id.ussr_kv13_image_view6);

        // Use the Picasso class to load URLs into ImageViews.
        Picasso.with(this)
                .load(
                        "https://sun9-37.userapi.com/c857720/v857720112/1f2017/HgEEYEtrCX8.jpg")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView1);


        // Each view gets its own request. The same drawable serves as both placeholder and error
        // image, so a view shows it while loading and again after a failed load.
        Picasso.with(this)
                .load(
                        "https://sun9-36.userapi.com/c857720/v857720112/1f2020/0wGNT74j2rE.jpg")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView2);

        Picasso.with(this)
                .load(
                        "https://sun9-67.userapi.com/c857720/v857720112/1f2029/1gHqTyHKLRY.jpg")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView3);

        Picasso.with(this)
                .load(
                        "https://sun9-50.userapi.com/c857720/v857720112/1f2032/1veja3GM_G0.jpg")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView4);

        Picasso.with(this)
                .load(
                        "https://sun9-13.userapi.com/c857720/v857720112/1f203b/4oOOvZopn0A.jpg")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView5);

        // The image loads complete asynchronously, so onCreate returns before any image has
        // arrived.
        Picasso.with(this)
                .load(
                        "https://sun9-42.userapi.com/c857020/v857020580/190d07/_lK28uG4geY.jpg")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView6);
    }


    /**
     * Only the primary banner is destroyed here. The fallback BannerAdView from the layout gets no
     * call.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused before the superclass call. onResume below resumes it only after the
     * superclass call.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Nothing is resumed when the posted load has not yet created adView.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
