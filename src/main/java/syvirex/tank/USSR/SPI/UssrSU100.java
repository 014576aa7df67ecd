/*
 * Presents seven remote photos on one screen, alongside an AdMob banner placed in a container and
 * a Yandex banner held in a layout view. onCreate sets up the AdMob SDK with a test device and
 * asks for the Yandex banner straight away. It then posts the AdMob load so that it runs once the
 * container is attached. The AdMob banner is sized from the container width converted to dp, and
 * its failure handler asks for the Yandex banner again. The lifecycle overrides forward pause,
 * resume and destroy to adView only when that posted load has created it.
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

public class UssrSU100 extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Read by computeAdSize and loadAdMobBanner, so it must be assigned before the post in
     * onCreate.
     */
    private FrameLayout bannerContainer;
    /**
     * Remains null until the runnable posted from onCreate calls loadAdMobBanner.
     */
    private AdView adView;

    /**
     * Returns AdSize.a applied to the available width in dp, using the container width or the
     * screen width as a fallback. With 1440 px at density 3.5 the result is 411.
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

        // Integer truncation: 411.4 becomes 411.
        int adWidth = (int) (adWidthPixels / density);

        return (AdSize.a(this, adWidth));
    }

    private static void onSdkInitialized(){

    }

    private static void onAdMobInitialized(InitializationStatus initializationStatus){

    }

    /**
     * Replaces the container's contents with a newly built AdView and requests an ad for it; a
     * failure reaches the listener later.
     */
    private void loadAdMobBanner(){
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Without clearing first, a second call would stack two banners in the container.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);

        adView.setAdListener(new AdListener(){
            // Fall back to the Yandex banner when the AdMob banner fails to load.
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                loadYandexBanner();
            }
        });
        // This runs after attachment, because the method is reached only through the posted
        // callback.
        AdSize adSize = computeAdSize();

        adView.setAdSize(adSize);

        ads.AdRequest adRequest =
                new ads.AdRequest.Builder().build();


        adView.loadAd(adRequest);
    }

    /**
     * Reached from onCreate and from AdMob's failure callback, so the same ad_view can be loaded
     * twice.
     */
    public void loadYandexBanner(){
        // Re-initializes the Yandex SDK on each call; the empty callback lets the request proceed
        // without waiting.
        MobileAds.initialize(this, UssrSU100::onSdkInitialized);

        BannerAdView mAdView;

        mAdView = findViewById(R.id.ad_view);
        // For the size set next, a 393 dp screen yields 393x60 and a 1280 dp screen yields the
        // 728x60 cap.
        mAdView.setAdUnitId("R-M-0000000-0");
        // At most 728x60, narrowed to the screen width.
        mAdView.setAdSize(BannerAdSize.fixedSize(this,Math.min(728, getResources().getConfiguration().screenWidthDp),60));
        AdRequest adRequest = new AdRequest.Builder().build();

        // All six callbacks are empty, so loading, clicks and failures are not acted on here.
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
        setContentView(R.layout.ussr_su100);

        // The empty completion callback means nothing in this screen waits for AdMob
        // initialization to finish.
        com.google.android.gms.ads.MobileAds.initialize(this,UssrSU100::onAdMobInitialized);

        // Applies globally to every following AdMob request, so the listed device receives test
        // ads.
        List<String> testDeviceIds = Collections.singletonList("ABC-DEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(testDeviceIds)
                        .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);

        // Started first, independently of the AdMob outcome.
        loadYandexBanner();

        bannerContainer = findViewById(R.id.bannerContainer);
        // Deferred until the container is attached so that computeAdSize can read its measured
        // width instead of 0.
        bannerContainer.post(() -> loadAdMobBanner());

        // These IDs must exist in the ussr_su100 layout, or findViewById returns null for that
        // view.
        ImageView image = findViewById(R.id.ussrSU100);
        ImageView image2 = findViewById(R.id.ussrSU100_2);
        ImageView image3 = findViewById(R.id.ussrSU100_3);
        ImageView image4 = findViewById(R.id.ussrSU100_4);
        ImageView image5 = findViewById(R.id.ussrSU100_5);
        ImageView image6 = findViewById(R.id.ussrSU100_6);
        ImageView image7 = findViewById(R.id.ussrSU100_7);


        // Each load is asynchronous, and the launcher icon serves as both the placeholder and the
        // error image for every view.
        Picasso.with(this)
                .load("https://pp.userapi.com/c852032/v852032039/ea3a4/IffhlLDYLVA.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image);
        Picasso.with(this)
                .load("https://pp.userapi.com/c852032/v852032039/ea3ad/YrmfYcBpyCQ.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image2);
        Picasso.with(this)
                .load("https://pp.userapi.com/c852032/v852032039/ea3b6/9XG7BzZWc_A.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image3);
        Picasso.with(this)
                .load("https://pp.userapi.com/c852032/v852032039/ea3bf/eiC_Up02AVA.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image4);
        Picasso.with(this)
                .load("https://pp.userapi.com/c852032/v852032039/ea3c8/ORPHB04wzus.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image5);
        Picasso.with(this)
                .load("https://pp.userapi.com/c852032/v852032039/ea3d1/mW1JjKzZPPs.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image6);
        Picasso.with(this)
                .load("https://pp.userapi.com/c852032/v852032039/ea3da/Y30kwvj-WUM.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image7);



    }

    /**
     * Destroys the AdMob banner before the activity finishes; this is skipped if no banner was
     * ever created.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();

        }
        super.onDestroy();
    }


    /**
     * The banner pauses ahead of the activity's own onPause.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();

        }
        super.onPause();
    }


    /**
     * The banner resumes only after super.onResume has run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();

        }
    }
}
