package syvirex.tank.Germany.Armor;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

import s2.t_2;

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

import java.util.Collections;
import syvirex.tank.R;
import com.google.android.gms.ads.initialization.InitializationStatus;

/**
 * Shows five remote images from R.layout.panzer231 and two banners: a AdView built in code inside
 * adView_container, and the layout's own banner_ad_view.
 */
public class Panzer231 extends androidx.appcompat.app.AppCompatActivity  {
    private AdView adView;
    private FrameLayout adContainer;
    /**
     * Reads adContainer, so it must not run before onCreate assigns it.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Holds the density, the pixels-per-dp factor used as the divisor below.
        float widthPixels = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();
        // The container reports 0 before its first layout pass, so the full screen width in pixels
        // is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates toward zero: a 1080 px container at density 2.75 gives 392.7, so 392.
        int adWidth = (int) (adWidthPixels / widthPixels);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private static void onSdkInitialized() {
        // Called when the Mobile Ads SDK initialization is complete.
    }
    private static void onGmsInitialized(InitializationStatus initializationStatus) {
        // Called when the Mobile Ads SDK initialization is complete.
    }
    private void setUpAdMobBanner() {
        // Create an ad view.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Clears the container so that, if this runs again, only the newly created view is inside
        // it.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // When e fires, setUpYandexBanner runs a second time, after the call already made in
        // onCreate.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Fall back to the Yandex banner.
                setUpYandexBanner();
            }
        });
        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();
        // Set the ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad.
        com.google.android.gms.ads.AdRequest adRequest =
                new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Each call initializes the SDK again, reapplies id, size and listener to the same
     * banner_ad_view, and loads again.
     */
    public void setUpYandexBanner() {
        com.yandex.mobile.ads.common.MobileAds.initialize(this, Panzer231::onSdkInitialized);

        // If banner_ad_view is absent from the current layout, this returns null and the next line
        // throws NullPointerException.
        BannerAdView bannerAdView = findViewById(R.id.banner_ad_view);
        bannerAdView.setAdUnitId("R-M-XXXXXXX-X");
// Specify the desired banner size here.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
// Create a new ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
// Set listener on ad view to handle request results.
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Called when an ad was successfully loaded.
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                // Called when an error occurred on an ad loading.
            }

            @Override
            public void onAdClicked() {
                // Called when a click on an ad has been processed.
            }

            @Override
            public void onLeftApplication() {
                // Called when the user has left the application.
            }

            @Override
            public void onReturnedToApplication() {
                // Called when the user has returned to the application.
            }

            @Override
            public void onImpression(ImpressionData impressionData) {
                // Called when an impression was tracked.
            }
        });
        // Load the ad.
        bannerAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panzer231);
        com.google.android.gms.ads.MobileAds.initialize(this, Panzer231::onGmsInitialized);

        com.google.android.gms.ads.MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build());
        // Touches only banner_ad_view, so it may run before adContainer is assigned.
        setUpYandexBanner();
        // Must come before the post, because setUpAdMobBanner reads adContainer through getAdSize.
        adContainer = findViewById(R.id.adView_container);

// Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
        adContainer.post(this::setUpAdMobBanner);
        // Each of the five ids must exist in R.layout.panzer231; a missing one yields null.
        ImageView quz = findViewById(R.id.panzer_231_1);
        ImageView kosha = findViewById(R.id.panzer_231_2);
        ImageView stul = findViewById(R.id.panzer_231_3);
        ImageView wookall = findViewById(R.id.panzer_231_4);
        ImageView voroto = findViewById(R.id.panzer_231_5);
        //ссылки
        t_2.p(Panzer231.this)
                .k("https://sun9-west.userapi.com/sun9-66/s/v1/ig2/PuH2EouIs-4fED-Jk3x6xSxKmf9VW6bA00riZNPyW5NEFJrspjrhNcHIkgztykMZRwKhu5qGUWbwg_1D3r2vYSkx.jpg?size=1000x750&quality=95&type=album")
                .b(R.drawable.load)
                .g(R.drawable.load)
                .d(quz);
        t_2.p(Panzer231.this)
                .k("https://sun9-2.userapi.com/impg/JsqS1-pnl62mh89yIVTul2jkBQpCk-VNlZqV0Q/01tKSLgduAA.jpg?size=1000x750&quality=95&sign=bf4275b7fa4736a46706283af34c6eaa&type=album")
                .b(R.drawable.load)
                .g(R.drawable.load)
                .d(kosha);
        t_2.p(Panzer231.this)
                .k("https://sun9-58.userapi.com/impg/yoIabgS61ZD-aRIcluVdeHkPJM4gjCgEWjnSbQ/1AZLJmXU92U.jpg?size=1000x750&quality=95&sign=99406e878c8c260d491d389fab76c59a&type=album")
                .b(R.drawable.load)
                .g(R.drawable.load)
                .d(stul);
        t_2.p(Panzer231.this)
                .k("https://sun9-79.userapi.com/impg/OfJotbPqD03vwM0fhyUfeapVKjwPC17cCbtFzg/CtepJLN3Rco.jpg?size=1000x750&quality=95&sign=e89a0bb0dc4e7853ba9e26c96fb172db&type=album")
                .b(R.drawable.load)
                .g(R.drawable.load)
                .d(wookall);
        t_2.p(Panzer231.this)
                .k("https://sun9-88.userapi.com/impg/JABoKUpRu4bI2L-rvAB60YZyxnqGgQhXz-MQcg/B2XjUvC_yFM.jpg?size=1000x750&quality=95&sign=f9a9501e58cf705abaf2f535fc7e04ed&type=album")
                .b(R.drawable.load)
                .g(R.drawable.load)
                .d(voroto);
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted setup has run, so each lifecycle hook checks it
        // first.
        if (adView != null) {
            adView.pause();
        }
        // c runs before super.onPause, and d runs after super.onResume, so the two calls mirror
        // each other.
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
