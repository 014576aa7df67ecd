/*
 * Presents five remotely hosted pictures through Picasso, along with Yandex and Google banner ads.
 * onCreate requests the Yandex banner right away. It posts loadGoogleBanner to adContainer so that
 * computeAdSize sees the container after layout. A load error on the Google banner triggers
 * loadYandexBanner again. The lifecycle overrides call into googleAdView only after the posted
 * runnable has assigned it.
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

public class Tank7 extends AppCompatActivity {

    /**
     * Found in onCreate before the post, and later measured for the Google banner's width.
     */
    private FrameLayout adContainer;
    /**
     * Remains null until loadGoogleBanner runs, which the lifecycle overrides guard against.
     */
    private AdView googleAdView;

    /**
     * Divides the container's pixels by density and truncates; for example, 1200 px at density 3.0
     * gives 400, which goes to AdSize.a.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();
        // A container that has not been measured reads 0, so the screen's pixel width takes its
        // place.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.a(this, adWidth);
    }

    /**
     * The Yandex banner request does not wait for this callback.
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
        // Only the newest AdView stays in the container when this method runs again.
        adContainer.removeAllViews();
        adContainer.addView(googleAdView);
        googleAdView.setAdListener(new AdListener() {
            // Fall back to the Yandex banner when the Google banner fails to load.
            @Override
            public void e(RewardedAdLoadError rewardedAdLoadError) {
                // This repeats the call onCreate made, re-requesting the Yandex banner.
                loadYandexBanner();
            }
        });

        AdSize adSize = computeAdSize();
        googleAdView.setAdSize(adSize);
        GoogleAdRequest adRequest = new GoogleAdRequest.Builder().g();
        googleAdView.b(adRequest);
    }

    /**
     * Configures and loads the layout's banner_ad_view. A screenWidthDp of 384 produces a 384x60
     * size; 1024 dp is capped to 728x60.
     */
    public void loadYandexBanner() {
        com.yandex.mobile.ads.common.MobileAds.initialize(this, Tank7::onYandexInitialized);

        final BannerAdView bannerAdView = findViewById(R.id.banner_ad_view);
        bannerAdView.setAdUnitId("R-M-0000000-0");
        // At most 728x60, narrowed to the screen width; the Google banner follows the container.
        bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        final AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            // Intentionally nothing here, so a failed Yandex load leads to no retry.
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
        setContentView(R.layout.activity_tank_7);

        // The Google SDK is set up before the posted banner runs, since the post cannot run until
        // onCreate returns.
        MobileAds.initialize(this, Tank7::onGoogleInitialized);
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .b(Collections.singletonList("ABC-DEF012345"))
                        .a()
        );

        // Since this does not read adContainer, it may come before adContainer is assigned.
        loadYandexBanner();

        adContainer = findViewById(R.id.adContainer);
        // Posting defers sizing until after layout; called directly, computeAdSize would see width
        // 0 and use the screen width.
        adContainer.post(this::loadGoogleBanner);

        ImageView imageView = findViewById(R.id.iv_Cr19);
        ImageView imageView1 = findViewById(R.id.iv_Cr20);
        ImageView imageView2 = findViewById(R.id.iv_Cr21);
        ImageView imageView3 = findViewById(R.id.iv_Cr22);
        ImageView imageView4 = findViewById(R.id.iv_Cr23);
        // Each image shows nophoto2 while loading and keeps it if the download fails.
        Picasso.with(Tank7.this).load("https://pp.userapi.com/c852028/v852028716/104899/USj3K72iHFg.jpg").placeholder(R.drawable.nophoto2).error(R.drawable.nophoto2).into(imageView);
        Picasso.with(Tank7.this).load("https://pp.userapi.com/c852028/v852028716/1048a2/L_DCgbrdRUo.jpg").placeholder(R.drawable.nophoto2).error(R.drawable.nophoto2).into(imageView1);
        Picasso.with(Tank7.this).load("https://pp.userapi.com/c852028/v852028716/1048ab/gVyXN53meVE.jpg").placeholder(R.drawable.nophoto2).error(R.drawable.nophoto2).into(imageView2);
        Picasso.with(Tank7.this).load("https://pp.userapi.com/c852028/v852028716/1048b4/rRZbCp4ECD4.jpg").placeholder(R.drawable.nophoto2).error(R.drawable.nophoto2).into(imageView3);
        Picasso.with(Tank7.this).load("https://pp.userapi.com/c852028/v852028716/1048bd/30mJyKTMN1g.jpg").placeholder(R.drawable.nophoto2).error(R.drawable.nophoto2).into(imageView4);

    }

    @Override
    public void onDestroy() {
        // Skipped when the activity ends before the posted runnable has created the view.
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
