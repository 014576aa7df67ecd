/*
 * Shows a screen of seven pictures with a Google Mobile Ads banner and a Yandex Mobile Ads banner.
 * In onCreate the Google SDK is initialized and configured, and then initAds loads the Yandex
 * banner straight away. Next, loadBannerAd is posted to the ad container, so the Google banner is
 * built only once the layout has measured that container. When the Google request fails, its
 * listener runs initAds a second time. Because adView is assigned only in that posted task, the
 * lifecycle hooks test it for null.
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

public class Churchill extends AppCompatActivity {

    /**
     * The Google banner's container; set in onCreate before loadBannerAd is posted to it.
     */
    private FrameLayout adContainer;
    /**
     * Stays null until the posted loadBannerAd runs; each call stores a new AdView here.
     */
    private AdView adView;

    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads zero if the container has not been laid out yet.
        float adWidthPixels = adContainer.getWidth();

        // Falls back to the full screen width in pixels when the container width is still zero.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixel width over density gives dp, truncated; for example 720 px at density 2.0 gives
        // 360 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The SDK picks the height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Empty callback for the Yandex SDK start; initAds loads the banner without waiting for it.
     */
    private static void onSdkInitialized() {
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Removes any previous banner so only one AdView sits in the container.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // Set before loadAd so that a failure of this request is delivered here.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Fall back to the Yandex banner
                initAds();
            }
        });
        // Depends on the container having been measured, which the post in onCreate arranges.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        // Создание объекта для запроса баннера
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        // Asynchronous; the listener above reacts only to failure.
        adView.loadAd(adRequest);

    }

    public  void initAds() {
        // Runs again on each initAds call, including the one from the Google failure listener.
        MobileAds.initialize(this, Churchill::onSdkInitialized);

        // Found in the layout set in onCreate; the lookup would return null before setContentView.
        BannerAdView mBannerAdView = findViewById(R.id.yandex_banner_view);
        mBannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        // At most 728 by 60 dp, narrowed to the screen width.
        BannerAdSize adSize = BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60);
        // For example a 360 dp wide phone gets 360 by 60, and an 800 dp wide tablet 728 by 60.
        mBannerAdView.setAdSize(adSize);

        // Creating a targeting request
        AdRequest adRequest = new AdRequest.Builder()
            .build();

        // All callbacks are empty, so nothing reacts to a Yandex failure or click.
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
     * Empty completion callback; the Google banner request does not wait for it.
     */
    private static void onGoogleSdkInitialized(@NonNull InitializationStatus initializationStatus) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById below, since the views belong to this layout.
        setContentView(R.layout.activity_churchill);

        com.google.android.gms.ads.MobileAds.initialize(this, Churchill::onGoogleSdkInitialized);
        // Registers the listed device as a test device for Google ad requests.
        RequestConfiguration requestConfiguration
            = new RequestConfiguration.Builder()
            .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
            .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        // Called before adContainer is set; it touches only the Yandex view.
        initAds();


        adContainer = findViewById(R.id.adContainer);
        // The posted task runs after the first layout pass, so computeAdSize sees a real container
        // width.
        adContainer.post(() -> loadBannerAd());

        // Seven views from activity_churchill, each handed to one chain below.
        ImageView image1 = findViewById(R.id.churchillImage1);
        ImageView image2 = findViewById(R.id.churchillImage2);
        ImageView image3 = findViewById(R.id.churchillImage3);
        ImageView image4 = findViewById(R.id.churchillImage4);
        ImageView image5 = findViewById(R.id.churchillImage5);
        ImageView image6 = findViewById(R.id.churchillImage6);
        ImageView image7 = findViewById(R.id.churchillImage7);

        // Load the pictures from the network into the views
        t_2.p(this)
            .k("https://pp.userapi.com/c854120/v854120329/2b5bb/JG3uMakFgeQ.jpg")
            .b(R.drawable.zamok)
            .g(R.drawable.zamok)
            .d(image1);


        // Same chain shape as the first, with its own picture and the second view.
        t_2.p(this)
            .k("https://pp.userapi.com/c854120/v854120329/2b5c4/-SIPLeDoS5U.jpg")
            .b(R.drawable.zamok)
            .g(R.drawable.zamok)
            .d(image2);


        t_2.p(this)
            .k("https://pp.userapi.com/c854120/v854120329/2b5cd/_ANHdeUug9c.jpg")
            .b(R.drawable.zamok)
            .g(R.drawable.zamok)
            .d(image3);


        t_2.p(this)
            .k("https://pp.userapi.com/c854120/v854120329/2b5d6/sgVJ-Q-gzAA.jpg")
            .b(R.drawable.zamok)
            .g(R.drawable.zamok)
            .d(image4);

        t_2.p(this)
            .k("https://pp.userapi.com/c854120/v854120329/2b5df/XXe4Pnc4miM.jpg")
            .b(R.drawable.zamok)
            .g(R.drawable.zamok)
            .d(image5);

        t_2.p(this)
            .k("https://pp.userapi.com/c854120/v854120329/2b5e8/pjvT_Cy6YhI.jpg")
            .b(R.drawable.zamok)
            .g(R.drawable.zamok)
            .d(image6);

        t_2.p(this)
            .k("https://pp.userapi.com/c854120/v854120329/2b5f1/PawEoqPL4S8.jpg")
            .b(R.drawable.zamok)
            .g(R.drawable.zamok)
            .d(image7);

    }

    @Override
    public void onDestroy() {
        // Still null if the activity ends before the posted loadBannerAd has run.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before the activity's own pause.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the superclass first, the opposite order from onPause and onDestroy.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
