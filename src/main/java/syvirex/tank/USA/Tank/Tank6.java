/*
 * Displays six pictures fetched with Picasso, along with a banner from Google Mobile Ads and one
 * from Yandex Mobile Ads. onCreate loads the Yandex banner directly. It defers the Google banner
 * through adContainer.post, so the banner's width is taken from the container once it has been
 * measured. When the Google listener reports an error, loadYandexBanner runs again. googleAdView
 * is the state shared between banner creation and the pause, resume and destroy overrides, which
 * skip it while it is null.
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

public class Tank6 extends AppCompatActivity {

    /**
     * Set in onCreate; computeAdSize divides its pixel width by the screen density.
     */
    private FrameLayout adContainer;
    /**
     * Created only inside the posted loadGoogleBanner, so it is null before that runnable has
     * executed.
     */
    private AdView googleAdView;

    /**
     * Example: a 1440 px container at density 3.5 gives (int)(411.4) = 411 dp, the value passed to
     * AdSize.a.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();
        // If layout has not happened yet, getWidth returns 0 and the screen width in pixels is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The integer cast drops the fraction rather than rounding it.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.a(this, adWidth);
    }

    /**
     * loadYandexBanner does not wait for this callback before it requests a banner.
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
        // Keeps the container down to a single AdView even if this method runs more than once.
        adContainer.removeAllViews();
        adContainer.addView(googleAdView);
        googleAdView.setAdListener(new AdListener() {
            // Fall back to the Yandex banner when the Google banner fails to load.
            @Override
            public void e(RewardedAdLoadError rewardedAdLoadError) {
                // onCreate already requested a Yandex banner, so this configures and loads the
                // same view a second time.
                loadYandexBanner();
            }
        });

        AdSize adSize = computeAdSize();
        googleAdView.setAdSize(adSize);
        GoogleAdRequest adRequest = new GoogleAdRequest.Builder().g();
        googleAdView.b(adRequest);
    }

    /**
     * Loads the layout's banner_ad_view. A 392 dp wide screen gives a 392x60 size, while screens
     * 728 dp or wider are held to 728x60.
     */
    public void loadYandexBanner() {
        com.yandex.mobile.ads.common.MobileAds.initialize(this, Tank6::onYandexInitialized);

        final BannerAdView bannerAdView = findViewById(R.id.banner_ad_view);
        bannerAdView.setAdUnitId("R-M-0000000-0");
        // At most 728x60, narrowed to the screen width; not tied to the container width.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        final AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            // No handling here, so nothing happens after a failed Yandex load.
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
        setContentView(R.layout.activity_tank_6);

        // The Google SDK is configured here, before the posted banner runnable, which only runs
        // after onCreate returns.
        MobileAds.initialize(this, Tank6::onGoogleInitialized);
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .b(Collections.singletonList("ABC-DEF012345"))
                        .a()
        );

        // Needs the content view but not adContainer, so it may run before that lookup.
        loadYandexBanner();

        adContainer = findViewById(R.id.adContainer);
        // Deferring lets the container be measured before the banner is sized; a direct call would
        // see width 0.
        adContainer.post(this::loadGoogleBanner);

        ImageView imageView = findViewById(R.id.iv_Cr13);
        ImageView imageView1 = findViewById(R.id.iv_Cr14);
        ImageView imageView2 = findViewById(R.id.iv_Cr15);
        ImageView imageView3 = findViewById(R.id.iv_Cr16);
        ImageView imageView4 = findViewById(R.id.iv_Cr17);
        ImageView imageView5 = findViewById(R.id.iv_Cr18);
        // The nophoto1 drawable is shown during the download and remains on failure.
        Picasso.with(Tank6.this).load("https://pp.userapi.com/c846219/v846219054/1eb2b6/AazKYDNSVk4.jpg").placeholder(R.drawable.nophoto1).error(R.drawable.nophoto1).into(imageView);
        Picasso.with(Tank6.this).load("https://pp.userapi.com/c846219/v846219054/1eb2bf/Y3csi0fKxq4.jpg").placeholder(R.drawable.nophoto1).error(R.drawable.nophoto1).into(imageView1);
        Picasso.with(Tank6.this).load("https://pp.userapi.com/c846219/v846219054/1eb2c8/3rtDfWAtKt0.jpg").placeholder(R.drawable.nophoto1).error(R.drawable.nophoto1).into(imageView2);
        Picasso.with(Tank6.this).load("https://pp.userapi.com/c846219/v846219054/1eb2d1/8hP5NsOWnrw.jpg").placeholder(R.drawable.nophoto1).error(R.drawable.nophoto1).into(imageView3);
        Picasso.with(Tank6.this).load("https://pp.userapi.com/c846219/v846219054/1eb2da/rq-Zpot40PU.jpg").placeholder(R.drawable.nophoto1).error(R.drawable.nophoto1).into(imageView4);
        Picasso.with(Tank6.this).load("https://pp.userapi.com/c846219/v846219054/1eb2e3/rxp3_B6Cbsk.jpg").placeholder(R.drawable.nophoto1).error(R.drawable.nophoto1).into(imageView5);

    }

    @Override
    public void onDestroy() {
        // The check protects a destroy that happens before loadGoogleBanner has run.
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
