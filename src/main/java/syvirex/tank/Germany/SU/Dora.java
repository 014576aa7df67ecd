/*
 * Presents six remote images together with a banner ad, drawing on two ad SDKs. onCreate
 * initializes Google Mobile Ads and asks for a Yandex banner in the layout's BannerAdView at once.
 * It then posts loadAdView to the ad container, so the AdMob adaptive banner is sized from the
 * laid-out width. If the AdMob request fails, its listener calls loadBannerAd, which sets up and
 * reloads the same Yandex view. The adView field joins loadAdView and the lifecycle methods, which
 * touch the banner only after it exists.
 */
package syvirex.tank.Germany.SU;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import com.squareup.picasso.Picasso;
import syvirex.tank.R;

public class Dora extends AppCompatActivity {

    /**
     * Container for the AdMob banner. onCreate assigns it before posting loadAdView, whose size
     * computation reads its width.
     */
    private FrameLayout container = null;
    /**
     * Null until the posted loadAdView has run, so the lifecycle methods check it before use.
     */
    private AdView adView = null;

    // Banner width in dp: the container's width, or the screen width while the container is not laid out yet
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidthPixels = container.getWidth();
        if (adWidthPixels == 0f) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        // A 0 width means layout has not happened yet, so the screen width stands in. The division
        // truncates: 1080 px at density 3.0 gives exactly 360 dp, and 1080 px at 2.625 gives
        // 411.4, so 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Both callbacks are no-ops, and neither SDK's requests wait for initialization to finish.
     */
    private static void onSdkInitialized() {}

    private static void onInitializationStatus(InitializationStatus initializationStatus) {}

    private void loadAdView() {
        // A new AdView is created per call and kept in adView, so pause, resume and destroy apply
        // to the latest one.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        container.removeAllViews();
        container.addView(adView);
        // Installed before loadAd so this request's failure triggers the Yandex fallback.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadError) {
                // Fall back to the Yandex banner
                loadBannerAd();
            }
        });
        // The size, like the unit id, is set before loadAd, since the AdMob view needs both to
        // request an ad.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Public so the AdMob failure listener can call it. Every call reuses the one BannerAdView
     * from the layout, which must exist under R.id.adView. The size is at most 728 by 60 dp,
     * narrowed to the screen width.
     */
    public void loadBannerAd() {
        // Repeated on every call, so each fallback also reruns initialization.
        MobileAds.initialize(this, () -> {
            onSdkInitialized();
        });
        // Found afresh each call, so all calls share this single layout view. Without the id the
        // lookup returns null and the following call throws.
        BannerAdView mAdView = findViewById(R.id.adView);
        mAdView.setAdUnitId("R-M-0000000-0");
        // On a 360 dp wide screen the banner is 360 by 60; on a 900 dp screen it stops at 728 by
        // 60.
        mAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();
        // No callback does anything, so the outcome of the Yandex request has no further effect.
        mAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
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
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before the image lookups and before loadBannerAd, which looks up its view in
        // this layout.
        setContentView(R.layout.activity_dora);
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> {
            onInitializationStatus(initializationStatus);
        });
        // The test device list is in place before the AdMob request, which waits for the posted
        // loadAdView.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        // Loads the Yandex banner immediately, without waiting on AdMob, so both may be loading at
        // once.
        loadBannerAd();
        container = findViewById(R.id.ad_view_container);
        // The adaptive banner needs the container's laid-out width
        container.post(() -> loadAdView());

        ImageView imageView1 = findViewById(R.id.doraImage1);
        ImageView imageView2 = findViewById(R.id.doraImage2);
        ImageView imageView3 = findViewById(R.id.doraImage3);
        ImageView imageView4 = findViewById(R.id.doraImage4);
        ImageView imageView5 = findViewById(R.id.doraImage5);
        ImageView imageView6 = findViewById(R.id.doraImage6);

        // Six asynchronous loads follow. Each shows the loading drawable while downloading and
        // keeps it on error.
        Picasso.with(this)
                .load("https://sun9-26.userapi.com/c855424/v855424868/2431b1/p4ZpJK9JTHE.jpg")
                .placeholder(R.drawable.loading2)
                .error(R.drawable.loading2)
                .into(imageView1);

        Picasso.with(this)
                .load("https://sun9-10.userapi.com/c855424/v855424868/2431ba/x5g-Mt_DTMU.jpg")
                .placeholder(R.drawable.loading2)
                .error(R.drawable.loading2)
                .into(imageView2);

        Picasso.with(this)
                .load("https://sun9-41.userapi.com/c855424/v855424868/2431c3/0X-JwWMbZiQ.jpg")
                .placeholder(R.drawable.loading2)
                .error(R.drawable.loading2)
                .into(imageView3);

        Picasso.with(this)
                .load("https://sun9-7.userapi.com/c855424/v855424868/2431cc/FhLWC-H5OhQ.jpg")
                .placeholder(R.drawable.loading2)
                .error(R.drawable.loading2)
                .into(imageView4);

        Picasso.with(this)
                .load("https://sun9-49.userapi.com/c855424/v855424868/2431d5/3_El6GxBFoM.jpg")
                .placeholder(R.drawable.loading2)
                .error(R.drawable.loading2)
                .into(imageView5);

        Picasso.with(this)
                .load("https://sun9-61.userapi.com/c855424/v855424868/2431de/BSa9tRm5Qic.jpg")
                .placeholder(R.drawable.loading2)
                .error(R.drawable.loading2)
                .into(imageView6);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the banner ahead of super.onPause, while onResume resumes it after
        // super.onResume.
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
