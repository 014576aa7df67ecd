/*
 * Shows the bt5 screen, with five remote images and two banner ads. onCreate sets the layout,
 * initializes the Google Mobile Ads SDK and requests a Yandex banner at once. It then posts
 * loadBannerAd to the ad container, so the Google banner is sized only after the container has
 * been laid out. If the Google banner fails to load, its listener calls loadYandexBanner again.
 * The adView field is shared with the pause, resume and destroy callbacks, which act on it only
 * once it exists.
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

public class UssrBT5  extends AppCompatActivity {

    /**
     * Stays null until the runnable posted in onCreate runs loadBannerAd, which is why each
     * lifecycle callback checks it first.
     */
    private AdView adView;
    /**
     * The FrameLayout with id ad_container4. It is assigned in onCreate before the post, and
     * computeAdSize reads its measured width.
     */
    private FrameLayout adContainer;

    /**
     * Returns an anchored adaptive banner size for a width in dp. The width is the container's
     * pixel width, or the display width while that is still 0, divided by the screen density and
     * truncated. For example, 1080 px at density 2.75 gives 392.7, which is cast to 392 dp.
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
     * Runs from the runnable posted in onCreate, once the container has a measured width. Clearing
     * the container first keeps at most one AdView in it if this runs again.
     */
    private void loadBannerAd() {
        // Create an AdView and put it into the FrameLayout container.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // A failed Google load falls back to Yandex. onCreate has already made one Yandex request,
        // so this initializes the Yandex SDK again and reloads the same R.id.banner view.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loadYandexBanner();
            }
        });
        // The unit id, listener and size are all set on the view before loadAd is called.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Initializes the Yandex SDK with an empty completion callback, then loads a fixed-size banner
     * into R.id.banner without waiting for that callback. setContentView must already have run,
     * because the view is looked up in the current layout.
     */
    public void loadYandexBanner() {
        MobileAds.initialize(this, UssrBT5::onYandexSdkInitialized);

        final BannerAdView mBannerAdView = findViewById(R.id.banner);
        mBannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        // At most 728 by 60, narrowed to the screen width.
        mBannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        final com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();

        // Every callback below is empty, so a Yandex load result, click or impression changes
        // nothing in this activity.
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
        super.onCreate(savedInstanceState);
        // Must come before any findViewById call, including the one inside loadYandexBanner.
        setContentView(R.layout.bt5);

        com.google.android.gms.ads.MobileAds.initialize(this, UssrBT5::onGmsInitialized);

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        // The test device list is applied here, before the posted loadBannerAd makes the first
        // Google ad request.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        loadYandexBanner();

        adContainer = findViewById(R.id.ad_container4);
        // Posting defers loadBannerAd until after the layout pass, so computeAdSize usually sees a
        // nonzero container width.
        adContainer.post(() -> loadBannerAd());
        imageView01 = findViewById(R.id.ussr_bt5_image_view01);
        imageView02 = findViewById(R.id.ussr_bt5_image_view02);
        imageView03 = findViewById(R.id.ussr_bt5_image_view03);
        imageView04 = findViewById(R.id.ussr_bt5_image_view04);
        imageView05 = findViewById(R.id.ussr_bt5_image_view05);
        String url01 = "https://pp.userapi.com/c855724/v855724143/1bb5b/2z0p6Q4Fb68.jpg";
        String url02 = "https://pp.userapi.com/c852128/v852128143/ff425/Iae661bV-hM.jpg";
        String url03 = "https://pp.userapi.com/c845321/v845321243/1e44dc/5kmoJjB0jb4.jpg";
        String url04 = "https://pp.userapi.com/c850336/v850336243/11aea7/1omf3eYZMBU.jpg";
        String url05 = "https://pp.userapi.com/c852220/v852220143/f3250/hCs_qRh0uDs.jpg";
        // Each of the five image views gets its own URL, and every call passes R.drawable.no_image
        // twice.
        t_2.p(this).k(url01).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView01);
        t_2.p(this).k(url02).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView02);
        t_2.p(this).k(url03).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView03);
        t_2.p(this).k(url04).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView04);
        t_2.p(this).k(url05).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView05);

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
     * The banner is paused before the superclass call, and onResume resumes it only after the
     * superclass call.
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
