/*
 * Shows a screen of five remote photos with two banner slots: an AdMob banner placed in a
 * container, and a Yandex banner in a separate view declared in the layout. onCreate initializes
 * the AdMob SDK and registers a test device. It then requests the Yandex banner right away and
 * posts the AdMob load to the container so that it runs after the container is attached. The AdMob
 * width comes from the container's measured width, and an AdMob load failure requests the Yandex
 * banner again. The adView field is set only when the posted load runs, so the pause, resume and
 * destroy callbacks check it for null first.
 */
package syvirex.tank.USSR.SPI;

import ads.AdListener;
import ads.AdSize;
import ads.AdView;
import ads.LoadAdError;
import ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;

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
import java.util.List;

import com.squareup.picasso.Picasso;
import syvirex.tank.R;

public class UssrISU122 extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Assigned in onCreate before the AdMob load is posted, because computeAdSize and
     * loadAdMobBanner both read it.
     */
    private FrameLayout bannerContainer;
    /**
     * Stays null until the posted loadAdMobBanner runs.
     */
    private AdView adView;

    /**
     * Converts the banner's available width from pixels to density-independent pixels and passes
     * it to AdSize.a. For example, a 1080 px container at density 2.75 gives 392.7, which the cast
     * truncates to 392.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = bannerContainer.getWidth();

        // The container may not be laid out yet; use the screen width then.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return (AdSize.a(this, adWidth));
    }

    private static void onSdkInitialized(){

    }

    private static void onAdMobInitialized(InitializationStatus initializationStatus){

    }

    /**
     * Creates a new AdView on each call, swaps it into the container and starts an asynchronous
     * load.
     */
    private void loadAdMobBanner(){
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Clearing the container first means a repeated call leaves only the newest banner in it.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);

        adView.setAdListener(new AdListener(){
            // Fall back to the Yandex banner when the AdMob banner fails to load.
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                loadYandexBanner();
            }
        });
        // The size is taken after the view is attached, from the callback posted in onCreate.
        AdSize adSize = computeAdSize();

        adView.setAdSize(adSize);

        ads.AdRequest adRequest =
                new ads.AdRequest.Builder().build();


        adView.loadAd(adRequest);
    }

    /**
     * Called from onCreate and again from the AdMob failure listener, so the same layout view can
     * be asked to load more than once.
     */
    public void loadYandexBanner(){
        MobileAds.initialize(this, UssrISU122::onSdkInitialized);

        BannerAdView mAdView;

        mAdView = findViewById(R.id.ad_view);
        // For the size set below, a 411 dp wide screen gives 411x60 and a 1024 dp wide screen is
        // capped at 728x60.
        mAdView.setAdUnitId("R-M-0000000-0");
        // At most 728x60, narrowed to the screen width.
        mAdView.setAdSize(BannerAdSize.fixedSize(this,Math.min(728, getResources().getConfiguration().screenWidthDp),60));
        AdRequest adRequest = new AdRequest.Builder().build();

        // Every callback is empty, so the result of the Yandex load has no effect here.
        mAdView.setBannerAdEventListener(new BannerAdEventListener() {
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
        });

        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ussr_isu122);

        // The completion callback does nothing, so nothing later in this method waits for
        // initialization to finish.
        com.google.android.gms.ads.MobileAds.initialize(this,UssrISU122::onAdMobInitialized);

        // The configuration is process-wide, so every later AdMob request from the listed device
        // is served as a test ad.
        List<String> testDeviceIds = Collections.singletonList("ABC-DEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(testDeviceIds)
                        .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);

        // Requested before the AdMob banner, so the Yandex slot is filled whether or not AdMob
        // succeeds.
        loadYandexBanner();

        bannerContainer = findViewById(R.id.bannerContainer);
        // Posting defers the AdMob load until the container is attached, so getWidth can return a
        // measured width.
        bannerContainer.post(() -> loadAdMobBanner());

        ImageView image = findViewById(R.id.ussriSU122);
        ImageView image2 = findViewById(R.id.ussriSU122_2);
        ImageView image3 = findViewById(R.id.ussriSU122_3);
        ImageView image4 = findViewById(R.id.ussriSU122_4);
        ImageView image5 = findViewById(R.id.ussriSU122_5);


        // Each load runs asynchronously; the launcher icon is shown while the photo loads and
        // remains if the download fails.
        Picasso.with(this)
                .load("https://pp.userapi.com/c846320/v846320898/1dfcc7/O6MsqN7WiBk.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image);
        Picasso.with(this)
                .load("https://pp.userapi.com/c846320/v846320898/1dfcd0/Z02sDGBMq0s.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image2);
        Picasso.with(this)
                .load("https://pp.userapi.com/c846320/v846320898/1dfcd9/-BXnOWchExM.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image3);
        Picasso.with(this)
                .load("https://pp.userapi.com/c846320/v846320898/1dfceb/EF7mgBoE78k.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image4);
        Picasso.with(this)
                .load("https://pp.userapi.com/c846320/v846320898/1dfcf4/OZ6q0x6UMMc.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image5);



    }

    /**
     * Destroys the AdMob banner before the activity is torn down; this is skipped if the posted
     * load never ran.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();

        }
        super.onDestroy();
    }


    /**
     * The banner is paused before the activity's own pause.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();

        }
        super.onPause();
    }


    /**
     * super runs first, and the banner is resumed afterwards.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();

        }
    }
}
