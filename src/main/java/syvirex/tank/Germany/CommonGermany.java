/*
 * A menu screen that opens a history screen or one of three vehicle category screens, and shows a
 * full-screen ad after the history button is pressed. onCreate starts both ad loads before wiring
 * the four clickable views, so an ad may already be held by the first click. showInterstitialAd
 * prefers the RewardedAd2 in admobInterstitial and uses the Yandex InterstitialAd only when that
 * field is null; if neither is ready, nothing is shown. After a dismissal the ad's field is
 * cleared and a new load of the same kind is scheduled 30 seconds later on the main looper.
 */
package syvirex.tank.Germany;

import adevents.AdShowError;
import adevents.RewardedAdEventListener2;
import adevents.RewardedAdLoadError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import adrequest.AdRequestConfiguration2;
import fullscreenad.RewardedAd2;
import fullscreenad.RewardedAdLoadListener2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.MobileAds;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import syvirex.tank.History.History_Germany;
import syvirex.tank.R;

public class CommonGermany extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds a loaded ad between load and show. Null means nothing is ready, and it is also the
     * only condition loadAdmobInterstitial checks before requesting.
     */
    private RewardedAd2 admobInterstitial;
    /**
     * Set by the Yandex load listener and cleared after dismissal; while it is null,
     * showYandexInterstitial does nothing.
     */
    private InterstitialAd yandexInterstitial = null;
    /**
     * Recreated on every loadYandexInterstitial call; loadYandexBanner sends a request only once
     * this is non-null.
     */
    private InterstitialAdLoader yandexLoader = null;

    Button historyButton;
    CardView tankCard,ptCard,sauCard;

    /**
     * Set to true when a RewardedAd2 request starts and back to false in either load callback.
     */
    boolean isLoading;
    /**
     * Empty completion callback for MobileAds.initialize; onCreate starts loading right away
     * without waiting for it.
     */
    private static void onAdsInitialized(@NonNull InitializationStatus initializationStatus) {}

    /**
     * Requests only while no ad is held, so calling this while one is cached is a no-op. The
     * listener either stores the result or leaves the field null on failure.
     */
    private void loadAdmobInterstitial() {
        if (admobInterstitial == null) {
            isLoading = true;
            AdRequestConfiguration2 adRequest = new AdRequestConfiguration2.AdRequestBuilder().build();
            RewardedAd2.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new RewardedAdLoadListener2() {
                @Override
                public void onAdFailedToLoad(RewardedAdLoadError adLoadError) {
                    admobInterstitial = null;
                    isLoading = false;
                }

                @Override
                public void onAdLoaded(Object oo) { handleLoadedAd((RewardedAd2) oo);
                }
                public void handleLoadedAd(RewardedAd2 ad) {
                    admobInterstitial = ad;
                    isLoading = false;
                }
            });
        }
    }

    /**
     * Sends one request on the current loader. The result arrives through the listener that
     * loadYandexInterstitial sets, so that listener must be attached before this runs.
     */
    private void loadYandexBanner() {
        if (yandexLoader != null) {
            final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder("R-M-0000000-0").build();
            yandexLoader.loadAd(adRequestConfiguration);
        }
    }

    /**
     * A fresh event listener is attached before every show, so each dismissal schedules exactly
     * one reload.
     */
    private void showInterstitialAd() {
        if (admobInterstitial != null) {
            admobInterstitial.setEventListener(new RewardedAdEventListener2() {
                @Override
                public void onAdDismissed() {
                    // load the next ad 30 seconds after this one is closed
                    Handler handlerButton = new Handler(Looper.getMainLooper());
                    // 30000 ms is 30 s. The field is cleared at once, so a history click during
                    // those 30 s falls through to the Yandex ad, or shows nothing.
                    handlerButton.postDelayed(() -> { reloadAd(); }, 30000);
                    admobInterstitial = null;
                }

                private void reloadAd() { loadAdmobInterstitial(); }

                @Override
                public void onAdClicked() {  }
                @Override
                public void onAdFailedToShow(AdShowError error) { admobInterstitial = null; }
                @Override
                public void onAdImpression() { }
                @Override
                public void onAdShown() { }
            });
            admobInterstitial.show(CommonGermany.this);
        } else {
            showYandexInterstitial();
        }
    }

    /**
     * Called only when no RewardedAd2 is held. With no Yandex ad loaded either, the click opens
     * History_Germany with no ad.
     */
    private void showYandexInterstitial() {
        if (yandexInterstitial != null) {
            yandexInterstitial.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdDismissed() {
                    Handler handlerButton = new Handler(Looper.getMainLooper());
                    handlerButton.postDelayed(() -> { reloadAd(); }, 30000);
                    // Detaches this listener and drops the reference, so the shown ad cannot be
                    // shown again from this field before the delayed reload replaces it.
                    if (yandexInterstitial != null) {
                        yandexInterstitial.setAdEventListener(null);
                        yandexInterstitial = null;
                    }
                }

                private void reloadAd() { loadYandexInterstitial(); }

                @Override
                public void onAdShown() {  }
                @Override
                public void onAdFailedToShow(@NonNull AdError error) { }
                @Override
                public void onAdImpression(ImpressionData impressionData) { }
                @Override
                public void onAdClicked() { }
            });
            yandexInterstitial.show(CommonGermany.this);
        }
    }

    /**
     * Builds a new loader, attaches a listener that stores the loaded ad, then requests. A failed
     * load leaves yandexInterstitial unchanged.
     */
    public void loadYandexInterstitial() {
        yandexLoader = new InterstitialAdLoader(this);
        yandexLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                yandexInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull final com.yandex.mobile.ads.common.AdRequestError error) { }
        });
        loadYandexBanner();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Only the history button tries an ad; the three cards just start their screens. The new
        // activity is started first, then showInterstitialAd runs from this one.
        switch (v.getId()){
            case R.id.historyButton:
                startActivity(new Intent(this, History_Germany.class));
                showInterstitialAd();
                break;
            case R.id.tankCard:
                startActivity(new Intent(CommonGermany.this, Tank_Germany.class));
                break;
            case R.id.ptCard:
                startActivity(new Intent(CommonGermany.this, PT_Germany.class));
                break;
            case R.id.sauCard:
                startActivity(new Intent(CommonGermany.this, SAU_Germany.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_germany);

        // Both loads start right after initialization is requested, without waiting for its
        // callback.
        MobileAds.initialize(CommonGermany.this,
                CommonGermany::onAdsInitialized
        );
        loadYandexInterstitial();
        loadAdmobInterstitial();

        historyButton = findViewById(R.id.historyButton);
        historyButton.setOnClickListener(this);

        tankCard = findViewById(R.id.tankCard);
        tankCard.setOnClickListener(this);

        ptCard = findViewById(R.id.ptCard);
        ptCard.setOnClickListener(this);

        sauCard = findViewById(R.id.sauCard);
        sauCard.setOnClickListener(this);

        // Each view gets its own Animation instance loaded from the same resource rather than
        // sharing one object.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        historyButton.startAnimation(animation);

        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        tankCard.startAnimation(animation1);

        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        ptCard.startAnimation(animation2);

        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        sauCard.startAnimation(animation3);

    }
}
