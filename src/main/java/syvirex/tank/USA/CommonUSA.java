/*
 * Shows the USA section screen, with a history button and two cards that open further screens, and
 * plays a full-screen ad on the history path. onCreate starts the Google Mobile Ads
 * initialization, creates the Yandex interstitial loader and requests a RewardedAd2. It then wires
 * the three views to onClick and starts the same rotation animation on each. Tapping history opens
 * History_USA and calls showAppOpenAd, which shows the RewardedAd2 if it has loaded and otherwise
 * falls back to the interstitial. Both ad fields are nulled after dismissal and reloaded 30 s
 * later.
 */
package syvirex.tank.USA;

import adevents.AdShowError;
import adevents.RewardedAdEventListener2;
import adevents.RewardedAdLoadError;
import adrequest.AdRequestConfiguration2;
import fullscreenad.RewardedAd2;
import fullscreenad.RewardedAdLoadListener2;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import syvirex.tank.History.History_USA;
import syvirex.tank.R;

public class CommonUSA extends AppCompatActivity implements View.OnClickListener {
    Button historyButton;
    CardView sauCard, tanksCard;
    /**
     * Holds a RewardedAd2 despite its name. It is null until loaded and again after a dismissal or
     * a failed show.
     */
    private RewardedAd2 appOpenAd;

    private InterstitialAd interstitialAd = null;
    private InterstitialAdLoader interstitialAdLoader = null;

    /**
     * True while a RewardedAd2 request is pending, and reset by both load callbacks.
     */
    boolean loadingAppOpen;

    private void loadAppOpenAd() {
        // The null check blocks a second load while an ad is held. onAdDismissed clears the field
        // well before its delayed reload runs, so that reload is not skipped.
        if (appOpenAd == null) {
            loadingAppOpen = true;
            AdRequestConfiguration2 configuration2 = new AdRequestConfiguration2.AdRequestBuilder().build();
            RewardedAd2.load(this, "ADMOB_AD_UNIT_ID", configuration2, new RewardedAdLoadListener2() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd2 RewoardredAd) {
                    appOpenAd = RewoardredAd;
                    loadingAppOpen = false;
                }
                @Override
                public void onAdFailedToLoad(@NonNull RewardedAdLoadError adRequestError) {
                    appOpenAd = null;
                    loadingAppOpen = false;
                }
            });
        }
    }

    private static void onAdsInitialized(@NonNull final InitializationStatus status) {
    }
    private void loadInterstitialAd() {
        // Does nothing until initInterstitialAds has set the loader.
        if (interstitialAdLoader != null) {
            final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder("YANDEX_INTERSTITIAL_AD_UNIT_ID").build();
            interstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }
    private void showAppOpenAd() {
        // Prefers the RewardedAd2. With none loaded, showInterstitialAd runs, and it does nothing
        // if no interstitial is ready either.
        if (appOpenAd != null) {
            appOpenAd.setEventListener(new RewardedAdEventListener2() {
                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdDismissed() {
                    // Posts the listener's reloadAd, and so loadAppOpenAd, to the main looper
                    // after 30000 ms (30 s).
                    new Handler(Looper.getMainLooper()).postDelayed(this::reloadAd, 30000);
                    appOpenAd = null;
                }

                @Override
                public void onAdFailedToShow(@NonNull final AdShowError adError) {
                    appOpenAd = null;
                }

                @Override
                public void onAdImpression() {

                }

                @Override
                public void onAdShown() {

                }

                private void reloadAd() {
                    loadAppOpenAd();
                }
            });
            appOpenAd.show(this);
        } else {
            showInterstitialAd();
        }

    }

    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {

                }
                @Override
                public void onAdFailedToShow(@NonNull final AdError adError) {

                }
                @Override
                public void onAdImpression(@Nullable final ImpressionData impressionData) {

                }

                @Override
                public void onAdDismissed() {
                    new Handler(Looper.getMainLooper()).postDelayed(this::reloadAd, 30000);

                    // Clearing the listener and the field keeps the dismissed ad from being shown
                    // again. The reload 30 s later creates a new loader through
                    // initInterstitialAds.
                    if (interstitialAd != null) {
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                }
                private void reloadAd() {
                    initInterstitialAds();
                }

                @Override
                public void onAdClicked() {

                }
            });
            interstitialAd.show(this);
        }
    }

    public void initInterstitialAds() {
        interstitialAdLoader = new InterstitialAdLoader(this);
        interstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                CommonUSA.this.interstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError adRequestError) {
            }
        });

        loadInterstitialAd();
    }


    /**
     * Switching on R.id values triggers a lint warning because resource ids are not final in
     * library modules, and the annotation silences it for this method.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        Intent intent;

        switch (view.getId()) {
            case R.id.history_usa:
                intent = new Intent(this, History_USA.class);
                startActivity(intent);
                // The ad is shown after History_USA is started, while the two cards open their
                // screens with no ad.
                showAppOpenAd();
                break;
            case R.id.tanks_usa:
                intent = new Intent();
                intent.setComponent(new ComponentName(this, Tanks_USA.class));
                startActivity(intent);
                break;
            case R.id.sau_usa:
                intent = new Intent();
                intent.setComponent(new ComponentName(this, SAU_USA.class));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_usa);
        ///////////////////// initialize MobileAds  /////////////////////
        MobileAds.initialize(this, CommonUSA::onAdsInitialized);
        ///////////////////// initialize MobileAds  /////////////////////
        initInterstitialAds();
        loadAppOpenAd();
        ///////  buttons /////////
        historyButton = findViewById(R.id.history_usa);
        // This activity is the single click listener for all three views, and onClick tells them
        // apart by id.
        historyButton.setOnClickListener(this);

        tanksCard = findViewById(R.id.tanks_usa);
        tanksCard.setOnClickListener(this);

        sauCard = findViewById(R.id.sau_usa);
        sauCard.setOnClickListener(this);

        ///////  animation  /////////
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotationx);
        // Each view gets its own Animation instance loaded from R.anim.rotationx, so the views do
        // not share animation state.
        historyButton.startAnimation(animation);

        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.rotationx);
        tanksCard.startAnimation(animation2);

        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.rotationx);
        sauCard.startAnimation(animation3);

    }
}
