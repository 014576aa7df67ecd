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
 * Activity with two banner slots and two remote images in views tank59m1 and tank59m2.
 */
public class War_Type_59 extends androidx.appcompat.app.AppCompatActivity {

    /** The banner ad. */
    private AdView bannerAd;
    /**
     * Assigned before loadBannerAd is posted, since computeAdSize reads its width.
     */
    private FrameLayout container;

    private AdSize computeAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // 0 until the container has been laid out.
        float adWidthPixels = container.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to density-independent units, truncated: 1080 px at density 3.0 gives 360.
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
        // May still be null if the activity pauses before the posted loadBannerAd runs.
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
        // Same null case. Destroyed before super.onDestroy.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    private void loadBannerAd() {
        // Step 1 - Create an AdView and set the ad unit ID on it.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        // Leaves exactly one banner view in the container on a repeat call.
        container.removeAllViews();
        container.addView(bannerAd);
        // Attached before loadAd. A failed load falls back to the Yandex banner.
        bannerAd.setAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loadYandexBanner();
                    }
                });
        // The size must be set before loadAd.
        AdSize adSize = computeAdSize();
        bannerAd.setAdSize(adSize);
        // Step 4 - Create an ad request to load an ad.
        AdRequestConfig adRequest = new AdRequestConfig.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    /**
     * Yandex slot with empty callbacks, so nothing follows its failure.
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
        setContentView(R.layout.activity_war__type_59);


        // Initialize the Google Mobile Ads SDK.
        com.google.android.gms.ads.MobileAds.initialize(this, War_Type_59::onAdsInitStatus );

        // Register the test device IDs for all ad requests.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();
        // Set before the posted banner request runs, so that request carries the test device list.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        // Needs no layout width, so it is requested at once.
        loadYandexBanner();
        container = findViewById(R.id.ad_view_banner);
        // Deferred so the container usually has a measured width. Otherwise the screen width is
        // used.
        container.post(this::loadBannerAd);

        // These ids must exist in activity_war__type_59.
        ImageView imgView1 = findViewById(R.id.tank59m1);
        ImageView imgView2 = findViewById(R.id.tank59m2);
        // no_img shows while loading and after a failure.
        Picasso.with(this)
                .load("https://images.example/war_type_59/1.jpg")
                .placeholder(R.drawable.no_img)
                .error(R.drawable.no_img)
                .into(imgView1);
        Picasso.with(this)
                .load("https://images.example/war_type_59/2.jpg")
                .placeholder(R.drawable.no_img)
                .error(R.drawable.no_img)
                .into(imgView2);

    }
}
