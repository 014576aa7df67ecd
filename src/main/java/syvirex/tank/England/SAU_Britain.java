/*
 * Shows seven cards for the British branch; each opens its own detail activity and then tries to
 * show an ad. The ad state and flow mirror CommonEngland. onCreate starts both SDK loads, the
 * AdMob ad is preferred with the Yandex interstitial as fallback, and each dismissal clears its
 * reference and schedules a fresh load 30000 ms later. onCreate also shows a long toast, binds
 * click listeners and entry animations to the cards, and passes each card's image view, with its
 * own URL string, through a t_2 call chain.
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
import android.widget.ImageView;
import android.widget.Toast;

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

import s2.t_2;

import syvirex.tank.England.SPI.Archer;
import syvirex.tank.England.SPI.Bishop;
import syvirex.tank.England.SPI.Challenger;
import syvirex.tank.England.SPI.Crusader_20;
import syvirex.tank.England.SPI.Crusader_40;
import syvirex.tank.England.SPI.Sexton;
import syvirex.tank.England.SPI.Tortoise;
import syvirex.tank.R;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Acts as the click listener for all seven cards; every handled tap both launches a screen and
 * attempts an ad.
 */
public class SAU_Britain extends AppCompatActivity implements View.OnClickListener {
    CardView archerCard;
    CardView bishopCard;
    CardView sextonCard;
    CardView crusader20Card;
    CardView crusader40Card;
    CardView challengerCard;
    CardView tortoiseCard;

    // AdMob
    boolean rewardedLoading;
    /**
     * Holds a loaded AdMob interstitial ready to show. Null both allows loadRewardedAd to request
     * one and makes showRewardedAd fall back to the Yandex ad.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd rewardedAd;

    // YandexAd
    private InterstitialAd interstitialAd = null;
    /**
     * Replaced by each initInterstitialLoader call; the only path that fills interstitialAd is
     * this loader's listener.
     */
    private InterstitialAdLoader interstitialAdLoader = null;

    /**
     * A request goes out only while rewardedAd is null, so calls made while an ad is held return
     * without effect. rewardedLoading marks the span until either callback fires.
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
                            // Delegates to storeLoadedAd, which saves the ad and ends the loading
                            // state together.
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
     * The status is not inspected, and onCreate issues its ad requests without waiting for this
     * callback.
     */
    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
    }
    private void loadInterstitialAd() {
        // On its one call path, initInterstitialLoader has just assigned the loader, so the check
        // passes.
        if (interstitialAdLoader != null) {
            AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder("R-M-XXXXXXX-X").build();
            interstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    /**
     * The callback must be attached before show() so that the dismissal handler can clear the
     * reference and schedule the reload. When no AdMob ad is held, control moves to the Yandex
     * path.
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
                    // Cleared after posting, so when the delayed loadRewardedAd runs, its null
                    // check allows a new request.
                    rewardedAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adShowError) {
                    // Unlike onAdDismissedFullScreenContent(), this path schedules no reload. This activity
                    // then stops getting rewarded ads and falls back to interstitials.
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

    /**
     * Shows the Yandex interstitial if one is loaded; with none, the call does nothing, so a tap
     * can pass without any ad.
     */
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
                        initInterstitialLoader();

                    }, 30000);
                    // Removing the listener and reference keeps the dismissed ad from being shown
                    // again; until the delayed loader finishes, fallback calls find nothing to
                    // show.
                    if (interstitialAd != null) {
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                }

                // A show failure leaves interstitialAd and its listener in place, so the next
                // fallback call tries the same ad again.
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
     * Each call creates a new loader and starts a load at once. A failed load is not retried, so
     * interstitialAd stays null until the next dismissal-driven call.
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
     * Lint flags switch statements on R.id values because they may not be final constants; the
     * annotation suppresses that.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View click) {
        Intent intent;
        // Each card id maps to one activity class; the launch and the ad attempt after the switch
        // are shared, and an unknown id returns before either runs.
        switch (click.getId()) {

            case R.id.archer_card:
                intent = new Intent(this, Archer.class);
                break;

            case R.id.bishop_card:
                intent = new Intent(this, Bishop.class);
                break;

            case R.id.sexton_card:
                intent = new Intent(this, Sexton.class);
                break;

            case R.id.crusader_20_card:
                intent = new Intent(this, Crusader_20.class);
                break;

            case R.id.crusader_40_card:
                intent = new Intent(this, Crusader_40.class);
                break;

            case R.id.challenger_card:
                intent = new Intent(this, Challenger.class);
                break;

            case R.id.tortoise_card:
                intent = new Intent(this, Tortoise.class);
                break;

            default:
                return;
        }
        startActivity(intent);
        // Runs after startActivity, so every card tap requests the detail screen first and then
        // tries an ad.
        showRewardedAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.layout_sau_britain);

        // AdMob
        MobileAds.initialize(this, initializationStatus -> {
            onMobileAdsInitialized(initializationStatus);
        });


        // YaAl
        initInterstitialLoader();

        // Both ad requests are issued here, so one may be loaded before the first card tap.
        loadRewardedAd();

        String sau = getString(R.string.sau);
        // Shows the R.string.sau text as a long toast each time onCreate runs.
        Toast.makeText(SAU_Britain.this, sau, Toast.LENGTH_LONG).show();


        // Initialize the Button and set the click listener , Animations
        archerCard = findViewById(R.id.archer_card);
        // A card id missing from the layout would make findViewById return null and this call
        // throw.
        archerCard.setOnClickListener(this);
        bishopCard = findViewById(R.id.bishop_card);
        bishopCard.setOnClickListener(this);
        sextonCard = findViewById(R.id.sexton_card);
        sextonCard.setOnClickListener(this);
        crusader20Card = findViewById(R.id.crusader_20_card);
        crusader20Card.setOnClickListener(this);
        crusader40Card = findViewById(R.id.crusader_40_card);
        crusader40Card.setOnClickListener(this);
        challengerCard = findViewById(R.id.challenger_card);
        challengerCard.setOnClickListener(this);
        tortoiseCard = findViewById(R.id.tortoise_card);
        tortoiseCard.setOnClickListener(this);


        // Each card gets a separate Animation loaded from the same resource rather than one shared
        // instance.
        Animation niceAnimationArcher = AnimationUtils.loadAnimation(this, R.anim.nice_animation);
        archerCard.startAnimation(niceAnimationArcher);
        Animation niceAnimationBishop = AnimationUtils.loadAnimation(this, R.anim.nice_animation);
        bishopCard.startAnimation(niceAnimationBishop);
        Animation niceAnimationSexton = AnimationUtils.loadAnimation(this, R.anim.nice_animation);
        sextonCard.startAnimation(niceAnimationSexton);
        Animation niceAnimationCrusader20 = AnimationUtils.loadAnimation(this, R.anim.nice_animation);
        crusader20Card.startAnimation(niceAnimationCrusader20);
        Animation niceAnimationCrusader40 = AnimationUtils.loadAnimation(this, R.anim.nice_animation);
        crusader40Card.startAnimation(niceAnimationCrusader40);
        Animation niceAnimationChallenger = AnimationUtils.loadAnimation(this, R.anim.nice_animation);
        challengerCard.startAnimation(niceAnimationChallenger);
        Animation niceAnimationTortoise = AnimationUtils.loadAnimation(this, R.anim.nice_animation);
        tortoiseCard.startAnimation(niceAnimationTortoise);


        ImageView imageArcher;
        // The image views are kept as locals because only the chains below use them.
        imageArcher = findViewById(R.id.image_archer);
        ImageView imageBishop;
        imageBishop = findViewById(R.id.image_bishop);
        ImageView imageSexton;
        imageSexton = findViewById(R.id.image_sexton);
        ImageView imageCrusader20;
        imageCrusader20 = findViewById(R.id.image_crusader_20);
        ImageView imageCrusader40;
        imageCrusader40 = findViewById(R.id.image_crusader_40);
        ImageView imageChallenge;
        imageChallenge = findViewById(R.id.image_challenger);
        ImageView imageTortoise;
        imageTortoise = findViewById(R.id.image_tortoise);


        // Each URL string goes with one image view, in the same order as the chains below.
        String urlArcher = "https://images.example/spi/archer.jpg";
        String urlBishop = "https://images.example/spi/bishop.jpg";
        String urlSexton = "https://images.example/spi/sexton.jpg";
        String urlCrusader20 = "https://images.example/spi/crusader20.jpg";
        String urlCrusader40 = "https://images.example/spi/crusader40.jpg";
        String urlChallenger = "https://images.example/spi/challenger.jpg";
        String urlTortoise = "https://images.example/spi/tortoise.jpg";


        // Each chain starts from t_2.p(this), passes one URL string to k and the ic_cloud drawable
        // id to both b and g, and ends with d on the matching image view. The seven chains differ
        // only in URL and view.
        t_2.p(this)
                .k(urlArcher)
                .b(R.drawable.ic_cloud)
                .g(R.drawable.ic_cloud)
                .d(imageArcher);
        t_2.p(this)
                .k(urlBishop)
                .b(R.drawable.ic_cloud)
                .g(R.drawable.ic_cloud)
                .d(imageBishop);
        t_2.p(this)
                .k(urlSexton)
                .b(R.drawable.ic_cloud)
                .g(R.drawable.ic_cloud)
                .d(imageSexton);
        t_2.p(this)
                .k(urlCrusader20)
                .b(R.drawable.ic_cloud)
                .g(R.drawable.ic_cloud)
                .d(imageCrusader20);
        t_2.p(this)
                .k(urlCrusader40)
                .b(R.drawable.ic_cloud)
                .g(R.drawable.ic_cloud)
                .d(imageCrusader40);
        t_2.p(this)
                .k(urlChallenger)
                .b(R.drawable.ic_cloud)
                .g(R.drawable.ic_cloud)
                .d(imageChallenge);
        t_2.p(this)
                .k(urlTortoise)
                .b(R.drawable.ic_cloud)
                .g(R.drawable.ic_cloud)
                .d(imageTortoise);

    }
}
