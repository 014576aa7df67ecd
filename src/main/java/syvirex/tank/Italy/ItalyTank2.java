/*
 * Shows a second tank's detail page with three images and a banner ad. onCreate first requests a
 * Yandex banner into banner_ad_view, then posts loadAdView to build an AdMob adaptive banner sized
 * from adsContainer. If AdMob fails, its listener calls loadBannerAd again. Lifecycle callbacks
 * reach the AdMob view only after it has been created.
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

public class ItalyTank2 extends AppCompatActivity {

    /**
     * Set in onCreate before the post; loadAdView and computeAdSize need it non-null.
     */
    private @Nullable
    FrameLayout adContainer;
    /**
     * Null until the posted loadAdView has run, which is why each lifecycle method checks it.
     */
    private @Nullable
    AdView adView;

    /**
     * Converts pixels to dp by dividing by density. For example, 720 px at density 2.0 gives 360
     * dp.
     */
    private AdSize computeAdSize() {
        // Ad width in dp: the container's width, or the screen width while the container has none yet.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // An unmeasured container reports 0, so the screen's pixel width is used instead.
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

    private void loadAdView() {
        adView = new AdView(ItalyTank2.this);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        // Empties the container so that only this AdView sits in it.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // On a failed load, fall back to the Yandex banner.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adRequestError) {
                // On failure the Yandex path runs again: it reinitializes and reloads the same
                // layout view.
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
        // Called each time loadBannerAd runs, including from the AdMob failure listener.
        MobileAds.initialize(this, ItalyTank2::onYandexAdsInitialized);

        final String adUnitId = "YOUR_YANDEX_BANNER_AD_UNIT_ID";
        // A layout view reused across calls. For example, screenWidthDp 360 gives 360 by 60, and
        // 1024 gives 728 by 60.
        BannerAdView bannerAdView = findViewById(R.id.banner_ad_view);
        bannerAdView.setAdUnitId(adUnitId);
        // At most 728 by 60 dp, narrowed to the screen width; independent of computeAdSize.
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
        setContentView(R.layout.activity_tank2);
       
        com.google.android.gms.ads.MobileAds.initialize(this, ItalyTank2::onGoogleAdsInitialized);
        // Applied before the posted AdMob request, so that request already carries the test device
        // list.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build());
        // The Yandex banner is requested first; both banners may end up loaded.
        loadBannerAd();
        adContainer = findViewById(R.id.adsContainer);

        ItalyTank2 myActivity = this;
        // Deferred so the container has usually been measured before its width is read.
        adContainer.post(myActivity::loadAdView);
        ImageView imageView;
        ImageView imageView2;
        ImageView imageView3;
        imageView = findViewById(R.id.italy_tank2_image_view);
        imageView2 = findViewById(R.id.italy_tank2_image_view2);
        imageView3 = findViewById(R.id.italy_tank2_image_view3);
        // The three ImageViews each go through the t_2 chain with their own address and
        // noimageavailable in both positions.
        t_2.p(this).k("https://pp.userapi.com/c853420/v853420230/3fd02/2XA0Jr3eQzc.jpg").b(R.drawable.noimageavailable).g(R.drawable.noimageavailable).d(imageView);
        t_2.p(this).k("https://pp.userapi.com/c853420/v853420230/3fcf0/Udy80HCzFzk.jpg").b(R.drawable.noimageavailable).g(R.drawable.noimageavailable).d(imageView2);
        t_2.p(this).k("https://pp.userapi.com/c853420/v853420230/3fcf9/yL9EB2OqFp0.jpg").b(R.drawable.noimageavailable).g(R.drawable.noimageavailable).d(imageView3);
    }
    /**
     * Destroys the AdMob view before super.onDestroy; the Yandex view gets no lifecycle call here.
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
     * Pauses the AdMob view ahead of super.onPause.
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
     * Resumes the AdMob view after super.onResume, mirroring the order in onPause.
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
