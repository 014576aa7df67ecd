/*
 * Shows the t26 screen, with six remote images and two banner ads. onCreate sets the layout,
 * initializes the Google Mobile Ads SDK and requests a Yandex banner right away. It then posts
 * loadBannerAd to the ad container, so the Google banner is sized from the laid-out container
 * width. The Google AdListener calls loadYandexBanner again if that load fails. The adView field
 * is shared with the pause, resume and destroy callbacks, which act on it only after the posted
 * load has created it.
 */
package syvirex.tank.USSR.Light;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import s2.t_2;
import syvirex.tank.R;

public class UssrT26  extends AppCompatActivity {

    /**
     * Remains null until the posted runnable calls loadBannerAd, so onPause, onResume and
     * onDestroy each check it before use.
     */
    private AdView adView;
    /**
     * The FrameLayout with id ad_container4. It is assigned in onCreate ahead of the post, and
     * computeAdSize reads its measured width.
     */
    private FrameLayout adContainer;

    /**
     * Turns the container's pixel width into dp by dividing by the density and truncating, using
     * the display width while the container measures 0, and requests an anchored adaptive banner
     * of that width. For example, 1080 px at density 3.0 gives exactly 360 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // If the container hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Runs from the post in onCreate, after the container has been laid out. removeAllViews keeps
     * at most one AdView in the container on any repeat call.
     */
    private void loadBannerAd() {
        // Create an AdView and put it into the FrameLayout container.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // A failed Google load triggers the Yandex path again, which initializes the Yandex SDK a
        // second time and reloads the R.id.banner view that onCreate already requested.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loadYandexBanner();
            }
        });
        // The size is set after the unit id and listener and before loadAd.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Starts Yandex SDK initialization with an empty callback, then loads a fixed-size banner into
     * R.id.banner without waiting for initialization to finish. The view is found in the current
     * layout, so this must follow setContentView.
     */
    public void loadYandexBanner() {
        MobileAds.initialize(this, UssrT26::onYandexSdkInitialized);

        final BannerAdView mBannerAdView = findViewById(R.id.banner);
        mBannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        // At most 728 by 60, narrowed to the screen width.
        mBannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        final com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();

        // Each of these callbacks is empty, so Yandex load results, clicks and impressions have no
        // effect on this activity.
        mBannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(final AdRequestError error) {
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
        mBannerAdView.loadAd(adRequest);

    }

    /**
     * Empty completion callback passed to the Yandex SDK initialize call.
     */
    private static void onYandexSdkInitialized() {

    }

    /**
     * Empty completion callback passed to the Google SDK initialize call in onCreate.
     */
    private static void onGmsInitialized(final InitializationStatus initializationStatus) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImageView imageView01;
        ImageView imageView02;
        ImageView imageView03;
        ImageView imageView04;
        ImageView imageView05;
        ImageView imageView06;
        super.onCreate(savedInstanceState);
        // Must precede every findViewById call, including the one inside loadYandexBanner.
        setContentView(R.layout.t26);

        com.google.android.gms.ads.MobileAds.initialize(this, UssrT26::onGmsInitialized);

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        // The test device id is registered before the posted loadBannerAd sends any Google ad
        // request.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        loadYandexBanner();

        adContainer = findViewById(R.id.ad_container4);
        // Posting waits for the layout pass, so computeAdSize can normally read a real container
        // width instead of 0.
        adContainer.post(() -> loadBannerAd());

        imageView01 = findViewById(R.id.ussr_t26_image_view01);
        imageView02 = findViewById(R.id.ussr_t26_image_view02);
        imageView03 = findViewById(R.id.ussr_t26_image_view03);
        imageView04 = findViewById(R.id.ussr_t26_image_view04);
        imageView05 = findViewById(R.id.ussr_t26_image_view05);
        imageView06 = findViewById(R.id.ussr_t26_image_view06);
        String url01 = "https://pp.userapi.com/c845324/v845324396/1e159c/lFaHrJOPuEQ.jpg";
        String url02 = "https://pp.userapi.com/c845324/v845324396/1e15a5/OCipMRPEcGU.jpg";
        String url03 = "https://pp.userapi.com/c845324/v845324396/1e15ae/JOUQuBSF1i8.jpg";
        String url04 = "https://pp.userapi.com/c845324/v845324396/1e15b7/F3YY4FCDDZk.jpg";
        String url05 = "https://pp.userapi.com/c845324/v845324396/1e15c0/eMKgxmdLjJQ.jpg";
        String url06 = "https://pp.userapi.com/c845324/v845324396/1e15c9/x1F_w9L4ys4.jpg";
        // Six image views, each with its own URL, and each call passes R.drawable.no_image twice.
        t_2.p(this).k(url01).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView01);
        t_2.p(this).k(url02).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView02);
        t_2.p(this).k(url03).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView03);
        t_2.p(this).k(url04).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView04);
        t_2.p(this).k(url05).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView05);
        t_2.p(this).k(url06).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView06);

    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses the banner before the superclass call, and onResume resumes it after the superclass
     * call.
     */
    @Override
    public void onPause() {
        if (adView != null) {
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
