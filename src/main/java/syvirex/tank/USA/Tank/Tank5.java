/*
 * Shows a screen of five network pictures loaded with Picasso, together with a Yandex banner and a
 * Google banner. The Yandex banner is requested during onCreate. The Google banner is built in a
 * runnable posted to the ad container, which lets computeAdSize read the laid-out width. A Google
 * load error reruns loadYandexBanner. The lifecycle overrides forward to googleAdView only after
 * that runnable has set it.
 */
package syvirex.tank.USA.Tank;

import ads.AdListener;
import ads.AdSize;
import ads.AdView;
import ads.GoogleAdRequest;
import ads.RequestConfiguration;
import ads.RewardedAdLoadError;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.Collections;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.squareup.picasso.Picasso;

import androidx.appcompat.app.AppCompatActivity;

import syvirex.tank.R;

public class Tank5 extends AppCompatActivity {

    /**
     * Looked up in onCreate before the Google banner is posted, and measured by computeAdSize.
     */
    private FrameLayout adContainer;
    /**
     * Null until loadGoogleBanner runs; each call to that method replaces it with a fresh AdView.
     */
    private AdView googleAdView;

    /**
     * Width in dp = container pixels divided by density, truncated by the cast; for example, 720
     * px at density 2.0 gives 360, which is handed to AdSize.a.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();
        // A zero width means layout has not happened yet; the screen's pixel width replaces it.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.a(this, adWidth);
    }

    /**
     * Nothing waits on this callback, so the Yandex banner request follows initialize immediately.
     */
    private static void onYandexInitialized() {
        /* noop */
    }
    private static void onGoogleInitialized(InitializationStatus initializationListener) {
        /* noop */
    }

    private void loadGoogleBanner() {
        googleAdView = new AdView(this);
        googleAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Removes any earlier AdView so that repeated calls do not stack banners in the container.
        adContainer.removeAllViews();
        adContainer.addView(googleAdView);
        googleAdView.setAdListener(new AdListener() {
            // Fall back to the Yandex banner when the Google banner fails to load.
            @Override
            public void e(RewardedAdLoadError rewardedAdLoadError) {
                // This is a second call, since onCreate has already run loadYandexBanner once.
                loadYandexBanner();
            }
        });

        AdSize adSize = computeAdSize();
        googleAdView.setAdSize(adSize);
        GoogleAdRequest adRequest = new GoogleAdRequest.Builder().g();
        googleAdView.b(adRequest);
    }

    /**
     * Sets up the layout's banner_ad_view and loads it. With a screenWidthDp of 360 the size is
     * 360x60; from 728 dp upward it stays at 728x60.
     */
    public void loadYandexBanner() {
        com.yandex.mobile.ads.common.MobileAds.initialize(this, Tank5::onYandexInitialized);

        final BannerAdView bannerAdView = findViewById(R.id.banner_ad_view);
        bannerAdView.setAdUnitId("R-M-0000000-0");
        // At most 728x60, narrowed to the screen width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        final AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            // Empty, so a failed Yandex load does nothing further.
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
            public void onImpression(final ImpressionData impressionData) {
            }
        });

        bannerAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tank_5);

        // This runs before the posted Google banner, which can only start after onCreate returns.
        MobileAds.initialize(this, Tank5::onGoogleInitialized);
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .b(Collections.singletonList("ABC-DEF012345"))
                        .a()
        );

        // Relies only on setContentView, so its place ahead of the adContainer lookup is allowed.
        loadYandexBanner();

        adContainer = findViewById(R.id.adContainer);
        // The delay lets the container be measured, so computeAdSize usually gets its real width
        // instead of falling back to the screen's.
        adContainer.post(this::loadGoogleBanner);

        ImageView imageView = findViewById(R.id.iv_Cr08);
        ImageView imageView1 = findViewById(R.id.iv_Cr09);
        ImageView imageView2 = findViewById(R.id.iv_Cr10);
        ImageView imageView3 = findViewById(R.id.iv_Cr11);
        ImageView imageView4 = findViewById(R.id.iv_Cr12);
        // The nophoto1 drawable appears while the image loads and stays if the load fails.
        Picasso.with(Tank5.this).load("https://pp.userapi.com/c855636/v855636205/26c08/dVbREYnSEZs.jpg").placeholder(R.drawable.nophoto1).error(R.drawable.nophoto1).into(imageView);
        Picasso.with(Tank5.this).load("https://pp.userapi.com/c855636/v855636205/26c11/iJD25TNPTEs.jpg").placeholder(R.drawable.nophoto1).error(R.drawable.nophoto1).into(imageView1);
        Picasso.with(Tank5.this).load("https://pp.userapi.com/c855636/v855636205/26c1a/4S1Ii0cj0u4.jpg").placeholder(R.drawable.nophoto1).error(R.drawable.nophoto1).into(imageView2);
        Picasso.with(Tank5.this).load("https://pp.userapi.com/c855636/v855636205/26c23/TbS6TzssuiI.jpg").placeholder(R.drawable.nophoto1).error(R.drawable.nophoto1).into(imageView3);
        Picasso.with(Tank5.this).load("https://pp.userapi.com/c855636/v855636205/26c2c/x0j31JmLnTA.jpg").placeholder(R.drawable.nophoto1).error(R.drawable.nophoto1).into(imageView4);

    }

    @Override
    public void onDestroy() {
        // googleAdView may still be null if the activity is destroyed before the posted runnable
        // has run.
        if (googleAdView != null) {
            googleAdView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (googleAdView != null) {
            // Forwarded before super.onPause, the reverse of onResume, which calls super first.
            googleAdView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (googleAdView != null) {
            googleAdView.d();
        }
    }
}
