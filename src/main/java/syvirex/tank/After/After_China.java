/*
 * Shows a screen of three tank entries with pictures. Each entry opens its own activity and then
 * tries a full-screen ad. The AdMob interstitial kept in rewardedAd is tried first, and the Yandex
 * interstitial is the fallback. Both are requested in onCreate and requested again 30 s after one
 * is dismissed. The banner slot gets an AdMob adaptive banner once the layout has run, and the
 * Yandex banner view is loaded at creation and again whenever the AdMob banner fails. Only the
 * AdMob banner is paused, resumed and destroyed with the activity.
 */
package syvirex.tank.After;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.RequestConfiguration;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.Collections;

import s2.t_2;

import syvirex.tank.R;
import syvirex.tank.After.Tank.War_Type_59;
import syvirex.tank.After.Tank.War_Type_62;
import syvirex.tank.After.Tank.War_Type_63;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.LoadAdError;

public class After_China extends AppCompatActivity {

    /**
     * Yandex interstitial that is ready to show. The loader's listener sets it, and it is cleared
     * on dismissal, so null means there is nothing to show.
     */
    private InterstitialAd interstitialAd = null;
    /**
     * Built by initInterstitialLoader. While it is null, loadInterstitialAd does nothing.
     */
    private InterstitialAdLoader interstitialLoader = null;

    /**
     * Holds an AdMob interstitial, whatever the name says. It is non-null only between a
     * successful load and a dismissal or failed show, and showRewardedAd picks it before the
     * Yandex ad.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd rewardedAd;
    /**
     * True from the start of an AdMob load until its success or failure callback runs.
     */
    boolean rewardedLoading;

    /**
     * Starts a load only when no ad is held, so calling it while an ad is ready does nothing. The
     * result arrives later through the callback, not as a return value.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            rewardedLoading = true;
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, "ca-app-pub-0000000000000000/2222222222",
                    new AdManagerAdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd loadedRewardedAd) {
                            storeRewardedAd(loadedRewardedAd);
                        }

                        // Keeps the loaded ad for showRewardedAd and clears the loading flag in
                        // the same step.
                        public void storeRewardedAd(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                            After_China.this.rewardedAd = ad;
                            rewardedLoading = false;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError error) {
                            // With no ad held after a failure, the next entry tap falls through to
                            // the Yandex interstitial.
                            After_China.this.rewardedAd = null;
                            rewardedLoading = false;
                        }
                    });
        }
    }

    /**
     * Frame that hosts the AdMob banner. onCreate assigns it before posting loadGoogleBanner, and
     * computeAdSize reads its width.
     */
    private FrameLayout bannerContainer;

    // Banner width in dp: the container's width, or the screen width before layout
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = bannerContainer.getWidth();
        // getWidth() returns 0 until the container has been laid out.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates: a 1080 px container at density 2.75 gives (int)
        // 392.7 = 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The SDK chooses the banner height that fits this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Completion callback for the AdMob initialize call in onCreate. It is empty, and the loads
     * that follow do not wait for it.
     */
    private static void onConsentInitialized(InitializationStatus initializationListener) {

    }

    /**
     * Completion callback for the Yandex MobileAds.initialize call in loadYandexBanner; it is
     * empty.
     */
    private static void onSdkInitialized() {

    }

    /**
     * Click handler for the Type 63 title. The tank activity is started first, then a full-screen
     * ad is shown from this activity if either SDK has one ready.
     */
    private void openWarType63(View view) {
        startActivity(new Intent(this, War_Type_63.class));
        showRewardedAd();
    }

    /**
     * Same order as openWarType63, but it opens War_Type_62.
     */
    private void openWarType62(View view) {
        startActivity(new Intent(this, War_Type_62.class));
        showRewardedAd();
    }

    /**
     * Same order as openWarType63, but it opens War_Type_59.
     */
    private void openWarType59(View view) {
        startActivity(new Intent(this, War_Type_59.class));
        showRewardedAd();
    }

    /**
     * AdMob banner view. It is null until loadGoogleBanner runs after layout, so the lifecycle
     * methods check for null first.
     */
    private AdView bannerView;

    /**
     * Runs through bannerContainer.post, so the container already has a real width when
     * computeAdSize reads it.
     */
    private void loadGoogleBanner() {
        bannerView = new AdView(this);
        bannerView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        // Emptying the container first leaves exactly one banner in it, even if this method runs
        // again.
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerView);
        bannerView.setAdListener(new AdListener() {
            // Falls back to the Yandex banner when this one fails to load
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                loadYandexBanner();
            }

        });

        // The size is set before loadAd because the AdMob view needs a size before it can load.
        AdSize adSize = computeAdSize();
        bannerView.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        bannerView.loadAd(adRequest);
    }

    /**
     * Requests a Yandex interstitial from the current loader. The result arrives in the listener
     * that initInterstitialLoader attached.
     */
    private void loadInterstitialAd() {
        if (interstitialLoader != null) {
            final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder("R-M-0000000-2").build();
            interstitialLoader.loadAd(adRequestConfiguration);
        }
    }

    // Shows the AdMob ad if one is loaded, otherwise the Yandex interstitial
    private void showRewardedAd() {
        if (rewardedAd != null) {
            // The callback is attached before show so the failure and dismissal events reach it.
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                    // A failed show drops the ad, so later taps use the Yandex interstitial.
                    After_China.this.rewardedAd = null;
                }

                @Override
                public void onAdImpression() {

                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Posts the reload on the main thread for 30 000 ms from now. The field is
                    // cleared straight away, so taps during that wait fall back to the Yandex
                    // interstitial.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> reloadAd(), 30000);
                    After_China.this.rewardedAd = null;
                }

                private void reloadAd() {
                    loadRewardedAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {

                }
            });
            rewardedAd.show(this);
        } else {
            showInterstitialAd();
        }
    }

    /**
     * Shows the Yandex interstitial if one has loaded. When none is ready, the tap just opens the
     * tank screen with no ad.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {

                }

                @Override
                public void onAdFailedToShow(@NonNull AdError adError) {

                }

                @Override
                public void onAdDismissed() {
                    // After 30 s a new loader is built and a new request sent. Clearing the
                    // listener and the field now stops this dismissed ad from being offered again.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> reloadInterstitialLoader(), 30000);
                    if (interstitialAd != null) {
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                }

                private void reloadInterstitialLoader() {
                    initInterstitialLoader();
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdImpression(@Nullable ImpressionData impressionData) {

                }
            });
            interstitialAd.show(this);
        }
    }

    /**
     * Fills the bannerAdView from the layout with a Yandex banner. It runs from onCreate and again
     * from the AdMob banner's failure callback, and each run initializes the SDK and sends a fresh
     * request.
     */
    public void loadYandexBanner() {

        MobileAds.initialize(this, () -> onSdkInitialized());
        BannerAdView bannerAdView = findViewById(R.id.bannerAdView);
        bannerAdView.setAdUnitId("R-M-0000000-1");
        // Takes the screen width in dp, capped at 728, with a height of 60. A 411 dp phone gets
        // 411 by 60, and a 900 dp tablet gets 728 by 60.
        BannerAdSize adSize = BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60);
        bannerAdView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Every callback is empty, so a failed Yandex load leaves the view without an ad.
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

    /**
     * Builds a new loader, attaches the listener, then requests an ad. The listener must be in
     * place before loadInterstitialAd, or the result would not be stored.
     */
    public void initInterstitialLoader() {
        interstitialLoader = new InterstitialAdLoader(this);
        interstitialLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull final InterstitialAd ad) {
                // The ad is only stored here; it is shown on the next entry tap.
                After_China.this.interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError error) {

            }
        });
        loadInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_china);

        // Starts AdMob initialization, then the Yandex interstitial, AdMob interstitial and Yandex
        // banner loads.
        com.google.android.gms.ads.MobileAds.initialize(this, After_China::onConsentInitialized);
        initInterstitialLoader();
        loadRewardedAd();
        loadYandexBanner();

        // Registers the listed device ID as a test device for AdMob requests.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);

                // post defers loadGoogleBanner until after the first layout pass, so the
                // container's width is known.
                bannerContainer = findViewById(R.id.banner);
                bannerContainer.post(this::loadGoogleBanner);

        // Each title is wired to its handler, which opens a tank screen and then tries an ad.
        TextView warType63 = findViewById(R.id.title_war_type_63);
        warType63.setOnClickListener(this::openWarType63);

        TextView warType62 = findViewById(R.id.title_war_type_62);
        warType62.setOnClickListener(this::openWarType62);

        TextView warType59 = findViewById(R.id.title_war_type_59);
        warType59.setOnClickListener(this::openWarType59);

        ImageView imageView1 = findViewById(R.id.china_picture1);
        ImageView imageView2 = findViewById(R.id.china_picture2);
        ImageView imageView3 = findViewById(R.id.china_picture3);

        t_2.p(this)
                .k("https://pp.userapi.com/c854020/v854020497/43640/xS1V7ZYz1lk.jpg")
                .b(R.drawable.loading)
                .g(R.drawable.loading)
                .d(imageView1);

        t_2.p(this)
                .k("https://pp.userapi.com/c852132/v852132509/11942c/dwhpPWBVua4.jpg")
                .b(R.drawable.loading)
                .g(R.drawable.loading)
                .d(imageView2);

        t_2.p(this)
                .k("https://pp.userapi.com/c845221/v845221509/204c81/VUyhCKuUEbA.jpg")
                .b(R.drawable.loading)
                .g(R.drawable.loading)
                .d(imageView3);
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
     * The banner is paused before super, and in onResume it is resumed after super.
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
