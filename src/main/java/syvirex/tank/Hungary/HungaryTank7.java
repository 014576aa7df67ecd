/*
 * Builds a screen of three remote images with two banner ads. onCreate inflates the layout,
 * initializes both ad libraries and starts the Yandex banner from the layout at once. It then
 * posts createBannerAd to the container, so the other banner is sized after layout. That banner's
 * width comes from computeAdSize, and its load failure calls loadFixedBanner again. The
 * bannerAdView field links createBannerAd to the lifecycle overrides, which guard it against null.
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

public class HungaryTank7 extends AppCompatActivity {

    /**
     * Holds the banner built in createBannerAd; it is null before the posted call, and each later
     * call replaces it.
     */
    private BannerView bannerAdView;
    private FrameLayout bannerContainer;

    /**
     * Takes the container's pixel width, or the screen's if the container still measures 0, and
     * turns it into whole dp. For example, 1080 px at density 3.0 is 360 dp, and 1080 px at 2.75
     * is 392.7, truncated to 392.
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
     * No-op callback passed to the Yandex init below.
     */
    private static void onSdkInitialized() {

    }
    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {

    }

    /**
     * Invoked via post, so it runs after onCreate returns and after layout, letting computeAdSize
     * read a measured container.
     */
    private void createBannerAd() {
        bannerAdView = new BannerView(this);
        bannerAdView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        // Drops any previous child so that repeated calls leave a single banner.
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAdView);
        // Falls back to the Yandex banner when this banner fails to load
        bannerAdView.setAdListener(new AdEventListener() {
            @Override
            public void onAdFailedToLoad(RewardedAdLoadError RewardedAdLoadError) {
                loadFixedBanner();
            }
        });
        // The size is applied before loadAd, so the request uses this width.
        BannerSize adSize = computeAdSize();
        bannerAdView.setAdSize(adSize);

        AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

    /**
     * Loads the layout's banner_view banner. Called once from onCreate and again each time the
     * other banner fails to load, so the init and a new request repeat on every call.
     */
    public void loadFixedBanner() {
        MobileAds.initialize(this, HungaryTank7::onSdkInitialized);
        BannerAdView bannerAdView = findViewById(R.id.banner_view);
        bannerAdView.setAdUnitId("YOUR_YANDEX_BANNER_UNIT_ID");
        // At most 728 x 60 dp, narrowed to the screen width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        // Using the cap above, a 393 dp screen gets 393 x 60 and an 840 dp screen gets 728 x 60.
        AdRequest adRequest = new AdRequest.Builder().build();
        // All six callbacks are empty, so nothing reacts to this banner's results.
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
        setContentView(R.layout.activity_hungary_tank7);
        // The SDK must be initialized and given its request configuration before the banner
        // requests below.
        com.google.android.gms.ads.MobileAds.initialize(this, HungaryTank7::onMobileAdsInitialized);
        AdConfiguration configuration = new AdConfiguration.Builder().setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        // Requested right away, so this banner loads even when the other one succeeds.
        loadFixedBanner();

        bannerContainer = findViewById(R.id.banner_container);
        // Deferred with post so that the container has a layout width before the banner is sized.
        bannerContainer.post(this::createBannerAd);

        // Each image uses the dark placeholder while loading and keeps it on failure.
        final ImageView image1 = findViewById(R.id.imageView11);
        final ImageView image2 = findViewById(R.id.imageView12);
        final ImageView image3 = findViewById(R.id.imageView13);
        Picasso.with(this).load("https://pp.userapi.com/c855336/v855336767/3ee44/xyLJLV0Js3M.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image1);
        Picasso.with(this).load("https://pp.userapi.com/c855336/v855336767/3ee4d/q3BLEd2p37I.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image2);
        Picasso.with(this).load("https://pp.userapi.com/c855336/v855336767/3ee56/6nv9dz4Ntq0.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image3);

    }

    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The pause is skipped if the posted createBannerAd has not run yet.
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
