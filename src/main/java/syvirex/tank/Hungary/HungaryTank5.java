/*
 * Displays three remote images together with two banner ads. onCreate sets the layout, initializes
 * both ad libraries and requests the Yandex banner from the layout immediately. It then posts
 * createBannerAd, so the width-based banner is built once the container can be measured.
 * createBannerAd gets its size from computeAdSize and, if its load fails, calls loadFixedBanner
 * once more. The lifecycle overrides forward pause, resume and destroy to the bannerAdView field,
 * but only after it has been set.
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

public class HungaryTank5 extends AppCompatActivity {

    private BannerView bannerAdView;
    /**
     * Set in onCreate before the post that reads it; computeAdSize reads its width and
     * createBannerAd makes it the banner's parent.
     */
    private FrameLayout bannerContainer;

    /**
     * Prefers the container's laid-out width and falls back to the screen width when that is 0.
     * Dividing pixels by density and truncating converts to dp: 1440 px at density 3.5 gives
     * 411.43, so 411.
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

    private static void onSdkInitialized() {

    }
    /**
     * No-op completion callback for the init in onCreate; neither banner request waits for it.
     */
    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {

    }

    private void createBannerAd() {
        // Creates a new view on each call, and the field then points at it, so the lifecycle
        // methods act on the newest one.
        bannerAdView = new BannerView(this);
        bannerAdView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAdView);
        // Falls back to the Yandex banner when this banner fails to load
        bannerAdView.setAdListener(new AdEventListener() {
            @Override
            public void onAdFailedToLoad(RewardedAdLoadError RewardedAdLoadError) {
                loadFixedBanner();
            }
        });
        // Computed after the view is attached and before loadAd, so the request carries the width
        // found here.
        BannerSize adSize = computeAdSize();
        bannerAdView.setAdSize(adSize);

        AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

    /**
     * Can run more than once: from onCreate and again on each failure of the other banner. Each
     * run repeats the init and reloads banner_view with a fresh request.
     */
    public void loadFixedBanner() {
        MobileAds.initialize(this, HungaryTank5::onSdkInitialized);
        BannerAdView bannerAdView = findViewById(R.id.banner_view);
        bannerAdView.setAdUnitId("YOUR_YANDEX_BANNER_UNIT_ID");
        // At most 728 x 60 dp, narrowed to the screen width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        // Given the cap above, a 360 dp phone gets a 360 x 60 banner and a 1024 dp tablet gets 728
        // x 60.
        AdRequest adRequest = new AdRequest.Builder().build();
        // None of the callbacks does anything, so the outcomes of this banner are not observed.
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
        // setContentView must come before every findViewById below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hungary_tank5);
        com.google.android.gms.ads.MobileAds.initialize(this, HungaryTank5::onMobileAdsInitialized);
        // Request configuration whose test-device list holds the single listed ID.
        AdConfiguration configuration = new AdConfiguration.Builder().setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        loadFixedBanner();

        bannerContainer = findViewById(R.id.banner_container);
        // post delays createBannerAd until the container has had a layout pass.
        bannerContainer.post(this::createBannerAd);

        // The dark placeholder is shown while each image loads and remains if loading fails.
        final ImageView image1 = findViewById(R.id.imageView5);
        final ImageView image2 = findViewById(R.id.imageView6);
        final ImageView image3 = findViewById(R.id.imageView7);
        Picasso.with(this).load("https://pp.userapi.com/c846320/v846320526/200e8f/En3GyWPPvog.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image1);
        Picasso.with(this).load("https://pp.userapi.com/c846320/v846320526/200e98/NfESPW9gxkI.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image2);
        Picasso.with(this).load("https://pp.userapi.com/c846320/v846320526/200ea1/1Z58osZHm6I.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image3);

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
        // Pauses before super, while onResume resumes after super, and both act only once the
        // banner exists.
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
