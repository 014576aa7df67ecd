/*
 * Shows a screen of two remote images alongside a primary and a fallback banner ad. onCreate
 * starts the Google MobileAds SDK and sets its request configuration. It loads the fallback banner
 * right away, then posts loadAdMobBanner to the ad container. A failed primary load calls
 * loadFallbackBanner again. The adView field, set only by the posted load, is what the pause,
 * resume and destroy overrides act on.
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

public class UssrOT3485 extends AppCompatActivity {

    /**
     * Must be assigned before the posted task runs, since that task reads its width and adds the
     * banner to it.
     */
    private FrameLayout adContainer;
    /**
     * Null until the posted load runs, which the lifecycle null checks account for.
     */
    private AdView adView;

    /**
     * Divides the container width in pixels by the density to get dp. Example: 1440 px at density
     * 3.5 gives 411.4, which becomes 411.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidth = (float) adContainer.getWidth();
        // An unmeasured container reports 0, so the screen width in pixels is used instead.
        if (adWidth == 0f) {
            adWidth = (float) displayMetrics.widthPixels;
        }
        // The int cast truncates, so the requested width is never rounded up.
        int widthInDp = (int) (adWidth / density);
        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, widthInDp);
    }

    /**
     * Both initialization callbacks are empty, and nothing here is ordered after them.
     */
    private static void onSdkInitialized() {}

    private static void onAdMobInitialized(InitializationStatus status) {}

    /**
     * Creates the primary banner in the container. If it fails to load, the fallback view is
     * filled instead.
     */
    private void loadAdMobBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Keeps the container to one banner child.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(AdLoadError loadAdError) {
                // onCreate has already made one fallback call, so this repeats initialization and
                // sends another request.
                loadFallbackBanner();
            }
        });
        // The size reflects the container width at the moment the posted task runs.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        AdRequestParams adRequest = new AdRequestParams.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Requires a view with id adView in the layout, or the calls below throw on null. The load is
     * issued before initialization reports back. The size is at most 728x60 dp, narrowed to the
     * screen width, and the listeners are empty, so failures go unnoticed.
     */
    public void loadFallbackBanner() {
        com.yandex.mobile.ads.common.MobileAds.initialize(this, () -> onSdkInitialized());
        BannerAdView bannerAdView = findViewById(R.id.adView);
        bannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        // Example: screenWidthDp 360 gives a 360x60 banner. Any width of 728 or more gives 728x60.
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
        setContentView(R.layout.ussrot3485);

        // Initialization is started and not awaited.
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onAdMobInitialized(initializationStatus));
        // This configuration with one test device id is in place before the deferred primary
        // request.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(
                new AdRequestConfiguration.Builder()
                        .setTestDeviceIds(java.util.Collections.singletonList("ABC-DEF012345"))
                        .build()
        );
        // The fallback request is made unconditionally, ahead of the primary banner.
        loadFallbackBanner();


        // The field has to be set before the post, because the posted method uses it.
        adContainer = findViewById(R.id.adMobContainer);
        // The post defers the primary load so the container can be measured first.
        adContainer.post(() -> loadAdMobBanner());

        // Both ids must be present in R.layout.ussrot3485.
        ImageView imageView1 = findViewById(R.id.ussr_ot3485_image_view1);
        ImageView imageView2 = findViewById(R.id.ussr_ot3485_image_view2);

        // Use the Picasso class to load URLs into ImageViews.
        Picasso.with(this)
                .load(
                        "https://sun9-9.userapi.com/impg/t5ElSPx-MAbXgNNc80lgrublqZJFNvFmDA7EUw/8cGVlwIeijc.jpg?size=1600x1200&quality=95&sign=19a3e0572f2ff4e9a4e19e085fd72433&type=album")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView1);


        // The same drawable serves for the loading state and the failed state.
        Picasso.with(this)
                .load(
                        "https://sun9-16.userapi.com/impg/PuD-c3BAMcusgX_Fs42Fd7KL7HK1OKIhglzbkA/-X60eb_XyIg.jpg?size=1000x750&quality=95&sign=411365024bae38afe8ad0abffc373e84&type=album")
                .placeholder(R.drawable.ussr_middle_tank_placeholder)
                .error(R.drawable.ussr_middle_tank_placeholder)
                .into(imageView2);
    }


    /**
     * Destroys only the primary banner. It is skipped if the posted load never ran.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused before super.onPause, and resumed below after super.onResume.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * The null check covers a resume that comes before the posted load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
