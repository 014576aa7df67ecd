/*
 * Shows one tank's detail page with five images and a bottom banner ad. onCreate requests a Yandex
 * banner into banner_ad_view at once. It also posts loadAdView, which builds an AdMob adaptive
 * banner sized by computeAdSize from adsContainer's width. If the AdMob banner fails, its listener
 * calls loadBannerAd again. onPause, onResume and onDestroy pass through to the AdMob view once it
 * exists.
 */
package syvirex.tank.Italy;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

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

import s2.t_2;

import syvirex.tank.R;
import com.google.android.gms.ads.initialization.InitializationStatus;

public class ItalyTank1 extends AppCompatActivity {

    /**
     * Set in onCreate before loadAdView is posted. computeAdSize and loadAdView read it without a
     * null check, so it must be set by then.
     */
    private @Nullable
    FrameLayout adContainer;
    /**
     * Stays null until the posted loadAdView runs, for example if the activity pauses first; the
     * lifecycle methods check for that.
     */
    private @Nullable
    AdView adView;

    /**
     * Divides pixels by the screen density, held in the variable named widthPixels. For example, a
     * container 1080 px wide at density 2.625 gives 411.43, cut to 411 dp.
     */
    private AdSize computeAdSize() {
        // Ad width in dp: the container's width, or the screen width while the container has none yet.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // A width of 0 means the container has not been measured yet, so the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / widthPixels);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private static void onYandexAdsInitialized() {
        // Yandex ads initialization complete.
    }

    private static void onGoogleAdsInitialized(@Nullable InitializationStatus initializationStatus) {}

    /**
     * Attaches the AdMob view, registers the fallback, sets the size and then requests an ad.
     * Setting the size needs the container, which has been laid out by the time this posted call
     * runs.
     */
    private void loadAdView() {
        adView = new AdView(ItalyTank1.this);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        // Clears the container so it holds only this AdView.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // On a failed load, fall back to the Yandex banner.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adRequestError) {
                // Calls loadBannerAd a second time, which initializes Yandex again and makes a new
                // request into the same BannerAdView.
                loadBannerAd();

            }
        });
        final AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .build();
        // Start loading the ad.
        adView.loadAd(adRequest);
    }
    /** Place a banner into the activity layout.*/
    public void loadBannerAd() {
        // Runs on every call, including the second call from the AdMob failure path.
        MobileAds.initialize(this, ItalyTank1::onYandexAdsInitialized);

        final String adUnitId = "YOUR_YANDEX_BANNER_AD_UNIT_ID";
        // The view comes from the layout and is reused on every call. Example sizes: screenWidthDp
        // 411 gives 411 by 60, and 800 gives 728 by 60.
        BannerAdView bannerAdView = findViewById(R.id.banner_ad_view);
        bannerAdView.setAdUnitId(adUnitId);
        // At most 728 by 60 dp, narrowed to the screen width, unlike computeAdSize.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        // Create an ad request.
        final AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Set an ad event listener.
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError adRequestError) {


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
            public void onImpression(@Nullable final ImpressionData impressionData) {


            }
        });

        // Load an ad.
        bannerAdView.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tank1);
       
        com.google.android.gms.ads.MobileAds.initialize(this, ItalyTank1::onGoogleAdsInitialized);
        // The test device list is applied before any AdMob request, because the AdView request is
        // posted to run later.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build());
        // Requested before the AdMob banner, so both networks may fill their own views.
        loadBannerAd();
        adContainer = findViewById(R.id.adsContainer);

        ItalyTank1 myActivity = this;
        // The posted call runs after the container has usually been measured; computeAdSize covers
        // the case where it has not.
        adContainer.post(myActivity::loadAdView);
        ImageView imageView;
        ImageView imageView2;
        ImageView imageView3;
        ImageView imageView4;
        ImageView imageView5;
        imageView = findViewById(R.id.italy_tank1_image_view);
        imageView2 = findViewById(R.id.italy_tank1_image_view2);
        imageView3 = findViewById(R.id.italy_tank1_image_view3);
        imageView4 = findViewById(R.id.italy_tank1_image_view4);
        imageView5 = findViewById(R.id.italy_tank1_image_view5);
        // Each of the five ImageViews goes through the t_2 chain with its own address and the
        // noimageavailable drawable in both positions.
        t_2.p(this).k("https://pp.userapi.com/c852124/v852124230/11aef8/pHyhpkTKX8A.jpg").b(R.drawable.noimageavailable).g(R.drawable.noimageavailable).d(imageView);
        t_2.p(this).k("https://pp.userapi.com/c852124/v852124230/11af01/GfojMs2rm7k.jpg").b(R.drawable.noimageavailable).g(R.drawable.noimageavailable).d(imageView2);
        t_2.p(this).k("https://pp.userapi.com/c852124/v852124230/11af0a/cm13VV5tDDs.jpg").b(R.drawable.noimageavailable).g(R.drawable.noimageavailable).d(imageView3);
        t_2.p(this).k("https://pp.userapi.com/c852124/v852124230/11af13/JmK_WyC5yCo.jpg").b(R.drawable.noimageavailable).g(R.drawable.noimageavailable).d(imageView4);
        t_2.p(this).k("https://pp.userapi.com/c852124/v852124230/11af1c/6CHkXtyP6XA.jpg").b(R.drawable.noimageavailable).g(R.drawable.noimageavailable).d(imageView5);
    }
    /**
     * The AdMob view is destroyed before super.onDestroy. Only the AdMob view is handled here; the
     * Yandex view gets no lifecycle calls.
     */
    @Override
    public void onDestroy() {
        // Destroy an ad view if you use it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses the AdMob view before the activity pauses.
     */
    @Override
    public void onPause() {
        // Pause an ad view if you use it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the AdMob view after the activity has resumed, which mirrors onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resume an ad view if you use it.
        if (adView != null) {
            adView.resume();
        }
    }
}
