/*
 * Shows a screen from the tank_one layout with three pictures and a banner slot, filled from
 * Google Mobile Ads and Yandex Mobile Ads. onCreate initializes the Google SDK with a test-device
 * configuration, requests a Yandex banner at once through loadBannerAd, and posts setupBannerAd to
 * the ad container. That runnable builds the AdMob banner once the container has been measured,
 * keeps it in adView, and falls back to loadBannerAd if it fails. The lifecycle callbacks pause,
 * resume and destroy adView only when it is non-null.
 */
package syvirex.tank.USA.Tank;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import s2.t_2;
import syvirex.tank.R;

public class Tank1 extends AppCompatActivity {

    /**
     * Container for the AdMob banner; assigned before setupBannerAd is posted, which measures it
     * and replaces its children.
     */
    private FrameLayout adContainer;
    /**
     * Null until setupBannerAd runs from the posted runnable; every lifecycle callback tests for
     * that.
     */
    private com.google.android.gms.ads.AdView adView;


    /**
     * Starts a Yandex banner request in the R.id.adView view, found afresh each call, so
     * setContentView must have run. Reached from onCreate and from the AdMob failure callback.
     */
    public void loadBannerAd() {
        // Repeats Yandex SDK initialization each call; the callback onAdsInitialized is empty.
        MobileAds.initialize(this, () -> onAdsInitialized());
        BannerAdView yandexBannerView = findViewById(R.id.adView);
        // The size set next is min(728, screen width in dp) by 60: 411 dp wide gives 411 by 60,
        // 1024 dp gives 728 by 60.
        yandexBannerView.setAdUnitId("R-M-0000000-0"); //Ads id
        // At most 728 by 60 dp, narrowed to the screen width.
        yandexBannerView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        com.yandex.mobile.ads.common.AdRequest yandexAdRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();
        // All callbacks are empty, so nothing reacts to Yandex load results, clicks or
        // impressions, and a failure ends the attempt.
        yandexBannerView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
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
            public void onImpression(ImpressionData impressionData) {
            }
        });
        yandexBannerView.loadAd(yandexAdRequest);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede loadBannerAd and the findViewById calls, which all read this layout.
        setContentView(R.layout.tank_one);

        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onInitializationComplete(initializationStatus));
        // Registers one test device id for Google ad requests; setRequestConfiguration applies it
        // globally before the AdMob request in setupBannerAd.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                        .build();

        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);

        // The Yandex banner is requested here unconditionally, in addition to the fallback path.
        loadBannerAd();

        adContainer = findViewById(R.id.adViewContainer);
        // Deferring with post lets layout finish first, so computeAdSize normally reads a nonzero
        // container width.
        adContainer.post(this::setupBannerAd);
        ImageView img1 = findViewById(R.id.img_1);
        ImageView img2 = findViewById(R.id.img_2);
        ImageView img3 = findViewById(R.id.img_3);

        // Each of the three views gets a t_2 chain with an address, the t_one_p drawable given
        // twice, and the view itself.
        t_2.p(this)
                .k("https://pp.userapi.com/c855736/v855736497/26d58/E938kOEQ7HU.jpg")
                .b(R.drawable.t_one_p)
                .g(R.drawable.t_one_p)
                .d(img1);
        t_2.p(this)
                .k("https://pp.userapi.com/c855736/v855736497/26d61/DjcTl4KvYtU.jpg")
                .b(R.drawable.t_one_p)
                .g(R.drawable.t_one_p)
                .d(img2);
        t_2.p(this)
                .k("https://pp.userapi.com/c855736/v855736497/26d6a/B6rupFaIr-w.jpg")
                .b(R.drawable.t_one_p)
                .g(R.drawable.t_one_p)
                .d(img3);
    }



    /**
     * Creates, attaches and loads the AdMob banner; runs once, from the runnable posted in
     * onCreate.
     */
    private void setupBannerAd() {
        adView = new com.google.android.gms.ads.AdView(this);

        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Empties the container so the new AdView is its only child.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            // Falls back to the Yandex banner when the AdMob banner fails
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                loadBannerAd();
            }
        });

        // Unit id and size must both be set before loadAd, as the Google library requires for a
        // banner.
        com.google.android.gms.ads.AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(request);
    }

    /**
     * Turns the container's pixel width into dp and asks for an anchored adaptive size for the
     * current orientation; 720 px at density 2.0 gives 360 dp.
     */
    private com.google.android.gms.ads.AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        float density = metrics.density;
        float adWidthPixels = adContainer.getWidth();
        // Zero means no measured width yet or a collapsed container, so the whole display width in
        // pixels is used.
        if (adWidthPixels == 0) {
            adWidthPixels = metrics.widthPixels;
        }
        // The cast truncates, so 411.43 dp becomes 411.
        int adWidth = (int) (adWidthPixels / density);

        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Both initialization callbacks are empty; nothing reads their results.
     */
    private static void onInitializationComplete(InitializationStatus initializationStatus) {
    }

    private static void onAdsInitialized() {
    }

    @Override
    public void onPause() {
        // Pauses the banner before super.onPause; skipped while setupBannerAd has not yet run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume happens after super.onResume, reversing the onPause order.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the AdMob view before the activity goes; adView is not usable after this.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
