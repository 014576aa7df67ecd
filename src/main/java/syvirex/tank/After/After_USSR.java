/*
 * Lists seven tanks, each with a clickable label that opens that tank's activity and an image view
 * handed to a t_2 chain with a URL and a placeholder drawable, and adds two banners and two
 * interstitial sources around them. onCreate creates the Yandex interstitial loader, starts a
 * Google interstitial load and starts the Yandex banner. It then posts loadBannerAd, so the Google
 * adaptive banner is sized only once bannerContainer is attached. Each tank click starts the
 * target activity and then calls showGoogleInterstitial, which shows a held Google interstitial
 * and otherwise tries the held Yandex one. After either interstitial is dismissed, its field is
 * cleared and a new load is posted to the main thread 30 seconds later.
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

import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.Collections;

import s2.t_2;

import syvirex.tank.R;
import syvirex.tank.After.Tank.War_IS_4;
import syvirex.tank.After.Tank.War_IS_6;
import syvirex.tank.After.Tank.War_IS_7;
import syvirex.tank.After.Tank.War_IT_1;
import syvirex.tank.After.Tank.War_T_10;
import syvirex.tank.After.Tank.War_T_54;
import syvirex.tank.After.Tank.War_T_55;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.LoadAdError;

public class After_USSR extends AppCompatActivity {
    /**
     * Created anew by each loadBannerAd call; the lifecycle overrides below forward pause, resume
     * and destroy to whichever instance is current.
     */
    private AdView googleBanner;
    /**
     * Host view for googleBanner, assigned in onCreate only after initAdsAndBanner has run; its
     * measured width drives buildBannerSize.
     */
    private FrameLayout bannerContainer;

    /**
     * A loaded Google interstitial that has not been shown yet. Null means none is ready, which
     * makes showGoogleInterstitial fall back to Yandex and lets loadGoogleInterstitial start a new
     * load.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitial;
    /**
     * True from the start of a Google load until either load callback fires.
     */
    boolean loadingGoogleInterstitial;

    /**
     * Set by the loader's onAdLoaded callback and cleared after dismissal; showYandexInterstitial
     * does nothing while it is null.
     */
    private InterstitialAd yandexInterstitial = null;
    /**
     * Replaced by a new instance on every initInterstitialLoader call, so each reload after a
     * dismissal uses a fresh loader and listener.
     */
    private InterstitialAdLoader yandexInterstitialLoader = null;


    /**
     * Starts a Google interstitial request only when no ad is held; the result arrives
     * asynchronously in the callback below.
     */
    private void loadGoogleInterstitial() {
        if (googleInterstitial == null) {
            loadingGoogleInterstitial = true;

            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, "ca-app-pub-0000000000000000/1111111111",
                    new AdManagerAdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            googleInterstitial = null;
                            loadingGoogleInterstitial = false;
                        }

                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd rewardedAd) {
                            onGoogleAdLoaded(rewardedAd);
                        }

                        public void onGoogleAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                            googleInterstitial = ad;
                            loadingGoogleInterstitial = false;
                        }
                    });
        }
    }


    /**
     * Returns an anchored adaptive banner size for the current orientation, built from a width in
     * dp. The container's pixel width is used once it has been laid out, and the full display
     * width otherwise.
     */
    private AdSize buildBannerSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = bannerContainer.getWidth();
        // getWidth returns 0 before layout, so the display width is the fallback rather than a
        // zero-width banner.
        if (adWidthPixels == 0) adWidthPixels = outMetrics.widthPixels;
        // Pixels are converted to dp by dividing by density; for example, a 1080 px width at
        // density 2.625 gives 411.43, which the int cast truncates to 411 dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,(int) (adWidthPixels / density));
    }

    /**
     * Completion callback passed to the Yandex initialize call in initAdsAndBanner; it takes no
     * action.
     */
    private static void onMobileAdsInitialized() {

    }

    /**
     * Receives the Google SDK initialization status and takes no action, so nothing in this class
     * waits for initialization.
     */
    private static void onGoogleAdsInitialized(InitializationStatus listener) {

    }

    /**
     * Takes a View only so that this::launchWarIS4 matches View.OnClickListener in onCreate. The
     * activity is started before the interstitial is requested, and the six launchers below follow
     * the same pattern.
     */
    private void launchWarIS4(View view) {
        Intent intent = new Intent(this, War_IS_4.class);
        startActivity(intent);
        showGoogleInterstitial();
    }

    private void launchWarIS6(View view) {
        Intent intent = new Intent(this, War_IS_6.class);
        startActivity(intent);
        showGoogleInterstitial();
    }

    private void launchWarIS7(View view) {
        Intent intent = new Intent(this, War_IS_7.class);
        startActivity(intent);
        showGoogleInterstitial();
    }

    private void launchWarT10(View view) {
        Intent intent = new Intent(this, War_T_10.class);
        startActivity(intent);
        showGoogleInterstitial();
    }

    private void launchWarT54(View view) {
        Intent intent = new Intent(this, War_T_54.class);
        startActivity(intent);
        showGoogleInterstitial();
    }

    private void launchWarT55(View view) {
        Intent intent = new Intent(this, War_T_55.class);
        startActivity(intent);
        showGoogleInterstitial();
    }

    private void launchWarIT1(View view) {
        Intent intent = new Intent(this, War_IT_1.class);
        startActivity(intent);
        showGoogleInterstitial();
    }

    /**
     * Builds a new Google banner, makes it the only child of bannerContainer and requests an ad at
     * the size from buildBannerSize. It runs from a post on bannerContainer, so the container is
     * attached by then.
     */
    private void loadBannerAd() {
        googleBanner = new AdView(this);
        googleBanner.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        // Clearing first keeps the container to a single banner if this method runs more than
        // once.
        bannerContainer.removeAllViews();
        bannerContainer.addView(googleBanner);
        // Any error reported to this listener falls back to the banner set up by
        // initAdsAndBanner.
        googleBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                initAdsAndBanner();
            }
        });
        // The size depends only on bannerContainer's width, not on the banner just added.
        AdSize adSize = buildBannerSize();
        googleBanner.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        googleBanner.loadAd(adRequest);
    }

    /**
     * Sends a request through the current loader, and the result arrives at the listener set in
     * initInterstitialLoader. If no loader has been created yet, nothing is requested.
     */
    private void requestYandexInterstitial() {
        if (yandexInterstitialLoader != null) {
            final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(
                    "R-M-0000000-2"
            ).build();
            yandexInterstitialLoader.loadAd(adRequestConfiguration);
        }
    }

    /**
     * Prefers the Google interstitial and falls back to Yandex only when no Google ad is held. At
     * most one ad is shown per call, and none is shown when both fields are empty.
     */
    private void showGoogleInterstitial() {
        if (googleInterstitial != null) {
            // The callback is attached just before show, so both dismissal and show failure clear
            // the field.
            googleInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                private void reloadGoogleInterstitial() {
                    loadGoogleInterstitial();
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // The null assignment below runs long before the delayed reload fires, so
                    // loadGoogleInterstitial's null check lets the request through 30 000 ms
                    // later. Taps within those 30 s can only fall back to Yandex.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> reloadGoogleInterstitial(), 30000);
                    googleInterstitial = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adShowError) {
                    // Unlike dismissal, a failed show drops the ad without scheduling any reload.
                    googleInterstitial = null;
                }

                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
            googleInterstitial.show(this);
        } else {
            showYandexInterstitial();
        }
    }

    /**
     * Shows the held Yandex ad if there is one; otherwise the call does nothing.
     */
    private void showYandexInterstitial() {
        if (yandexInterstitial != null) {

            yandexInterstitial.setAdEventListener(new InterstitialAdEventListener() {
                private void reloadYandexInterstitial() {
                    initInterstitialLoader();
                }

                @Override
                public void onAdDismissed() {
                    // The reload goes through initInterstitialLoader, which builds a new loader
                    // and listener before requesting, 30 s after dismissal.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> reloadYandexInterstitial(), 30000);
                    // Detaching the listener and dropping the ad means showYandexInterstitial sees
                    // null until the reload's onAdLoaded stores a new ad.
                    if (yandexInterstitial != null) {
                        yandexInterstitial.setAdEventListener(null);
                        yandexInterstitial = null;
                    }
                }

                // A show failure leaves yandexInterstitial set, so the next fallback call tries to
                // show the same ad again.
                @Override
                public void onAdFailedToShow(AdError adError) {
                }

                @Override
                public void onAdShown() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdImpression(final ImpressionData impressionData) {
                }
            });

            yandexInterstitial.show(this);
        }
    }

    /**
     * Both interstitial loads and the Yandex banner are started before setRequestConfiguration is
     * called. The Google banner load is the only ad request deferred to run later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_ussr);

        // The load requests below are issued without waiting for this initialization to finish.
        com.google.android.gms.ads.MobileAds.initialize(this, After_USSR::onGoogleAdsInitialized);

        initInterstitialLoader();

        loadGoogleInterstitial();

        initAdsAndBanner();

        // Registers a single test device ID with the Google ads SDK.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        // bannerContainer must be assigned before loadBannerAd runs. post defers that call until
        // the view is attached, and buildBannerSize covers the case where the width is still zero.
        bannerContainer = findViewById(R.id.bannerContainer);
        bannerContainer.post(this::loadBannerAd);

        // Each label is wired to its launcher through a method reference; the view IDs come from
        // R.layout.after_ussr.
        TextView textview_War_IS_4 = findViewById(R.id.textview_War_IS_4);
        textview_War_IS_4.setOnClickListener(this::launchWarIS4);

        TextView textview_War_IS_6 = findViewById(R.id.textview_War_IS_6);
        textview_War_IS_6.setOnClickListener(this::launchWarIS6);

        TextView textview_War_IS_7 = findViewById(R.id.textview_War_IS_7);
        textview_War_IS_7.setOnClickListener(this::launchWarIS7);

        TextView textview_War_T_10 = findViewById(R.id.textview_War_T_10);
        textview_War_T_10.setOnClickListener(this::launchWarT10);

        TextView textview_War_T_54 = findViewById(R.id.textview_War_T_54);
        textview_War_T_54.setOnClickListener(this::launchWarT54);

        TextView textview_War_T_55 = findViewById(R.id.textview_War_T_55);
        textview_War_T_55.setOnClickListener(this::launchWarT55);

        TextView textview_War_IT_1 = findViewById(R.id.textview_War_IT_1);
        textview_War_IT_1.setOnClickListener(this::launchWarIT1);

        // The seven image views are passed to the t_2 chains below, each with its own URL and the
        // same drawable given twice.
        ImageView imageView_IS_4 = findViewById(R.id.imageView_IS_4);
        ImageView imageView_IS_6 = findViewById(R.id.imageView_IS_6);
        ImageView imageView_IS_7 = findViewById(R.id.imageView_IS_7);
        ImageView imageView_T_10 = findViewById(R.id.imageView_T_10);
        ImageView imageView_T_54 = findViewById(R.id.imageView_T_54);
        ImageView imageView_T_55 = findViewById(R.id.imageView_T_55);
        ImageView imageView_IT_1 = findViewById(R.id.imageView_IT_1);

        //Загрузка изображений танков
        t_2.p(this)
                .k("https://pp.userapi.com/c844724/v844724234/20d5f4/mbSBuFd1Rqk.jpg")
                .b(R.drawable.sermon)
                .g(R.drawable.sermon)
                .d(imageView_IS_4);

        t_2.p(this)
                .k("https://pp.userapi.com/c852128/v852128234/11d4f7/O6djVYmXEUU.jpg")
                .b(R.drawable.sermon)
                .g(R.drawable.sermon)
                .d(imageView_IS_6);

        t_2.p(this)
                .k("https://pp.userapi.com/c850032/v850032912/186280/SZ6V_DuQptc.jpg")
                .b(R.drawable.sermon)
                .g(R.drawable.sermon)
                .d(imageView_IS_7);

        t_2.p(this)
                .k("https://pp.userapi.com/c856032/v856032912/4124a/2N8RzbTpcgE.jpg")
                .b(R.drawable.sermon)
                .g(R.drawable.sermon)
                .d(imageView_T_10);

        t_2.p(this)
                .k("https://pp.userapi.com/c845017/v845017912/216cca/c1JwOia7n_A.jpg")
                .b(R.drawable.sermon)
                .g(R.drawable.sermon)
                .d(imageView_T_54);

        t_2.p(this)
                .k("https://pp.userapi.com/c844321/v844321912/20669c/KwBGNk_dGn0.jpg")
                .b(R.drawable.sermon)
                .g(R.drawable.sermon)
                .d(imageView_T_55);

        t_2.p(this)
                .k("https://pp.userapi.com/c846016/v846016847/1fee40/NHcvUPqK9Ao.jpg")
                .b(R.drawable.sermon)
                .g(R.drawable.sermon)
                .d(imageView_IT_1);
    }

    /**
     * Initializes the yandex SDK and loads a banner of at most 728x60 dp, narrowed to the screen
     * width, into bannerViewUSSR. Runs from onCreate and again on every error of the other banner;
     * each run sets a new listener and sends a new request.
     */
    public void initAdsAndBanner() {
        com.yandex.mobile.ads.common.MobileAds.initialize(this, After_USSR::onMobileAdsInitialized);

        BannerAdView banner = findViewById(R.id.bannerViewUSSR);
        banner.setAdUnitId("R-M-0000000-1");
        // The width is capped at 728 dp; for example, a 360 dp screen gives a 360x60 dp banner,
        // while a 1024 dp tablet gets 728x60.
        banner.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        final AdRequest adRequest = new AdRequest.Builder().build();

        // Every callback is empty, so a Yandex banner failure triggers nothing further.
        banner.setBannerAdEventListener(new BannerAdEventListener() {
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
            public void onImpression(final ImpressionData impressionData) {
            }
        });

        banner.loadAd(adRequest);
    }

    /**
     * Creates a fresh loader, sets a listener that stores each loaded ad in yandexInterstitial,
     * and requests immediately. It is called from onCreate and again 30 s after each Yandex
     * dismissal.
     */
    public void initInterstitialLoader() {
        yandexInterstitialLoader = new InterstitialAdLoader(this);

        yandexInterstitialLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(final InterstitialAd interstitialAd) {
                yandexInterstitial = interstitialAd;
            }

            // A failed load leaves yandexInterstitial as it was and schedules no retry.
            @Override
            public void onAdFailedToLoad(final AdRequestError error) {
            }
        });

        requestYandexInterstitial();
    }


    @Override
    public void onDestroy() {
        // googleBanner stays null until the posted loadBannerAd runs, hence the null checks here
        // and in onPause and onResume.
        if (googleBanner != null) {
            // Releases the current banner before the activity's own teardown.
            googleBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (googleBanner != null) {
            // The banner is paused before the activity's own pause handling.
            googleBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (googleBanner != null) {
            // The banner is resumed only after the activity's own resume handling.
            googleBanner.resume();
        }
    }
}
