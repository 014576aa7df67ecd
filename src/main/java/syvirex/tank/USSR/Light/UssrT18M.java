/*
 * Shows the t18m screen, with five remote images and two banner ads. onCreate sets the layout,
 * initializes the Google Mobile Ads SDK and requests a Yandex banner immediately. It then posts
 * loadBannerAd to the ad container, so the Google banner's width comes from the laid-out
 * container. If the Google banner fails, its listener calls loadYandexBanner again. The adView
 * field is shared with onPause, onResume and onDestroy, which each skip it while it is still null.
 */
package syvirex.tank.USSR.Light;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import s2.t_2;
import syvirex.tank.R;

public class UssrT18M extends AppCompatActivity {

    /**
     * Created only inside loadBannerAd, which runs from a post, so it can still be null during
     * early lifecycle calls.
     */
    private AdView adView;
    /**
     * The FrameLayout with id ad_container4. It is assigned in onCreate before the post, and
     * computeAdSize reads its measured width.
     */
    private FrameLayout adContainer;

    /**
     * Produces an anchored adaptive banner size whose width is the container's pixel width divided
     * by the density and truncated. The display width is used while the container still measures
     * 0. For example, 1440 px at density 3.5 gives 411.4, which becomes 411 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // If the container hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Called from the posted runnable, after layout. Clearing the container first means a repeat
     * call replaces the old AdView rather than stacking a second one.
     */
    private void loadBannerAd() {
        // Create an AdView and put it into the FrameLayout container.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // A Google load failure falls back to Yandex, which repeats the SDK initialization and
        // load already started in onCreate on R.id.banner.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loadYandexBanner();
            }
        });
        // Unit id, listener and size are all applied before loadAd is called.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Initializes the Yandex SDK with an empty completion callback and loads R.id.banner right
     * away, without waiting for that callback. The banner view is looked up in the current layout,
     * so setContentView must have run first.
     */
    public void loadYandexBanner() {
        MobileAds.initialize(this, UssrT18M::onYandexSdkInitialized);

        final BannerAdView mBannerAdView = findViewById(R.id.banner);
        mBannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        // The width is at most 728, narrowed to the screen width.
        mBannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        final com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();

        // All of these callbacks are empty, so Yandex load results, clicks and impressions leave
        // this activity unchanged.
        mBannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(final AdRequestError error) {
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
        mBannerAdView.loadAd(adRequest);

    }

    /**
     * Empty completion callback passed to the Yandex SDK initialize call.
     */
    private static void onYandexSdkInitialized() {

    }

    /**
     * Empty completion callback passed to the Google SDK initialize call in onCreate.
     */
    private static void onGmsInitialized(final InitializationStatus initializationStatus) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImageView imageView01;
        ImageView imageView02;
        ImageView imageView03;
        ImageView imageView04;
        ImageView imageView05;
        super.onCreate(savedInstanceState);
        // Needed before any findViewById call, loadYandexBanner's included.
        setContentView(R.layout.t18m);

        com.google.android.gms.ads.MobileAds.initialize(this, UssrT18M::onGmsInitialized);

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        // Registers the test device id before the posted loadBannerAd makes the first Google ad
        // request.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        loadYandexBanner();

        adContainer = findViewById(R.id.ad_container4);
        // The post runs loadBannerAd after the layout pass, so computeAdSize usually gets a
        // nonzero container width.
        adContainer.post(() -> loadBannerAd());
        imageView01 = findViewById(R.id.ussr_t18_m_image_view01);
        imageView02 = findViewById(R.id.ussr_t18_m_image_view02);
        imageView03 = findViewById(R.id.ussr_t18_m_image_view03);
        imageView04 = findViewById(R.id.ussr_t18_m_image_view04);
        imageView05 = findViewById(R.id.ussr_t18_m_image_view05);
        String url01 = "https://pp.userapi.com/c850224/v850224689/119e8f/tYbZ3hv5Cn0.jpg";
        String url02 = "https://pp.userapi.com/c845124/v845124689/1ec5a5/7hQ-zjmOQfo.jpg";
        String url03 = "https://pp.userapi.com/c854528/v854528630/1b4b5/TLxnZ3T8Ux0.jpg";
        String url04 = "https://pp.userapi.com/c847220/v847220689/1daf2f/7eKqciulGuI.jpg";
        String url05 = "https://pp.userapi.com/c847120/v847120689/1ddfcd/O3z_M-f5u3g.jpg";
        // Five image views, one URL each, and every call passes R.drawable.no_image twice.
        t_2.p(this).k(url01).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView01);
        t_2.p(this).k(url02).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView02);
        t_2.p(this).k(url03).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView03);
        t_2.p(this).k(url04).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView04);
        t_2.p(this).k(url05).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView05);

    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused before the superclass call and resumed in onResume after it.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
