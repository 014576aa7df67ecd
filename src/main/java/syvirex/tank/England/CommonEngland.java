/*
 * Shows the British branch menu with a history button and two cards, opens the matching screen on
 * a tap, and keeps ads from two SDKs ready. onCreate starts the Google Mobile Ads SDK, creates a
 * Yandex interstitial loader and requests an AdMob interstitial, then wires the three views to
 * onClick and animates each one. The two ad references are shared state: load callbacks set them,
 * and dismissal clears them and schedules a new load. showRewardedAd prefers the AdMob ad and
 * falls back to the Yandex one. Only the history button tries to show an ad, after starting its
 * activity.
 */
package syvirex.tank.England;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.MobileAds;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import syvirex.tank.History.History_Britain;
import syvirex.tank.R;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Registers itself as the click listener of all three views, so a single onClick dispatches by
 * view id.
 */
public class CommonEngland extends AppCompatActivity implements View.OnClickListener {
    Button historyButton;
    CardView tankCard;
    CardView sauCard;

    // adMob
    boolean rewardedLoading;
    /**
     * Holds a loaded AdMob interstitial until it is shown. Null means nothing is ready, which lets
     * loadRewardedAd issue a request and sends showRewardedAd to the Yandex fallback.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd rewardedAd;

    // YaAd
    private InterstitialAd interstitialAd = null;
    /**
     * Every initInterstitialLoader call replaces this with a new instance, and interstitialAd is
     * filled only through that loader's listener.
     */
    private InterstitialAdLoader interstitialAdLoader = null;

    /**
     * Sends a request only when no ad is held, so calls made while an ad is ready do nothing.
     * rewardedLoading is true from the request until either callback runs.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            rewardedLoading = true;
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    new AdManagerAdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adRequestError) {
                            // Обработка ошибки загрузки
                            rewardedAd = null;
                            rewardedLoading = false;
                        }

                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd o) {
                            storeLoadedAd(o);
                        }

                        public void storeLoadedAd(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                            // Обработка успешной загрузки объявления
                            rewardedAd = ad;
                            rewardedLoading = false;
                        }
                    });
        }
    }

    /**
     * The initialization status is ignored, and the ad loads in onCreate are issued without
     * waiting for this callback.
     */
    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
    }

    private void loadInterstitialAd() {
        // initInterstitialLoader sets the loader just before calling this method, so the guard
        // passes on that path.
        if (interstitialAdLoader != null) {
            AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder("R-M-XXXXXXX-X").build();
            interstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    /**
     * The callback is attached before show() so that dismissal and failure events reach this
     * activity. With no AdMob ad held, the Yandex path is tried instead, and if neither ad is
     * ready nothing is shown.
     */
    private void showRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // reload the ad 30 seconds later
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        loadRewardedAd();
                    }, 30000);
                    // The reference is cleared right after the delayed task is posted, so by the
                    // time loadRewardedAd runs, its null guard lets the new request through.
                    rewardedAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adShowError) {
                    // No reload is scheduled here, so later calls fall through to
                    // showInterstitialAd.
                    rewardedAd = null;
                }

                @Override
                public void onAdImpression() {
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

    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {
                    // Показ объявления начался
                }

                @Override
                public void onAdClicked() {
                    // Клик на рекламу
                }

                @Override
                public void onAdDismissed() {
                    // Пользователь закрыл объявление
                    new Handler(Looper.getMainLooper()).postDelayed(() ->
                    {
                        // Builds a new loader rather than reusing the old one; that call also
                        // starts the load through loadInterstitialAd.
                        initInterstitialLoader();

                    }, 30000);
                    // Detaching the listener and dropping the reference keeps the dismissed ad
                    // from being shown on the next tap. Until the delayed reload completes,
                    // showInterstitialAd does nothing.
                    if (interstitialAd != null) {
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }

                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                }

                @Override
                public void onAdImpression(ImpressionData impressionData) {
                }
            });
            interstitialAd.show(this);
        }
    }
    /**
     * A failed load leaves interstitialAd unchanged, and nothing here retries. New loads start
     * only from onCreate and from the delayed task after a dismissal.
     */
    public void initInterstitialLoader() {
        interstitialAdLoader = new InterstitialAdLoader(this);
        interstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
            }
        });
        loadInterstitialAd();
    }
    /**
     * Lint flags switching on R.id values because they may not be final constants; the annotation
     * silences that check.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View click) {
        Intent intent;
        // History starts History_Britain, then tries an ad, and returns early so the shared
        // startActivity below does not launch a second time. The two cards launch without an ad,
        // and unknown ids return with no action.
        switch (click.getId()) {
            case R.id.English_History:
                intent = new Intent(this, History_Britain.class);
                startActivity(intent);
                showRewardedAd();
                return;

            case R.id.tank_British:
                intent = new Intent(this, Tank_Britain.class);
                break;

            case R.id.spi_British:
                intent = new Intent(this, SAU_Britain.class);
                break;

            default:
                return;
        }
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.layout_countrys_tree);

        // adMob
        MobileAds.initialize(this, initializationStatus -> {
            onMobileAdsInitialized(initializationStatus);
        });

        // YandexAd
        initInterstitialLoader();

        // Both ad requests start here, so one may be ready by the first history tap.
        loadRewardedAd();

        // initialize the Button and set the click listener
        // And Animations
        historyButton = findViewById(R.id.English_History);
        historyButton.setOnClickListener(this);
        tankCard = findViewById(R.id.tank_British);
        tankCard.setOnClickListener(this);
        sauCard = findViewById(R.id.spi_British);
        sauCard.setOnClickListener(this);


        // Each view gets its own Animation loaded from the same resource instead of sharing one
        // instance.
        Animation niceAnimationButton = AnimationUtils.loadAnimation(this, R.anim.nice_animation);
        historyButton.startAnimation(niceAnimationButton);
        Animation niceAnimationTank = AnimationUtils.loadAnimation(this, R.anim.nice_animation);
        tankCard.startAnimation(niceAnimationTank);
        Animation niceAnimationSpi = AnimationUtils.loadAnimation(this, R.anim.nice_animation);
        sauCard.startAnimation(niceAnimationSpi);

    }


}
