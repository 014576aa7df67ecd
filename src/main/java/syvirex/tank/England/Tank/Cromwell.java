/*
 * Shows a screen of four pictures with two banner ads, one from Google Mobile Ads and one from the
 * Yandex Mobile Ads SDK. onCreate sets up the Google SDK, then loads the Yandex banner right away
 * through initAds. loadBannerAd is posted to the ad container so the Google banner is created
 * after layout gives the container a width. A Google load failure makes its listener run initAds
 * again. adView is assigned only in the posted task, so pause, resume and destroy first check it
 * for null.
 */
package syvirex.tank.England.Tank;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import s2.t_2;
import syvirex.tank.R;

public class Cromwell extends AppCompatActivity {

    /**
     * The Google banner's host; assigned in onCreate before the posted task reads it.
     */
    private FrameLayout adContainer;
    /**
     * Null until the posted loadBannerAd runs; replaced by a new AdView on each call.
     */
    private AdView adView;

    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Returns zero before the container's first layout pass.
        float adWidthPixels = adContainer.getWidth();

        // Uses the full screen width in pixels when the container width is zero.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixel width over density gives dp, cut to an int; for example 1200 px at density 2.0
        // gives 600 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The SDK fixes the height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Empty Yandex start callback; nothing in initAds waits for it.
     */
    private static void onSdkInitialized() {
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Removes any earlier banner so only one AdView remains in the container.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // Installed before loadAd so a failure of this request triggers it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Fall back to the Yandex banner
                initAds();
            }
        });
        // Requires the measured container width, which posting from onCreate ensures.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        // Создание объекта для запроса баннера
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        // Loads asynchronously; the listener above handles only failure.
        adView.loadAd(adRequest);

    }

    public  void initAds() {
        // Repeated on each initAds call, including the retry from the Google listener.
        MobileAds.initialize(this, Cromwell::onSdkInitialized);

        // Comes from the layout set in onCreate; the lookup returns null before setContentView.
        BannerAdView mBannerAdView = findViewById(R.id.yandex_banner_view);
        mBannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        // At most 728 by 60 dp, narrowed to the screen width.
        BannerAdSize adSize = BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60);
        // For example a 411 dp wide screen gives 411 by 60, and a 960 dp wide one 728 by 60.
        mBannerAdView.setAdSize(adSize);

        // Creating a targeting request
        AdRequest adRequest = new AdRequest.Builder()
            .build();

        // Every handler is empty, so a failed Yandex load gets no retry or report.
        mBannerAdView.setBannerAdEventListener(new BannerAdEventListener() {

            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {}

            @Override
            public void onAdClicked() {}

            @Override
            public void onLeftApplication() {}

            @Override
            public void onReturnedToApplication() {}

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {}

        });

        // Загрузка рекламы
        mBannerAdView.loadAd(adRequest);

    }


    /**
     * Empty completion callback; loadBannerAd does not wait for it.
     */
    private static void onGoogleSdkInitialized(@NonNull InitializationStatus initializationStatus) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the findViewById calls, since the views live in this layout.
        setContentView(R.layout.activity_cromwell);

        com.google.android.gms.ads.MobileAds.initialize(this, Cromwell::onGoogleSdkInitialized);
        // Registers the listed device as a test device for Google ad requests.
        RequestConfiguration requestConfiguration
            = new RequestConfiguration.Builder()
            .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
            .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        // Runs before adContainer is set; it uses only the Yandex view.
        initAds();


        adContainer = findViewById(R.id.adContainer);
        // Posting delays the Google load until after the first layout pass, so computeAdSize reads
        // a real container width.
        adContainer.post(() -> loadBannerAd());

        // Four views from activity_cromwell, each passed to one chain below.
        ImageView image1 = findViewById(R.id.cromwellImage1);
        ImageView image2 = findViewById(R.id.cromwellImage2);
        ImageView image3 = findViewById(R.id.cromwellImage3);
        ImageView image4 = findViewById(R.id.cromwellImage4);

        // Load the pictures from the network into the views
        t_2.p(this)
            .k("https://pp.userapi.com/c846520/v846520242/1f15b4/ioQcgLW7MPw.jpg")
            .b(R.drawable.ic_launcher_background)
            .g(R.drawable.ic_launcher_background)
            .d(image1);


        t_2.p(this)
            .k("https://pp.userapi.com/c846520/v846520242/1f15bd/cv1xsquQR5A.jpg")
            .b(R.drawable.ic_launcher_background)
            .g(R.drawable.ic_launcher_background)
            .d(image2);


        t_2.p(this)
            .k("https://pp.userapi.com/c846520/v846520242/1f15c6/Tyw5Zs1MMqQ.jpg")
            .b(R.drawable.ic_launcher_background)
            .g(R.drawable.ic_launcher_background)
            .d(image3);


        t_2.p(this)
            .k("https://pp.userapi.com/c846520/v846520242/1f15cf/xRQ4jTwVjKI.jpg")
            .b(R.drawable.ic_launcher_background)
            .g(R.drawable.ic_launcher_background)
            .d(image4);

    }

    @Override
    public void onDestroy() {
        // Null if the activity closes before the posted loadBannerAd has run.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner pauses ahead of the activity itself.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The superclass resumes first, the reverse of onPause and onDestroy.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
