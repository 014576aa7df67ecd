/*
 * Activity that shows seven remote images together with two banner ads. onCreate sets the layout,
 * initialises Google Mobile Ads and registers a test device, then requests the Yandex banner at
 * once. It also queues the AdMob banner setup on the container view, so the adaptive size can be
 * taken from the container's width once it has one. If the AdMob banner fails to load, its
 * listener calls setupYandexBanner again. adView stays null until that queued setup has run, so
 * the lifecycle overrides check it before forwarding pause, resume and destroy.
 */
package syvirex.tank.France;

import admob.AdMobAdListener;
import admob.AdMobRequest;
import admob.AdMobSize;
import admob.AdMobView;
import admob.RequestConfiguration;
import admob.RewardedAdLoadError;

import com.google.android.gms.ads.initialization.InitializationStatus;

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

import java.util.Collections;
import java.util.List;

import com.squareup.picasso.Picasso;
import syvirex.tank.R;

public class FranceTank7 extends AppCompatActivity {



    // banner ads
    private FrameLayout adContainer;
    /**
     * Assigned only inside setupAdMobBanner, which runs after onCreate returns; every lifecycle
     * override therefore tests it for null first.
     */
    private AdMobView adView;
    /**
     * Turns the container width from pixels into dp for the AdMob adaptive size. It reads
     * adContainer, so it may only run after onCreate has assigned that field.
     */
    private AdMobSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth reports the last laid-out width in pixels and is 0 before the first layout
        // pass.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Dividing by density converts pixels to dp, and the cast truncates: 1080 px at density
        // 2.75 gives 392.7, so the ad is asked for at 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get Adaptive ad size and return for setting on the ad view.
        return AdMobSize.getAdaptiveSize(this, adWidth);
    }




    /**
     * Completion callback for the Google Mobile Ads initialisation started in onCreate.
     */
    private static void onAdsInitStatus(@NonNull InitializationStatus initializationStatus) {


    }


    /**
     * Completion callback for the Yandex SDK initialisation in setupYandexBanner.
     */
    private static void onAdsInitialized() {


    }

    private void setupAdMobBanner () {
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdMobView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Clearing first keeps the container holding this one ad view only, even if the setup runs
        // a second time.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Fall back to the Yandex banner when the AdMob banner fails to load.
        adView.setAdListener(new AdMobAdListener() {
            @Override
            public void onAdFailedToLoad(RewardedAdLoadError loadAdError) {
                // Looks up the same layout view that onCreate already filled, so a failure reloads
                // that Yandex banner rather than adding another one.
                setupYandexBanner();

            }
        });

        // The size is computed from the container's width at this moment, after the view is
        // attached and before loadAd sends the request.
        AdMobSize adSize = getAdSize();
        adView.setAdSize(adSize);


        AdMobRequest adRequest = new AdMobRequest.Builder().build();

        adView.loadAd(adRequest);




    }
    /**
     * Runs once from onCreate and again on each AdMob load failure. Every call initialises the
     * Yandex SDK, configures the banner view from the layout and sends a fresh load request.
     */
    public void setupYandexBanner () {

        MobileAds.initialize(this, () -> onAdsInitialized());

        BannerAdView mAdView = findViewById(R.id.AdMob);



        // For sizing below, a screenWidthDp of 411 gives a 411 by 60 banner, while a 900 dp wide
        // screen is held to 728 by 60.
        mAdView.setAdUnitId("R-M-XXXXXXX-X");
        // At most 728 by 60, narrowed to the screen width.
        mAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();

        // The listener is set before loadAd, so it sees every event of this load. All its
        // callbacks are empty, so a failed Yandex load ends here with no retry.
        mAdView.setBannerAdEventListener(new BannerAdEventListener() {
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

        // Loading a banner ad.

        mAdView.loadAd(adRequest);

    }
    /**
     * The Yandex banner is requested before the AdMob one. The AdMob banner waits for the posted
     * runnable, because its size depends on the container's laid-out width.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_france_tank7);

        // Initialisation finishes asynchronously. The test-device configuration is set right after
        // it, before either banner request is sent.
        com.google.android.gms.ads.MobileAds.initialize(this, status -> onAdsInitStatus(status));
        // The Google Mobile Ads SDK marks requests from the listed device as test requests.
        List<String> testDeviceIds = Collections.singletonList("ABC-DEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        setupYandexBanner();





        // Must be assigned before the posted runnable runs, because setupAdMobBanner and getAdSize
        // both use this field.
        adContainer =  findViewById(R.id.adMobView);
        // Since we are using Adaptive size, we need to wait for the FrameLayout to have width.
        adContainer.post(() ->setupAdMobBanner());

        ImageView img1 = findViewById(R.id.ImageView1);
        ImageView img2 = findViewById(R.id.ImageView2);
        ImageView img3 = findViewById(R.id.ImageView3);
        ImageView img4 = findViewById(R.id.ImageView4);
        ImageView img5 = findViewById(R.id.ImageView5);
        ImageView img6 = findViewById(R.id.ImageView6);
        ImageView img7 = findViewById(R.id.ImageView7);

        // Each Picasso load is asynchronous. R.drawable.error is shown while the image downloads
        // and stays in place if the download fails.
        Picasso.with(this).load("https://sun9-59.userapi.com/c857632/v857632978/20e536/LGP16l4YxfU.jpg").placeholder(R.drawable.error).error(R.drawable.error).into(img1);
        Picasso.with(this).load("https://sun9-29.userapi.com/c857632/v857632978/20e53f/ygsh2X4Txtw.jpg").placeholder(R.drawable.error).error(R.drawable.error).into(img2);
        Picasso.with(this).load("https://sun9-6.userapi.com/c857632/v857632978/20e548/qkmS17nTToE.jpg").placeholder(R.drawable.error).error(R.drawable.error).into(img3);
        Picasso.with(this).load("https://sun9-50.userapi.com/c857632/v857632978/20e551/URxLV3TkerU.jpg").placeholder(R.drawable.error).error(R.drawable.error).into(img4);
        Picasso.with(this).load("https://sun9-38.userapi.com/c857632/v857632978/20e55a/_xJ4MtutshQ.jpg").placeholder(R.drawable.error).error(R.drawable.error).into(img5);
        Picasso.with(this).load("https://sun9-46.userapi.com/c857632/v857632978/20e563/zJc3f5PpE9M.jpg").placeholder(R.drawable.error).error(R.drawable.error).into(img6);
        Picasso.with(this).load("https://sun9-27.userapi.com/c857632/v857632978/20e56c/1qc7hMMYWJI.jpg").placeholder(R.drawable.error).error(R.drawable.error).into(img7);


    }


    @Override
    public void onDestroy() {
        // The activity can be destroyed before the posted AdMob setup has run, and then there is
        // nothing to release.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The ad is paused before the activity's own pause and resumed after super.onResume,
            // so the two run in mirrored order.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
