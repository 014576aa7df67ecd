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

public class Crusader_40 extends androidx.appcompat.app.AppCompatActivity {
    private FrameLayout adContainer;
    private AdView adView;
/**
 * Runs from a post on adContainer, so the container has usually been laid out and reports a real
 * width by the time the size is computed.
 */
private void loadPrimaryBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        // Clears earlier children so that a repeated call leaves only one banner in the container.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // The listener is attached before the request is sent, so a failed load always reaches the
        // fallback.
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
        float widthPixels = adContainer.getWidth();
        // Container not laid out yet: use the screen width
        if (widthPixels == 0f) {
            widthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units and truncates. For example, 1080 px at
        // density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
/**
 * This is also called directly from onCreate, so a failed primary banner makes a second fallback
 * request. The size is at most 728 by 60 dp, narrowed to the screen width.
 */
public void loadFallbackBanner() {
        MobileAds.initialize(this, () -> Crusader_40.this.onSdkInitialized());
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
        setContentView(R.layout.crusader_40);
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onSdkInitializationStatus(initializationStatus));
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        // Runs before adContainer is assigned, which is fine because this method never reads that
        // field.
        loadFallbackBanner();
        adContainer = findViewById(R.id.adContainer);
        adContainer.post(() -> loadPrimaryBanner());
ImageView i1 = findViewById(R.id.i1);
        ImageView i2 = findViewById(R.id.i2);
        ImageView i3 = findViewById(R.id.i3);
        t_2.p(this)
                .k("https://pp.userapi.com/c856120/v856120784/29513/8doDjWkLr7I.jpg")
                .b(R.drawable.ic_launcher_background)
                .g(R.drawable.ic_launcher_background)
                .d(i1);
        t_2.p(this)
                .k("https://pp.userapi.com/c856120/v856120784/2951c/oq4gZCcnz4s.jpg")
                .b(R.drawable.ic_launcher_background)
                .g(R.drawable.ic_launcher_background)
                .d(i2);
        t_2.p(this)
                .k("https://pp.userapi.com/c856120/v856120784/29525/6rE3HRbmPVM.jpg")
                .b(R.drawable.ic_launcher_background)
                .g(R.drawable.ic_launcher_background)
                .d(i3);
    }
private static void onSdkInitializationStatus(InitializationStatus initializationStatus) {
    }
private static void onSdkInitialized() {
    }
@Override
    public void onDestroy() {
        // adView stays null until the posted load runs, so lifecycle callbacks that arrive first
        // skip it.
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
