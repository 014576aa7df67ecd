/*
 * Shows fourteen cards, and tapping a card opens that card's own activity and then shows a
 * full-screen ad. Two ad sources are kept. A Google Mobile Ads interstitial is held in rewardedAd
 * and a Yandex interstitial is held in interstitialAd, and onCreate requests both. A tap tries the
 * Google ad first and uses the Yandex ad only when rewardedAd is null. Whichever ad is shown is
 * cleared when it is dismissed, and a new one is requested 30 seconds later on the main looper.
 * onCreate also binds the click listeners and starts a rotate animation on every card.
 */
package syvirex.tank.Germany;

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

import syvirex.tank.R;
import syvirex.tank.Germany.SU.Brummbar;
import syvirex.tank.Germany.SU.Dora;
import syvirex.tank.Germany.SU.Flakpanzer;
import syvirex.tank.Germany.SU.Geschutzwagen;
import syvirex.tank.Germany.SU.Hummel;
import syvirex.tank.Germany.SU.Karl;
import syvirex.tank.Germany.SU.MarderOne;
import syvirex.tank.Germany.SU.MarderThree;
import syvirex.tank.Germany.SU.MarderTwo;
import syvirex.tank.Germany.SU.Panzerjager;
import syvirex.tank.Germany.SU.Sturmgeschutz;
import syvirex.tank.Germany.SU.SturmmorserTiger;
import syvirex.tank.Germany.SU.Wespe;
import syvirex.tank.Germany.SU.Wirbelwind;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * The activity is itself the click listener for all fourteen cards, so one onClick method
 * dispatches every tap by view id.
 */
public class SAU_Germany extends AppCompatActivity implements View.OnClickListener {
    /**
     * onCreate binds each card field and gives it the shared listener; the card's id decides which
     * activity onClick starts.
     */
    CardView panzerjagerCard;
    CardView geschutzwagenCard;
    CardView marderOneCard;
    CardView marderTwoCard;
    CardView marderThreeCard;
    CardView wespeCard;
    CardView hummelCard;
    CardView brummbarCard;
    CardView sturmgeschutzCard;
    CardView sturmmorserTigerCard;
    CardView wirbelwindCard;
    CardView flakpanzerCard;
    CardView karlCard;
    CardView doraCard;

    /**
     * Holds the loaded Google interstitial, or null when none is ready. It is set to null after
     * the ad is dismissed or fails to show, so the next tap falls through to the Yandex ad.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd rewardedAd;
    /**
     * Set to true when a Google load request starts and back to false when that request succeeds
     * or fails.
     */
    boolean rewardedLoading;
    /**
     * Holds the Yandex interstitial that is ready to show, or null. It is filled from the loader's
     * onAdLoaded and cleared in onAdDismissed.
     */
    private InterstitialAd interstitialAd = null;
    /**
     * A new loader is created on every prepareInterstitialAd call, replacing the previous one.
     */
    private InterstitialAdLoader interstitialLoader = null;

    /**
     * The initialization status is ignored. The ad loads in onCreate are started right after
     * initialize and do not wait for this callback.
     */
    private static void onAdsInitialized(InitializationStatus status) { }

    /**
     * Starts a Google interstitial load only when no ad is held. A successful load stores the ad,
     * and a failed one leaves the field null, so taps then use the Yandex path.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            rewardedLoading = true;
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdManagerAdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // After a failure nothing retries here. The next load happens only when
                    // loadRewardedAd is called again, for example 30 seconds after a dismissal.
                    rewardedAd = null;
                    rewardedLoading = false;
                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                    storeLoadedAd(ad);
                }

                // This is a plain helper rather than an override. onAdLoaded calls it to store the
                // ad and clear the loading flag together.
                public void storeLoadedAd(com.google.android.gms.ads.interstitial.InterstitialAd ad2) {
                    rewardedAd = ad2;
                    rewardedLoading = false;
                }
            });
        }
    }

    /**
     * Builds a Yandex request for the ad unit id and hands it to the current loader. The result
     * arrives through the listener set in prepareInterstitialAd.
     */
    private void requestInterstitialLoad() {
        // In the shown flow the loader is always assigned just before this call, so the check only
        // guards against a call made before prepareInterstitialAd.
        if (interstitialLoader != null) {
            AdRequestConfiguration interstitialRequestConfiguration = new AdRequestConfiguration.Builder("R-M-0000000-0").build();
            interstitialLoader.loadAd(interstitialRequestConfiguration);
        }
    }

    /**
     * Chooses which ad to show after a card tap. If a Google ad is held, it is shown with a
     * callback that clears it afterwards. Otherwise control passes to showInterstitialAd, which
     * shows nothing if no Yandex ad is ready either.
     */
    private void showRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() { }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Load the next ad 30 seconds after this one is closed
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // The delay is 30000 ms, which is 30 seconds. Until the reload completes,
                        // rewardedAd stays null and taps use the Yandex ad.
                        scheduleRewardedReload();
                    }, 30000);
                    // Clearing the field right away keeps the same ad object from being shown
                    // twice.
                    rewardedAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
                    // No reload is scheduled on this path, so rewardedAd stays null until
                    // loadRewardedAd is called again.
                    rewardedAd = null;
                }

                @Override
                public void onAdImpression() { }

                @Override
                public void onAdShowedFullScreenContent() { }

                private void scheduleRewardedReload() {
                    loadRewardedAd();
                }
            });
            // The ad is shown from this activity, even though onClick has already started the next
            // activity.
            rewardedAd.show(this);
        } else {
            showInterstitialAd();
        }
    }

    /**
     * Shows the Yandex interstitial when one is held. Its listener releases the ad when it is
     * dismissed and, 30 seconds later, runs a new prepareInterstitialAd.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() { }

                @Override
                public void onAdFailedToShow(AdError error) { }

                @Override
                public void onAdDismissed() {
                    // Load the next ad 30 seconds after this one is closed
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        scheduleInterstitialReload();
                    }, 30000);
                    // Detaching the listener before dropping the reference ensures the ad object
                    // no longer calls back into this activity.
                    if (interstitialAd != null) {
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                }

                @Override
                public void onAdClicked() { }

                @Override
                public void onAdImpression(ImpressionData impressionData) { }

                private void scheduleInterstitialReload() {
                    // Goes through prepareInterstitialAd, so each reload builds a fresh loader
                    // instead of reusing the old one.
                    prepareInterstitialAd();
                }
            });
            interstitialAd.show(this);
        }
    }

    /**
     * Creates a Yandex loader, attaches a listener that stores the loaded ad, and sends a request.
     * Load failures are ignored, so interstitialAd keeps its previous value, which is null after a
     * dismissal.
     */
    public void prepareInterstitialAd() {
        interstitialLoader = new InterstitialAdLoader(this);
        interstitialLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The qualified this is needed because the parameter has the same name as the
                // field and would otherwise shadow it.
                SAU_Germany.this.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) { }
        });
        requestInterstitialLoad();
    }

    /**
     * The annotation silences the lint warning about switching on R.id values.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        Intent intent;
        // Each card id maps to one activity class. For example, tapping karlCard builds an intent
        // for Karl, starts it, and then tries to show an ad.
        switch (view.getId()) {
            case R.id.panzerjagerCard:
                intent = new Intent(SAU_Germany.this, Panzerjager.class);
                break;
            case R.id.geschutzwagenCard:
                intent = new Intent(SAU_Germany.this, Geschutzwagen.class);
                break;
            case R.id.marderOneCard:
                intent = new Intent(SAU_Germany.this, MarderOne.class);
                break;
            case R.id.marderTwoCard:
                intent = new Intent(SAU_Germany.this, MarderTwo.class);
                break;
            case R.id.marderThreeCard:
                intent = new Intent(SAU_Germany.this, MarderThree.class);
                break;
            case R.id.wespeCard:
                intent = new Intent(SAU_Germany.this, Wespe.class);
                break;
            case R.id.hummelCard:
                intent = new Intent(SAU_Germany.this, Hummel.class);
                break;
            case R.id.brummbarCard:
                intent = new Intent(SAU_Germany.this, Brummbar.class);
                break;
            case R.id.sturmgeschutzCard:
                intent = new Intent(SAU_Germany.this, Sturmgeschutz.class);
                break;
            case R.id.sturmmorserTigerCard:
                intent = new Intent(SAU_Germany.this, SturmmorserTiger.class);
                break;
            case R.id.wirbelwindCard:
                intent = new Intent(SAU_Germany.this, Wirbelwind.class);
                break;
            case R.id.flakpanzerCard:
                intent = new Intent(SAU_Germany.this, Flakpanzer.class);
                break;
            case R.id.karlCard:
                intent = new Intent(SAU_Germany.this, Karl.class);
                break;
            case R.id.doraCard:
                intent = new Intent(SAU_Germany.this, Dora.class);
                break;
            default:
                // A view with an unknown id returns here, so it neither opens an activity nor
                // triggers an ad.
                return;
        }
        SAU_Germany.this.startActivity(intent);
        // The ad is requested only after the navigation intent has been fired, so the new activity
        // is launched whether or not any ad is ready.
        showRewardedAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sau_germany);
        // Google Mobile Ads is initialized before the Google load in loadRewardedAd below is
        // started.
        MobileAds.initialize(this, SAU_Germany::onAdsInitialized);

        // Both ad sources are requested when the activity is created, so an ad can be ready by the
        // first tap.
        prepareInterstitialAd();
        loadRewardedAd();

        // Shows the remember string resource for the long toast duration each time the activity is
        // created.
        Toast.makeText(this, getString(R.string.remember), Toast.LENGTH_LONG).show();

        // Every card must exist in activity_sau_germany, because each lookup result is used at
        // once with setOnClickListener.
        panzerjagerCard = findViewById(R.id.panzerjagerCard);
        panzerjagerCard.setOnClickListener(this);
        geschutzwagenCard = findViewById(R.id.geschutzwagenCard);
        geschutzwagenCard.setOnClickListener(this);
        marderOneCard = findViewById(R.id.marderOneCard);
        marderOneCard.setOnClickListener(this);
        marderTwoCard = findViewById(R.id.marderTwoCard);
        marderTwoCard.setOnClickListener(this);
        marderThreeCard = findViewById(R.id.marderThreeCard);
        marderThreeCard.setOnClickListener(this);
        wespeCard = findViewById(R.id.wespeCard);
        wespeCard.setOnClickListener(this);
        hummelCard = findViewById(R.id.hummelCard);
        hummelCard.setOnClickListener(this);
        brummbarCard = findViewById(R.id.brummbarCard);
        brummbarCard.setOnClickListener(this);
        sturmgeschutzCard = findViewById(R.id.sturmgeschutzCard);
        sturmgeschutzCard.setOnClickListener(this);
        sturmmorserTigerCard = findViewById(R.id.sturmmorserTigerCard);
        sturmmorserTigerCard.setOnClickListener(this);
        wirbelwindCard = findViewById(R.id.wirbelwindCard);
        wirbelwindCard.setOnClickListener(this);
        flakpanzerCard = findViewById(R.id.flakpanzerCard);
        flakpanzerCard.setOnClickListener(this);
        karlCard = findViewById(R.id.karlCard);
        karlCard.setOnClickListener(this);
        doraCard = findViewById(R.id.doraCard);
        doraCard.setOnClickListener(this);

        // A separate Animation is loaded from R.anim.rotate for each card instead of sharing one
        // instance across all fourteen views.
        Animation aniBasement = AnimationUtils.loadAnimation(this, R.anim.rotate);
        panzerjagerCard.startAnimation(aniBasement);
        Animation aniBasement2 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        geschutzwagenCard.startAnimation(aniBasement2);
        Animation aniBasement3 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        marderOneCard.startAnimation(aniBasement3);
        Animation aniBasement4 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        marderTwoCard.startAnimation(aniBasement4);
        Animation aniBasement5 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        marderThreeCard.startAnimation(aniBasement5);
        Animation aniBasement6 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        wespeCard.startAnimation(aniBasement6);
        Animation aniBasement7 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        hummelCard.startAnimation(aniBasement7);
        Animation aniBasement8 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        brummbarCard.startAnimation(aniBasement8);
        Animation aniBasement9 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        sturmgeschutzCard.startAnimation(aniBasement9);
        Animation aniBasement10 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        sturmmorserTigerCard.startAnimation(aniBasement10);
        Animation aniBasement11 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        wirbelwindCard.startAnimation(aniBasement11);
        Animation aniBasement12 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        flakpanzerCard.startAnimation(aniBasement12);
        Animation aniBasement13 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        karlCard.startAnimation(aniBasement13);
        Animation aniBasement14 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        doraCard.startAnimation(aniBasement14);

        // These image views are looked up by id from the same layout. Each one is then passed,
        // together with R.drawable.user, to a call chain on t_2.
        ImageView panzerjagerImage = findViewById(R.id.panzerjagerImage);
        ImageView geschutzwagenImage = findViewById(R.id.geschutzwagenImage);
        ImageView marderoneImage = findViewById(R.id.marderoneImage);
        ImageView martertwoImage = findViewById(R.id.martertwoImage);
        ImageView marderthreeImage = findViewById(R.id.marderthreeImage);
        ImageView wespeImage = findViewById(R.id.wespeImage);
        ImageView hummelImage = findViewById(R.id.hummelImage);
        ImageView brummbarImage = findViewById(R.id.brummbarImage);
        ImageView sturmgeschutzImage = findViewById(R.id.sturmgeschutzImage);
        ImageView sturmmorsertigerImage = findViewById(R.id.sturmmorsertigerImage);
        ImageView wirbelwindImage = findViewById(R.id.wirbelwindImage);
        ImageView flakpanzerImage = findViewById(R.id.flakpanzerImage);
        ImageView karlImage = findViewById(R.id.karlImage);
        ImageView doraImage = findViewById(R.id.doraImage);

        t_2.p(this).k("https://pp.userapi.com/c850332/v850332467/1296bf/_Lz7fDXXqyo.jpg").b(R.drawable.user).g(R.drawable.user).d(panzerjagerImage);
        t_2.p(this).k("https://pp.userapi.com/c851328/v851328316/110183/S2SwbOJo7Lg.jpg").b(R.drawable.user).g(R.drawable.user).d(geschutzwagenImage);
        t_2.p(this).k("https://pp.userapi.com/c846524/v846524407/1e203e/GyTGG57NCbk.jpg").b(R.drawable.user).g(R.drawable.user).d(marderoneImage);
        t_2.p(this).k("https://pp.userapi.com/c854016/v854016757/2281b/Osjs_pxG9QA.jpg").b(R.drawable.user).g(R.drawable.user).d(martertwoImage);
        t_2.p(this).k("https://pp.userapi.com/c855724/v855724757/2377b/Mqk-sO0bQ0I.jpg").b(R.drawable.user).g(R.drawable.user).d(marderthreeImage);
        t_2.p(this).k("https://pp.userapi.com/c853628/v853628757/2211d/vty4WwDbEBk.jpg").b(R.drawable.user).g(R.drawable.user).d(wespeImage);
        t_2.p(this).k("https://pp.userapi.com/c849336/v849336810/16a4c1/OeZVzhcSfsE.jpg").b(R.drawable.user).g(R.drawable.user).d(hummelImage);
        t_2.p(this).k("https://pp.userapi.com/c850136/v850136592/124d18/R7Epyn3MbcA.jpg").b(R.drawable.user).g(R.drawable.user).d(brummbarImage);
        t_2.p(this).k("https://pp.userapi.com/c846323/v846323467/1e6fd8/mLleb0LTn8g.jpg").b(R.drawable.user).g(R.drawable.user).d(sturmgeschutzImage);
        t_2.p(this).k("https://pp.userapi.com/c850428/v850428757/fe175/6z43ndscSaU.jpg").b(R.drawable.user).g(R.drawable.user).d(sturmmorsertigerImage);
        t_2.p(this).k("https://pp.userapi.com/c850636/v850636847/fd286/2VjavDXbxvA.jpg").b(R.drawable.user).g(R.drawable.user).d(wirbelwindImage);
        t_2.p(this).k("https://pp.userapi.com/c852020/v852020339/f75a0/oy14pVd7Sus.jpg").b(R.drawable.user).g(R.drawable.user).d(flakpanzerImage);
        t_2.p(this).k("https://pp.userapi.com/c846219/v846219407/1e7656/PfA3u5UDYhs.jpg").b(R.drawable.user).g(R.drawable.user).d(karlImage);
        t_2.p(this).k("https://sun9-10.userapi.com/c855424/v855424868/2431ba/x5g-Mt_DTMU.jpg").b(R.drawable.user).g(R.drawable.user).d(doraImage);
    }
}
