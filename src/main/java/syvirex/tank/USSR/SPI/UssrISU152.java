/*
 * Displays seven remote photos on one screen, with an AdMob banner placed in a container and a
 * Yandex banner shown in a separate layout view. onCreate initializes the AdMob SDK, limits test
 * ads to one device ID and requests the Yandex banner immediately. It then queues the AdMob load
 * on the container so that it runs after attachment. computeAdSize reads the container's width to
 * size the AdMob banner, and a failed AdMob load triggers another Yandex request. Because adView
 * is created only inside the queued load, every lifecycle override tests it for null before
 * forwarding.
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

public class UssrISU152 extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Must be looked up in onCreate before the posted AdMob load runs, since that load adds its
     * view here and measures it.
     */
    private FrameLayout bannerContainer;
    /**
     * Null from creation until loadAdMobBanner executes on the posted callback.
     */
    private AdView adView;

    /**
     * Takes the container's pixel width, or the display width if the container is still 0, and
     * divides it by density to get dp for AdSize.a. A 720 px width at density 2.0 gives 360.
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

        // The cast drops the fraction, so 392.7 becomes 392 and the result is never rounded up.
        int adWidth = (int) (adWidthPixels / density);

        return (AdSize.a(this, adWidth));
    }

    private static void onSdkInitialized(){

    }

    private static void onAdMobInitialized(InitializationStatus initializationStatus){

    }

    /**
     * Each call builds a new AdView, attaches it and starts the load; the load result reaches the
     * listener asynchronously.
     */
    private void loadAdMobBanner(){
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Removing existing children first keeps a single banner in the container if this runs
        // twice.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);

        adView.setAdListener(new AdListener(){
            // Fall back to the Yandex banner when the AdMob banner fails to load.
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                loadYandexBanner();
            }
        });
        // Computed after attaching the view, inside the callback posted from onCreate.
        AdSize adSize = computeAdSize();

        adView.setAdSize(adSize);

        ads.AdRequest adRequest =
                new ads.AdRequest.Builder().build();


        adView.loadAd(adRequest);
    }

    /**
     * Can run twice per screen: once from onCreate and again whenever the AdMob banner fails.
     */
    public void loadYandexBanner(){
        // Initializes the Yandex SDK on each call; its callback is empty, so the request below
        // does not wait for it.
        MobileAds.initialize(this, UssrISU152::onSdkInitialized);

        BannerAdView mAdView;

        mAdView = findViewById(R.id.ad_view);
        // Width example for the next line: a 360 dp screen gives 360x60, and an 800 dp screen
        // gives the 728x60 cap.
        mAdView.setAdUnitId("R-M-0000000-0");
        // At most 728x60, narrowed to the screen width.
        mAdView.setAdSize(BannerAdSize.fixedSize(this,Math.min(728, getResources().getConfiguration().screenWidthDp),60));
        AdRequest adRequest = new AdRequest.Builder().build();

        // No callback does anything, so a Yandex failure is neither retried nor shown.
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
        setContentView(R.layout.ussr_isu152);

        // Initialization runs in the background, and its empty callback means the code below
        // continues immediately.
        com.google.android.gms.ads.MobileAds.initialize(this,UssrISU152::onAdMobInitialized);

        // Marks the listed device for test ads in all later AdMob requests made by this process.
        List<String> testDeviceIds = Collections.singletonList("ABC-DEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(testDeviceIds)
                        .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);

        // Issued before the AdMob banner, independently of whether AdMob succeeds.
        loadYandexBanner();

        bannerContainer = findViewById(R.id.bannerContainer);
        // The runnable runs after the container is attached, which gives computeAdSize a chance to
        // read a measured width.
        bannerContainer.post(() -> loadAdMobBanner());

        // Each ID comes from the ussr_isu152 layout; a missing ID would make findViewById return
        // null.
        ImageView image = findViewById(R.id.ussriSU152);
        ImageView image2 = findViewById(R.id.ussriSU152_2);
        ImageView image3 = findViewById(R.id.ussriSU152_3);
        ImageView image4 = findViewById(R.id.ussriSU152_4);
        ImageView image5 = findViewById(R.id.ussriSU152_5);
        ImageView image6 = findViewById(R.id.ussriSU152_6);
        ImageView image7 = findViewById(R.id.ussriSU152_7);


        // Seven independent asynchronous loads run; each view shows the launcher icon until its
        // photo arrives, and keeps it if the load fails.
        Picasso.with(this)
                .load("https://pp.userapi.com/c844520/v844520970/1e5093/tXtAIHDpt2g.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image);
        Picasso.with(this)
                .load("https://pp.userapi.com/c849320/v849320402/175298/dx4GD7vT9PA.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image2);
        Picasso.with(this)
                .load("https://pp.userapi.com/c849320/v849320402/1752a1/Vaf5HKxatYE.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image3);
        Picasso.with(this)
                .load("https://pp.userapi.com/c849320/v849320402/1752aa/SiTORjzRyXI.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image4);
        Picasso.with(this)
                .load("https://pp.userapi.com/c849320/v849320402/1752b3/Cjbp2No9Ggc.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image5);
        Picasso.with(this)
                .load("https://pp.userapi.com/c849320/v849320402/1752bc/3KaJzPznink.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image6);
        Picasso.with(this)
                .load("https://pp.userapi.com/c849320/v849320402/1752c5/5v1-Q4wzdAo.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image7);



    }

    /**
     * Destroys the banner ahead of super.onDestroy; this is skipped when the posted load never
     * ran.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();

        }
        super.onDestroy();
    }


    /**
     * Pauses the banner first, then lets the activity pause.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();

        }
        super.onPause();
    }


    /**
     * The activity resumes first, and then the banner resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();

        }
    }
}
