/*
 * Shows a screen of seven pictures downloaded with Picasso, plus banner ads from Google Mobile Ads
 * and Yandex Mobile Ads. onCreate requests the Yandex banner at once and posts loadGoogleBanner to
 * the ad container, so the Google banner is sized only after the container has a chance to be laid
 * out. If the Google banner reports a load error, its listener runs loadYandexBanner a second
 * time. googleAdView is shared with the pause, resume and destroy overrides, which forward to it
 * only once it exists.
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

public class Tank4 extends AppCompatActivity {

    /**
     * Assigned in onCreate before loadGoogleBanner is posted; computeAdSize reads its measured
     * width.
     */
    private FrameLayout adContainer;
    /**
     * Stays null until the posted loadGoogleBanner runs, which is why each lifecycle override
     * checks it first.
     */
    private AdView googleAdView;

    /**
     * Turns the container's pixel width into density-independent pixels for AdSize.a; for example,
     * 1080 px at density 2.75 gives (int)(1080 / 2.75) = (int)392.7 = 392.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();
        // A container that has not been laid out yet reports 0, so the full screen width in pixels
        // is used instead of passing on a width of 0.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.a(this, adWidth);
    }

    /**
     * Yandex initialization callback; loadYandexBanner goes straight on to request its banner
     * without waiting for it.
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
        // Clearing the container first means a repeated call leaves only the newest AdView inside
        // it.
        adContainer.removeAllViews();
        adContainer.addView(googleAdView);
        googleAdView.setAdListener(new AdListener() {
            // Fall back to the Yandex banner when the Google banner fails to load.
            @Override
            public void e(RewardedAdLoadError rewardedAdLoadError) {
                // onCreate already called this method, so the Yandex view is configured and
                // requested again here.
                loadYandexBanner();
            }
        });

        AdSize adSize = computeAdSize();
        googleAdView.setAdSize(adSize);
        GoogleAdRequest adRequest = new GoogleAdRequest.Builder().g();
        googleAdView.b(adRequest);
    }

    /**
     * Configures the layout's banner_ad_view and requests an ad for it. The width is the screen
     * width in dp, capped at 728: a 411 dp phone gets 411x60, and an 800 dp tablet gets 728x60.
     */
    public void loadYandexBanner() {
        com.yandex.mobile.ads.common.MobileAds.initialize(this, Tank4::onYandexInitialized);

        final BannerAdView bannerAdView = findViewById(R.id.banner_ad_view);
        bannerAdView.setAdUnitId("R-M-0000000-0");
        // At most 728x60, narrowed to the screen, unlike the Google banner, whose width follows
        // the container.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        final AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            // Left empty, so a failed Yandex load leads to no retry and no further fallback.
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
        setContentView(R.layout.activity_tank_4);

        // The posted loadGoogleBanner cannot run until onCreate returns, so this initialization
        // and the request configuration come before it.
        MobileAds.initialize(this, Tank4::onGoogleInitialized);
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .b(Collections.singletonList("ABC-DEF012345"))
                        .a()
        );

        // Uses only the content view, not adContainer, so it can run before adContainer is looked
        // up.
        loadYandexBanner();

        adContainer = findViewById(R.id.adContainer);
        // Posting delays the Google banner until the container has been attached and measured; a
        // direct call here would read a width of 0.
        adContainer.post(this::loadGoogleBanner);

        ImageView imageView = findViewById(R.id.iv_Cr01);
        ImageView imageView1 = findViewById(R.id.iv_Cr02);
        ImageView imageView2 = findViewById(R.id.iv_Cr03);
        ImageView imageView3 = findViewById(R.id.iv_Cr04);
        ImageView imageView4 = findViewById(R.id.iv_Cr05);
        ImageView imageView5 = findViewById(R.id.iv_Cr06);
        ImageView imageView6 = findViewById(R.id.iv_Cr07);
        // Each view shows the nophoto drawable while its image loads and keeps it if the download
        // fails.
        Picasso.with(Tank4.this).load("https://pp.userapi.com/c844520/v844520680/1eeb71/JXBmorWlIt8.jpg").placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(imageView);
        Picasso.with(Tank4.this).load("https://pp.userapi.com/c844520/v844520680/1eeb7a/FlYOTnpn9Xs.jpg").placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(imageView1);
        Picasso.with(Tank4.this).load("https://pp.userapi.com/c844520/v844520680/1eeb83/ARBB0-VutGI.jpg").placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(imageView2);
        Picasso.with(Tank4.this).load("https://pp.userapi.com/c844520/v844520680/1eeb8c/K0ozNxssDA0.jpg").placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(imageView3);
        Picasso.with(Tank4.this).load("https://pp.userapi.com/c844520/v844520680/1eeb95/1_u2OYQR_3w.jpg").placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(imageView4);
        Picasso.with(Tank4.this).load("https://pp.userapi.com/c844520/v844520680/1eeb9e/63G7_hcGjig.jpg").placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(imageView5);
        Picasso.with(Tank4.this).load("https://pp.userapi.com/c844520/v844520680/1eeba7/50FyDci3cLw.jpg").placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(imageView6);

    }

    @Override
    public void onDestroy() {
        // The guard covers the time before the posted loadGoogleBanner has created the view.
        if (googleAdView != null) {
            googleAdView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (googleAdView != null) {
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
