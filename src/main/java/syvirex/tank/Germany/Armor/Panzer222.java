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
 * Shows five remote images from R.layout.panzer222 and two banners: a AdView built in code inside
 * adView_container, and the layout's own banner_ad_view.
 */
public class Panzer222 extends androidx.appcompat.app.AppCompatActivity {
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
        com.yandex.mobile.ads.common.MobileAds.initialize(this, Panzer222::onSdkInitialized);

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
        setContentView(R.layout.panzer222);
        com.google.android.gms.ads.MobileAds.initialize(this, Panzer222::onGmsInitialized);
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build());
        // Touches only banner_ad_view, so it may run before adContainer is assigned.
        setUpYandexBanner();
        // Must come before the post, because setUpAdMobBanner reads adContainer through getAdSize.
        adContainer = findViewById(R.id.adView_container);
// Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
        adContainer.post(this::setUpAdMobBanner);


        // Each of the five ids must exist in R.layout.panzer222; a missing one yields null.
        ImageView quz = findViewById(R.id.panzer_222_1);
        ImageView kosha = findViewById(R.id.panzer_222_2);
        ImageView stul = findViewById(R.id.panzer_222_3);
        ImageView wookall = findViewById(R.id.panzer_222_4);
        ImageView voroto = findViewById(R.id.panzer_222_5);
        //ссылки
        t_2.p(Panzer222.this)
                .k("https://sun9-57.userapi.com/impg/bKRBdV7NzusNwm7nZnEM4s0YDdyNhI2P1fHpoQ/gMBo0mkwP-c.jpg?size=1000x750&quality=95&sign=d11b86366a869ad1b7ed68fe0caefa33&type=album")
                .b(R.drawable.load)
                .g(R.drawable.load)
                .d(quz);
        t_2.p(Panzer222.this)
                .k("https://sun9-50.userapi.com/impg/U9ipmflqIyVoSKIimfSMrp4z5BZKzw2snJ6kPQ/KIzx9m4PvB4.jpg?size=1000x750&quality=95&sign=dc250f906d552d619d9caca03aab537d&type=album")
                .b(R.drawable.load)
                .g(R.drawable.load)
                .d(kosha);
        t_2.p(Panzer222.this)
                .k("https://sun9-32.userapi.com/impg/WCPjUHVhhRybV1ktFU3hplf8CagJok02adyeSA/0b_zonB77aQ.jpg?size=1000x750&quality=95&sign=6356b5dce22a429e2718ba6a9dd5c4c0&type=album")
                .b(R.drawable.load)
                .g(R.drawable.load)
                .d(stul);
        t_2.p(Panzer222.this)
                .k("https://sun9-9.userapi.com/impg/zNioUrJqE8XBP_f-V556pNaJTEdHRNN2ywhQ7w/Bk7s6vgeAA0.jpg?size=1000x750&quality=95&sign=2578a746ff712ba550f865fbac8f2a99&type=album")
                .b(R.drawable.load)
                .g(R.drawable.load)
                .d(wookall);
        t_2.p(Panzer222.this)
                .k("https://sun9-60.userapi.com/impg/vlh-qN9MHYyE5RwFztVjmMOEFicqnu_Ik947bA/mOtamJwBy50.jpg?size=1000x750&quality=95&sign=625fc50168d728eca3fef007e16d2264&type=album")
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
