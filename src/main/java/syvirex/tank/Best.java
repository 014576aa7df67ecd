/*
 * Shows a gallery of eleven pictures above a banner slot. The Yandex banner view is loaded at
 * creation. After layout, an AdMob adaptive banner is added to the banner frame, and if that
 * banner fails to load, the Yandex banner is loaded again. Only the AdMob banner is paused,
 * resumed and destroyed with the activity; this screen has no full-screen ads.
 */
package syvirex.tank;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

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

import s2.t_2;
import com.google.android.gms.ads.initialization.InitializationStatus;

public class Best extends AppCompatActivity {
    /**
     * AdMob banner. It is null until the posted loadGoogleBanner runs, so every lifecycle method
     * checks it first.
     */
    private AdView bannerView;

    /**
     * Frame that hosts the AdMob banner. It is assigned in onCreate before loadGoogleBanner is
     * posted.
     */
    private FrameLayout bannerContainer;

    /**
     * Initializes the Yandex SDK and loads a banner into the layout's bannerAdView. It runs from
     * onCreate and again whenever the AdMob banner fails to load.
     */
    public void loadYandexBanner() {
        MobileAds.initialize(this, () -> onSdkInitialized());
        BannerAdView bannerAdView = findViewById(R.id.bannerAdView);
        bannerAdView.setAdUnitId("R-M-0000000-1");
        // At most 728 by 60 dp, narrowed to the screen width.
        BannerAdSize adSize = BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60);
        bannerAdView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // All callbacks are empty, so Yandex load failures go unhandled and the view stays empty.
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(@androidx.annotation.NonNull AdRequestError adRequestError) {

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
        setContentView(R.layout.activity_best);

        // Starts AdMob initialization without waiting for it. The test device is registered just
        // below, before any AdMob banner request is made.
        com.google.android.gms.ads.MobileAds.initialize(this, Best::onConsentInitialized);

        // Marks the listed device ID as a test device for AdMob requests.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);

        loadYandexBanner();

                // post runs loadGoogleBanner after the first layout pass, so the container's width
                // is known by then.
                bannerContainer = findViewById(R.id.banner);
                bannerContainer.post(this::loadGoogleBanner);

        ImageView imageView1 = findViewById(R.id.picture1);
        ImageView imageView2 = findViewById(R.id.picture2);
        ImageView imageView3 = findViewById(R.id.picture3);
        ImageView imageView4 = findViewById(R.id.picture4);
        ImageView imageView5 = findViewById(R.id.picture5);
        ImageView imageView6 = findViewById(R.id.picture6);
        ImageView imageView7 = findViewById(R.id.picture7);
        ImageView imageView8 = findViewById(R.id.picture8);
        ImageView imageView9 = findViewById(R.id.picture9);
        ImageView imageView10 = findViewById(R.id.picture10);
        ImageView imageView11 = findViewById(R.id.picture11);

        t_2.p(this)
                .k("https://sun9-69.userapi.com/c855020/v855020835/116f69/ZVVDd6FBpAo.jpg")
                .b(R.drawable.loading)
                .g(R.drawable.error)
                .d(imageView1);

        t_2.p(this)
                .k("https://sun9-26.userapi.com/c855020/v855020835/116f72/EyPyipChBQc.jpg")
                .b(R.drawable.loading)
                .g(R.drawable.error)
                .d(imageView2);

        t_2.p(this)
                .k("https://sun9-35.userapi.com/c855020/v855020835/116f7b/5-wJPK5bi9c.jpg")
                .b(R.drawable.loading)
                .g(R.drawable.error)
                .d(imageView3);

        t_2.p(this)
                .k("https://sun9-4.userapi.com/c855020/v855020835/116f84/8MTvdRkKD2o.jpg")
                .b(R.drawable.loading)
                .g(R.drawable.error)
                .d(imageView4);

        t_2.p(this)
                .k("https://sun9-23.userapi.com/c855020/v855020835/116f97/q2Z7skpbD5w.jpg")
                .b(R.drawable.loading)
                .g(R.drawable.error)
                .d(imageView5);

        t_2.p(this)
                .k("https://sun9-68.userapi.com/c855020/v855020835/116fa0/01mN4ksN5W4.jpg")
                .b(R.drawable.loading)
                .g(R.drawable.error)
                .d(imageView6);

        t_2.p(this)
                .k("https://sun9-21.userapi.com/c855020/v855020835/116fa9/zgBGpGTzvN4.jpg")
                .b(R.drawable.loading)
                .g(R.drawable.error)
                .d(imageView7);

        t_2.p(this)
                .k("https://sun9-1.userapi.com/c855020/v855020835/116fb2/r6cb6bnt9S8.jpg")
                .b(R.drawable.loading)
                .g(R.drawable.error)
                .d(imageView8);

        t_2.p(this)
                .k("https://sun9-61.userapi.com/c855020/v855020835/116fbb/sN7h4CeJp5c.jpg")
                .b(R.drawable.loading)
                .g(R.drawable.error)
                .d(imageView9);

        t_2.p(this)
                .k("https://sun9-51.userapi.com/c855020/v855020835/116fc4/KEBmnG2IGO8.jpg")
                .b(R.drawable.loading)
                .g(R.drawable.error)
                .d(imageView10);

        t_2.p(this)
                .k("https://sun9-56.userapi.com/c855224/v855224641/1175d0/t0cGYVUC3kg.jpg")
                .b(R.drawable.loading)
                .g(R.drawable.error)
                .d(imageView11);
    }

    /**
     * Empty completion callback for the AdMob initialize call in onCreate.
     */
    private static void onConsentInitialized(InitializationStatus initializationListener) {

    }

    /**
     * Empty completion callback for the Yandex initialize call in loadYandexBanner.
     */
    private static void onSdkInitialized() {

    }

    // Banner width in dp: the container's width, or the screen width before layout
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = bannerContainer.getWidth();
        // getWidth() is 0 until the container has been measured.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to dp with truncation: a 1440 px container at density 3.5 gives (int) 411.4 = 411
        // dp.
        int adWidth = (int) (adWidthPixels / density);
        // The SDK derives the banner height from this width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Adds a fresh AdMob banner to the container and loads it at the computed adaptive size.
     */
    private void loadGoogleBanner() {
        bannerView = new AdView(this);
        bannerView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        // Emptying the container first keeps exactly one banner in it.
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerView);
        bannerView.setAdListener(new AdListener() {
            // Falls back to the Yandex banner when this one fails to load
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                loadYandexBanner();
            }

        });

        // The size is set before loadAd because the view needs a size before it can load.
        AdSize adSize = computeAdSize();
        bannerView.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        bannerView.loadAd(adRequest);
    }

    /**
     * Frees the AdMob banner if it was ever created.
     */
    @Override
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused before super.onPause, and in onResume it is resumed after
     * super.onResume.
     */
    @Override
    public void onPause() {
        if (bannerView != null) {
            bannerView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.resume();
        }
    }
}
