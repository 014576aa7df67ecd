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

public class Sexton extends androidx.appcompat.app.AppCompatActivity {
    private FrameLayout adContainer;
    private AdView adView;
/**
 * Posted from onCreate so it runs after that method returns. By then adContainer is assigned and
 * has usually been measured.
 */
private void loadPrimaryBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        // Removing old children first keeps a second call from stacking two banners in the
        // container.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // Registered before the request goes out, so any load failure is delivered to this
        // listener and triggers the fallback.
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
        // Pixel width divided by density, cut to an int. For example, 720 px at density 2.0 gives
        // 360.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
/**
 * onCreate calls this unconditionally, and the primary failure listener calls it again, so the
 * fallback can be requested twice. Its size is at most 728 by 60 dp, narrowed to the screen width.
 */
public void loadFallbackBanner() {
        MobileAds.initialize(this, () -> Sexton.this.onSdkInitialized());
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
        setContentView(R.layout.sexton);
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> onSdkInitializationStatus(initializationStatus));
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        // adContainer is still unassigned here, which does not matter because this method never
        // uses it.
        loadFallbackBanner();
        adContainer = findViewById(R.id.adContainer);
        // The post defers the primary load until after adContainer is assigned and the layout has
        // had a chance to run.
        adContainer.post(() -> loadPrimaryBanner());
ImageView i1 = findViewById(R.id.s1);
        ImageView i2 = findViewById(R.id.s2);
        ImageView i3 = findViewById(R.id.s3);
        ImageView i4 = findViewById(R.id.s4);
        t_2.p(this)
                .k("https://pp.userapi.com/c851120/v851120329/107d26/DJlDLCJg83M.jpg")
                .b(R.drawable.ic_launcher_background)
                .g(R.drawable.ic_launcher_background)
                .d(i1);
        t_2.p(this)
                .k("https://pp.userapi.com/c851120/v851120329/107d2f/5_pbRBtFzv0.jpg")
                .b(R.drawable.ic_launcher_background)
                .g(R.drawable.ic_launcher_background)
                .d(i2);
        t_2.p(this)
                .k("https://pp.userapi.com/c851120/v851120329/107d38/B-HQV4GSc-g.jpg")
                .b(R.drawable.ic_launcher_background)
                .g(R.drawable.ic_launcher_background)
                .d(i3);
        t_2.p(this)
                .k("https://pp.userapi.com/c851120/v851120329/107d41/ghpxskK0i9I.jpg")
                .b(R.drawable.ic_launcher_background)
                .g(R.drawable.ic_launcher_background)
                .d(i4);
    }
private static void onSdkInitializationStatus(InitializationStatus initializationStatus) {
    }
private static void onSdkInitialized() {
    }
@Override
    public void onDestroy() {
        // Null until the posted primary load has run. A pause or destroy before then skips the
        // call.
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
