/*
 * Shows a page of four remote images plus two banner ads. onCreate inflates the layout, starts
 * both ad libraries and loads the Yandex banner declared in the layout at once. It then posts
 * createBannerAd, so the second banner is built after the container has had a chance to lay out.
 * That banner takes its width from computeAdSize, and if it fails to load it calls loadFixedBanner
 * again. The bannerAdView field is shared with the lifecycle methods, which pause, resume and
 * destroy it once it exists.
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

public class HungaryTank4 extends AppCompatActivity {

    /**
     * Null until the posted createBannerAd runs, hence the check in each lifecycle method; the
     * layout banner in loadFixedBanner is a separate local and is never stored here.
     */
    private BannerView bannerAdView;
    private FrameLayout bannerContainer;

    /**
     * Uses the container width in pixels, or the full screen width while the container still
     * reports 0 before layout, then divides by density and truncates to dp: 1080 px at density
     * 2.625 gives 411.43, so 411 dp.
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
     * No-op init callback; nothing in loadFixedBanner waits for it.
     */
    private static void onSdkInitialized() {

    }
    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * Reached through the post in onCreate, so it runs on the UI thread after the pending layout
     * pass, when bannerContainer normally has a real width.
     */
    private void createBannerAd() {
        bannerAdView = new BannerView(this);
        bannerAdView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        // Clearing first keeps only one banner in the container if this runs again.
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
     * Requests the banner declared as banner_view. It is called from onCreate and again after each
     * failure of the other banner, so it can run several times, re-initializing and reloading the
     * same view each time.
     */
    public void loadFixedBanner() {
        MobileAds.initialize(this, HungaryTank4::onSdkInitialized);
        BannerAdView bannerAdView = findViewById(R.id.banner_view);
        bannerAdView.setAdUnitId("YOUR_YANDEX_BANNER_UNIT_ID");
        // At most 728 x 60 dp, narrowed to the screen width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        // With the width cap above, a 411 dp screen gets a 411 x 60 banner and an 800 dp screen
        // gets 728 x 60.
        AdRequest adRequest = new AdRequest.Builder().build();
        // All callbacks are empty, so a failure here ends the chain with no further fallback.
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
        setContentView(R.layout.activity_hungary_tank4);
        com.google.android.gms.ads.MobileAds.initialize(this, HungaryTank4::onMobileAdsInitialized);
        AdConfiguration configuration = new AdConfiguration.Builder().setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        // Loaded right away, not only on failure, so both banners may end up requesting ads.
        loadFixedBanner();

        bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.post(this::createBannerAd);

        // Each image shows the dark placeholder while loading and keeps it if the download fails.
        final ImageView image1 = findViewById(R.id.imageView1);
        final ImageView image2 = findViewById(R.id.imageView2);
        final ImageView image3 = findViewById(R.id.imageView3);
        final ImageView image4 = findViewById(R.id.imageView4);
        Picasso.with(this).load("https://pp.userapi.com/c851428/v851428526/11d393/HU8biJpxCHY.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image1);
        Picasso.with(this).load("https://pp.userapi.com/c851428/v851428526/11d39c/zfCa-gqLyJc.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image2);
        Picasso.with(this).load("https://pp.userapi.com/c851428/v851428526/11d3a5/IYv5Ff57Lr4.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image3);
        Picasso.with(this).load("https://pp.userapi.com/c851428/v851428526/11d3ae/C7solEuBvJI.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image4);

    }

    @Override
    public void onDestroy() {
        // A destroy that comes before the posted createBannerAd has run finds the field still
        // null.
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
