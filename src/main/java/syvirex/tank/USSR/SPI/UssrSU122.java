/*
 * Renders six remote photos on a single screen, together with an AdMob banner in a container and a
 * Yandex banner in a layout view. onCreate prepares the AdMob SDK with a test device and
 * immediately requests the Yandex banner. It then posts the AdMob load so that it happens after
 * the container is attached. The AdMob width is the container's width in dp, and when AdMob fails
 * to load, the Yandex banner is requested again. Lifecycle callbacks reach adView only after the
 * posted load has created it, which is why each one tests for null.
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

public class UssrSU122 extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Looked up in onCreate before the posted load, because both the sizing and the banner
     * insertion use it.
     */
    private FrameLayout bannerContainer;
    /**
     * Null until loadAdMobBanner has run on the posted callback.
     */
    private AdView adView;

    /**
     * Divides the container's pixel width, or the display width when that is still 0, by density
     * and passes the dp value to AdSize.a. For example, 1080 px at density 3.0 gives 360.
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

        // The cast discards the fraction rather than rounding.
        int adWidth = (int) (adWidthPixels / density);

        return (AdSize.a(this, adWidth));
    }

    private static void onSdkInitialized(){

    }

    private static void onAdMobInitialized(InitializationStatus initializationStatus){

    }

    /**
     * Builds a new AdView, places it in the emptied container and requests an ad; the failure
     * listener may fire later.
     */
    private void loadAdMobBanner(){
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Emptying the container keeps only one banner if this method is called again.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);

        adView.setAdListener(new AdListener(){
            // Fall back to the Yandex banner when the AdMob banner fails to load.
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                loadYandexBanner();
            }
        });
        // Reached only through the posted callback, so the container is attached by this point.
        AdSize adSize = computeAdSize();

        adView.setAdSize(adSize);

        ads.AdRequest adRequest =
                new ads.AdRequest.Builder().build();


        adView.loadAd(adRequest);
    }

    /**
     * Runs from onCreate and again after any AdMob load failure, reusing the same ad_view each
     * time.
     */
    public void loadYandexBanner(){
        // Calls the Yandex SDK initializer on every invocation; its empty callback means the load
        // below is not held back.
        MobileAds.initialize(this, UssrSU122::onSdkInitialized);

        BannerAdView mAdView;

        mAdView = findViewById(R.id.ad_view);
        // For the size applied next, a 320 dp screen gives 320x60 and a 960 dp screen gives the
        // 728x60 cap.
        mAdView.setAdUnitId("R-M-0000000-0");
        // At most 728x60, narrowed to the screen width.
        mAdView.setAdSize(BannerAdSize.fixedSize(this,Math.min(728, getResources().getConfiguration().screenWidthDp),60));
        AdRequest adRequest = new AdRequest.Builder().build();

        // Every callback is empty, so no Yandex event changes anything on this screen.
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
        setContentView(R.layout.ussr_su122);

        // Initialization finishes in the background, and nothing here waits for its empty
        // callback.
        com.google.android.gms.ads.MobileAds.initialize(this,UssrSU122::onAdMobInitialized);

        // This process-wide setting makes later AdMob requests from the listed device return test
        // ads.
        List<String> testDeviceIds = Collections.singletonList("ABC-DEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(testDeviceIds)
                        .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);

        // Requested at once, regardless of the AdMob outcome.
        loadYandexBanner();

        bannerContainer = findViewById(R.id.bannerContainer);
        // Queued so that the AdMob load sees an attached container whose width can be measured.
        bannerContainer.post(() -> loadAdMobBanner());

        // The IDs come from the ussr_su122 layout; an absent ID would leave that variable null.
        ImageView image = findViewById(R.id.ussrSU122);
        ImageView image2 = findViewById(R.id.ussrSU122_2);
        ImageView image3 = findViewById(R.id.ussrSU122_3);
        ImageView image4 = findViewById(R.id.ussrSU122_4);
        ImageView image5 = findViewById(R.id.ussrSU122_5);
        ImageView image6 = findViewById(R.id.ussrSU122_6);


        // Six asynchronous loads run, each showing the launcher icon while loading and keeping it
        // if the download fails.
        Picasso.with(this)
                .load("https://pp.userapi.com/c847019/v847019970/1e6da6/Mzlefnd8uEo.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image);
        Picasso.with(this)
                .load("https://pp.userapi.com/c847019/v847019970/1e6d79/_iQwfBr7aCA.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image2);
        Picasso.with(this)
                .load("https://pp.userapi.com/c847019/v847019970/1e6d82/NSgvHjtCIeg.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image3);
        Picasso.with(this)
                .load("https://pp.userapi.com/c847019/v847019970/1e6d8b/82LK204eQCo.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image4);
        Picasso.with(this)
                .load("https://pp.userapi.com/c847019/v847019970/1e6d94/tuUwkKhiM7A.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image5);
        Picasso.with(this)
                .load("https://pp.userapi.com/c847019/v847019970/1e6d9d/fOR95co78kA.jpg")
                .placeholder(R.drawable.ic_launcher_foreground)
                .error(R.drawable.ic_launcher_foreground)
                .into(image6);



    }

    /**
     * Releases the banner before super.onDestroy; this is skipped when no banner was created.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();

        }
        super.onDestroy();
    }


    /**
     * Pauses the banner before the activity pauses.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();

        }
        super.onPause();
    }


    /**
     * Resumes the banner once the activity has resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();

        }
    }
}
