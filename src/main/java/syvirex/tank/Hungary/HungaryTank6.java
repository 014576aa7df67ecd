/*
 * Presents three remote images and two banner ads on one screen. In onCreate the layout is
 * inflated, both ad libraries are initialized and the Yandex banner in the layout is requested
 * straight away. createBannerAd is posted to the container, so it builds and sizes the second
 * banner after layout. A failed load of that banner leads back into loadFixedBanner. Only the
 * second banner is kept in a field, and that field is the one the pause, resume and destroy
 * overrides act on.
 */
package syvirex.tank.Hungary;

import adsdk.AdConfiguration;
import adsdk.AdEventListener;
import adsdk.AdLoadRequest;
import adsdk.BannerSize;
import adsdk.BannerView;
import adsdk.RewardedAdLoadError;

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

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.squareup.picasso.Picasso;
import syvirex.tank.R;

public class HungaryTank6 extends AppCompatActivity {

    /**
     * Stays null until createBannerAd runs from the post, which is why onPause, onResume and
     * onDestroy all test it.
     */
    private BannerView bannerAdView;
    private FrameLayout bannerContainer;

    /**
     * Computes the banner width in dp from the container, using the screen width when the
     * container is not yet measured (width 0). For example, 720 px at density 2.0 gives 360 dp;
     * fractions are dropped by the int cast.
     */
    private BannerSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float pixelDensity = outMetrics.density;
        float adWidthPixels = bannerContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidthDp = (int) (adWidthPixels / pixelDensity);

        return BannerSize.forWidth(this, adWidthDp);
    }

    /**
     * Completion callback for the Yandex init; it does nothing, and the load below is issued
     * without waiting.
     */
    private static void onSdkInitialized() {

    }
    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {

    }

    /**
     * Runs later than onCreate because of the post, so computeAdSize usually sees the container's
     * real width rather than 0.
     */
    private void createBannerAd() {
        bannerAdView = new BannerView(this);
        bannerAdView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        // Any earlier banner is removed so that the container holds just this one.
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAdView);
        // Falls back to the Yandex banner when this banner fails to load
        bannerAdView.setAdListener(new AdEventListener() {
            @Override
            public void onAdFailedToLoad(RewardedAdLoadError RewardedAdLoadError) {
                loadFixedBanner();
            }
        });
        BannerSize adSize = computeAdSize();
        bannerAdView.setAdSize(adSize);

        AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

    /**
     * Loads the banner_view banner from the layout. It is invoked from onCreate and again after
     * every failure of the other banner, each time re-running the init and issuing a new request
     * on the same view.
     */
    public void loadFixedBanner() {
        MobileAds.initialize(this, HungaryTank6::onSdkInitialized);
        // This local view is distinct from the bannerAdView field and is not touched by the
        // lifecycle methods.
        BannerAdView bannerAdView = findViewById(R.id.banner_view);
        bannerAdView.setAdUnitId("YOUR_YANDEX_BANNER_UNIT_ID");
        // At most 728 x 60 dp, narrowed to the screen width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        // With the cap above, a 320 dp screen yields 320 x 60 and a 768 dp screen yields 728 x 60.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Every method is empty, so load results, clicks and impressions of this banner go
        // unhandled.
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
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
        bannerAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hungary_tank6);
        // Must follow setContentView and precede the post, because the posted createBannerAd reads
        // this field.
        com.google.android.gms.ads.MobileAds.initialize(this, HungaryTank6::onMobileAdsInitialized);
        AdConfiguration configuration = new AdConfiguration.Builder().setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        // Called immediately, so this banner is requested whether or not the other one later
        // succeeds.
        loadFixedBanner();

        bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.post(this::createBannerAd);

        // The three images load asynchronously, each showing the dark placeholder until loaded and
        // keeping it on error.
        final ImageView image1 = findViewById(R.id.imageView8);
        final ImageView image2 = findViewById(R.id.imageView9);
        final ImageView image3 = findViewById(R.id.imageView10);
        Picasso.with(this).load("https://pp.userapi.com/c851524/v851524767/11a708/iomXFtgZKO8.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image1);
        Picasso.with(this).load("https://pp.userapi.com/c851524/v851524767/11a711/EDoppCPeMYY.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image2);
        Picasso.with(this).load("https://pp.userapi.com/c851524/v851524767/11a71a/_6eX7cFiGOI.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image3);

    }

    @Override
    public void onDestroy() {
        // The field may still be null here if the activity is destroyed before the posted work
        // ran.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }
}
