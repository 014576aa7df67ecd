package syvirex.tank.After.Tank;

import ads.AdListener;
import ads.AdRequestConfig;
import ads.AdSize;
import ads.AdView;
import ads.LoadAdError;
import ads.RequestConfiguration;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.initialization.InitializationStatus;
import syvirex.tank.R;

/**
 * Activity with two banner slots and two remote images in views tank62m1 and tank62m2.
 */
public class War_Type_62 extends androidx.appcompat.app.AppCompatActivity {

    /** The banner ad. */
    private AdView bannerAd;
    /**
     * Must be assigned before loadBannerAd is posted, because computeAdSize reads its width.
     */
    private FrameLayout container;

    private AdSize computeAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads 0 before the first layout pass.
        float adWidthPixels = container.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density, truncated: 1200 px at density 2.0 gives 600.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.a(this, adWidth);
    }

    /**
     * The initialization result is ignored.
     */
    private static void onAdsInitStatus(InitializationStatus status) {
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // bannerAd is set only when the posted loadBannerAd runs, so it may be null here.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Same null case. The banner is released before super.onDestroy.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    private void loadBannerAd() {
        // Step 1 - Create an AdView and set the ad unit ID on it.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        // Keeps a single banner view in the container if this runs again.
        container.removeAllViews();
        container.addView(bannerAd);
        // Attached before loadAd so a failure reaches the Yandex fallback.
        bannerAd.setAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loadYandexBanner();
                    }
                });
        // Set after the view is added and before the request.
        AdSize adSize = computeAdSize();
        bannerAd.setAdSize(adSize);
        // Step 4 - Create an ad request to load an ad.
        AdRequestConfig adRequest = new AdRequestConfig.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    /**
     * Yandex slot. Its callbacks are empty, so a failure ends the chain.
     */
    public void loadYandexBanner() {

        // Initializing the Mobile Ads SDK.
        MobileAds.initialize(this, () -> {
        });
        final BannerAdView bannerAdView = findViewById(R.id.banner_ad_view);
// Loading a banner ad.
        bannerAdView.setAdUnitId("YOUR_YANDEX_BANNER_AD_UNIT_ID");
        // At most 728 by 60 dp, narrowed to the screen width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        final AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
// This callback is called when an ad is loaded. This is the place to start displaying
// the ad
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
// This method is called when a banner ad fails to load
            }

            @Override
            public void onImpression(ImpressionData impressionData) {

            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onLeftApplication() {
// This method is called when the banner ad is clicked and will be followed by returning from
// or leaving the application.
            }

            @Override
            public void onReturnedToApplication() {
// This method is called when the an original activity is on the top again
            }
        });

        bannerAdView.loadAd(adRequest);

    }


    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_war__type_62);


        // Initialize the Google Mobile Ads SDK.
        com.google.android.gms.ads.MobileAds.initialize(this, War_Type_62::onAdsInitStatus );

        // Register the test device IDs for all ad requests.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();
        // Set before the posted banner request runs, so that request carries the test device list.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        // Requested at once because its size needs no layout.
        loadYandexBanner();
        container = findViewById(R.id.ad_view_banner);
        // Runs after onCreate returns, when the container usually has a width. If it has none, the
        // screen width is used.
        container.post(this::loadBannerAd);

        // These ids must exist in activity_war__type_62.
        ImageView imgView1 = findViewById(R.id.tank62m1);
        ImageView imgView2 = findViewById(R.id.tank62m2);
        // no_img shows during loading and on failure.
        Picasso.with(this)
                .load("https://images.example/war_type_62/1.jpg")
                .placeholder(R.drawable.no_img)
                .error(R.drawable.no_img)
                .into(imgView1);
        Picasso.with(this)
                .load("https://images.example/war_type_62/2.jpg")
                .placeholder(R.drawable.no_img)
                .error(R.drawable.no_img)
                .into(imgView2);

    }
}
