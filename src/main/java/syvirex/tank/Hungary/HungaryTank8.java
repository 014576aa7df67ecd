/*
 * Shows five remote images on one page along with two banner ads. onCreate inflates the layout,
 * initializes both ad libraries and loads the Yandex banner from the layout immediately. It then
 * posts createBannerAd, which builds the second banner at the container's width once layout has
 * happened. A load failure of that second banner calls loadFixedBanner again, reloading the layout
 * banner. The second banner alone is stored in a field, so the pause, resume and destroy overrides
 * apply to it and skip it while it is null.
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

public class HungaryTank8 extends AppCompatActivity {

    /**
     * Null until the posted createBannerAd has run; the lifecycle overrides each check it before
     * use.
     */
    private BannerView bannerAdView;
    /**
     * Found in onCreate before the post; createBannerAd adds the banner to it and computeAdSize
     * reads its width.
     */
    private FrameLayout bannerContainer;

    /**
     * Reads the container width in pixels, substituting the screen width when the container
     * reports 0 because it has not been laid out. Dividing by density and truncating gives dp:
     * 1440 px at density 4.0 is 360 dp, and 1080 px at 2.625 is 411.43, so 411.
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
     * No-op callback for the Yandex init in loadFixedBanner.
     */
    private static void onSdkInitialized() {

    }
    /**
     * No-op callback for the init in onCreate; nothing waits for it.
     */
    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {

    }

    /**
     * Executed from the post in onCreate, after layout, so the container usually has its measured
     * width here.
     */
    private void createBannerAd() {
        bannerAdView = new BannerView(this);
        bannerAdView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        // Removing earlier children ensures only one banner sits in the container.
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAdView);
        // Falls back to the Yandex banner when this banner fails to load
        bannerAdView.setAdListener(new AdEventListener() {
            @Override
            public void onAdFailedToLoad(RewardedAdLoadError RewardedAdLoadError) {
                loadFixedBanner();
            }
        });
        // Sized after attaching and before loadAd, so the computed width goes with the request.
        BannerSize adSize = computeAdSize();
        bannerAdView.setAdSize(adSize);

        AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

    /**
     * Loads the banner_view banner from the layout. It runs from onCreate and again after each
     * failure of the other banner, repeating the init and a fresh request on the same view every
     * time.
     */
    public void loadFixedBanner() {
        MobileAds.initialize(this, HungaryTank8::onSdkInitialized);
        // A local lookup, separate from the bannerAdView field that the lifecycle methods use.
        BannerAdView bannerAdView = findViewById(R.id.banner_view);
        bannerAdView.setAdUnitId("YOUR_YANDEX_BANNER_UNIT_ID");
        // At most 728 x 60 dp, narrowed to the screen width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        // Under the cap above, a 412 dp screen gets a 412 x 60 banner and a 960 dp screen gets 728
        // x 60.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Every callback is empty, so this banner's outcomes trigger nothing.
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
        setContentView(R.layout.activity_hungary_tank8);
        com.google.android.gms.ads.MobileAds.initialize(this, HungaryTank8::onMobileAdsInitialized);
        AdConfiguration configuration = new AdConfiguration.Builder().setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        // Called at once, independent of whether the other banner later loads.
        loadFixedBanner();

        bannerContainer = findViewById(R.id.banner_container);
        // post defers createBannerAd until the container has gone through layout.
        bannerContainer.post(this::createBannerAd);

        // The five images load asynchronously, each showing the dark placeholder until it arrives
        // and keeping it if the load fails.
        final ImageView image1 = findViewById(R.id.imageView14);
        final ImageView image2 = findViewById(R.id.imageView15);
        final ImageView image3 = findViewById(R.id.imageView16);
        final ImageView image4 = findViewById(R.id.imageView17);
        final ImageView image5 = findViewById(R.id.imageView18);
        Picasso.with(this).load("https://pp.userapi.com/c848536/v848536767/18ac23/vLgfmBfwg1Y.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image1);
        Picasso.with(this).load("https://pp.userapi.com/c848536/v848536767/18ac2c/ieS0L8x8kQg.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image2);
        Picasso.with(this).load("https://pp.userapi.com/c848536/v848536767/18ac35/ppHiVfs8Oiw.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image3);
        Picasso.with(this).load("https://pp.userapi.com/c848536/v848536767/18ac3e/2G7z_uiqdy4.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image4);
        Picasso.with(this).load("https://pp.userapi.com/c848536/v848536767/18ac47/Pr6-ZLaBeYE.jpg").placeholder(R.drawable.gallery_placeholder_dark).error(R.drawable.gallery_placeholder_dark).into(image5);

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
        // Paused before super here and resumed after super in onResume, in both cases only once
        // the banner exists.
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
