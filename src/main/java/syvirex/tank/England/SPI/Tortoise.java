package syvirex.tank.England.SPI;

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

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import com.google.android.gms.ads.initialization.InitializationStatus;
import s2.t_2;
import syvirex.tank.R;

public class Tortoise extends androidx.appcompat.app.AppCompatActivity {
    private FrameLayout adContainer;
    private AdView adView;
/**
 * Invoked through a post on adContainer, so the field is set and the container normally has its
 * laid-out width.
 */
private void loadPrimaryBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        // Removing existing children first keeps a second call from leaving two banners in the
        // container.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // Set before the request below, so a failed load can never slip past the fallback.
        adView.setAdListener(new AdListener() {
            // On load failure, show the Yandex banner instead
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                loadFallbackBanner();
            }
        });
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(request);
    }
private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // getWidth returns 0 before layout, and the check below covers that case.
        float widthPixels = adContainer.getWidth();
        // Container not laid out yet: use the screen width
        if (widthPixels == 0f) {
            widthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp by dividing by density, with truncation. For example, 1440 px at
        // density 3.5 gives 411.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
/**
 * Reached both from onCreate and from the primary failure listener, so a failed primary banner
 * leads to a second fallback request. The size is at most 728 by 60 dp, narrowed to the screen
 * width.
 */
public void loadFallbackBanner() {
        MobileAds.initialize(this, () -> Tortoise.this.onSdkInitialized());
        BannerAdView bannerAdView = findViewById(R.id.adView_fire);
        bannerAdView.setAdUnitId("YOUR_YANDEX_AD_UNIT_ID");
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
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
        bannerAdView.loadAd(adRequest);
    }
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tortoise);
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onSdkInitializationStatus(initializationStatus));
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();
        // The configuration is applied here, before the posted primary request, so that request is
        // built after it.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        // This runs before adContainer is assigned, which is fine because it never reads that
        // field.
        loadFallbackBanner();
        adContainer = findViewById(R.id.adContainer);
        // Deferred with a post so the size is computed after onCreate returns and the container
        // has likely been measured.
        adContainer.post(() -> loadPrimaryBanner());
ImageView i1 = findViewById(R.id.t1);
        ImageView i2 = findViewById(R.id.t2);
        ImageView i3 = findViewById(R.id.t3);
        ImageView i4 = findViewById(R.id.t4);
        ImageView i5 = findViewById(R.id.t5);
        ImageView i6 = findViewById(R.id.t6);
        t_2.p(this)
                .k("https://sun9-48.userapi.com/c857324/v857324940/190d3d/JN_J5WLkHvk.jpg")
                .b(R.drawable.ic_launcher_background)
                .g(R.drawable.ic_launcher_background)
                .d(i1);
        t_2.p(this)
                .k("https://sun9-36.userapi.com/c857324/v857324940/190d46/Iz73Az5cA3w.jpg")
                .b(R.drawable.ic_launcher_background)
                .g(R.drawable.ic_launcher_background)
                .d(i2);
        t_2.p(this)
                .k("https://sun9-67.userapi.com/c857324/v857324940/190d4f/gxZTqaGcFyc.jpg")
                .b(R.drawable.ic_launcher_background)
                .g(R.drawable.ic_launcher_background)
                .d(i3);
        t_2.p(this)
                .k("https://sun9-57.userapi.com/c857324/v857324940/190d58/3p4nz-SKaCU.jpg")
                .b(R.drawable.ic_launcher_background)
                .g(R.drawable.ic_launcher_background)
                .d(i4);
        t_2.p(this)
                .k("https://sun9-12.userapi.com/c857324/v857324940/190d61/9iz49YXo-iM.jpg")
                .b(R.drawable.ic_launcher_background)
                .g(R.drawable.ic_launcher_background)
                .d(i5);
        t_2.p(this)
                .k("https://sun9-48.userapi.com/c857324/v857324940/190d6a/5BvjolLRBOY.jpg")
                .b(R.drawable.ic_launcher_background)
                .g(R.drawable.ic_launcher_background)
                .d(i6);
    }
private static void onSdkInitializationStatus(InitializationStatus initializationStatus) {
    }
private static void onSdkInitialized() {
    }
@Override
    public void onDestroy() {
        // adView is assigned only inside the posted load, so callbacks that arrive before it runs
        // must tolerate null.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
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
