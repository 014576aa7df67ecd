/*
 * Shows six nation cards, each animated in at start and given a picture, and opens that nation's
 * activity when tapped, with an interstitial ad attempted after each navigation. onCreate creates
 * the Yandex interstitial loader, starts a Google interstitial load, shows a long toast, wires
 * every card to this activity's onClick and starts the same entry animation on each card. onClick
 * maps the tapped card's view ID to a destination activity, starts it, then calls
 * showInterstitialAd, which shows a held Google interstitial or otherwise a held Yandex one. After
 * either ad is dismissed its field is cleared and a reload is posted to the main thread 30 seconds
 * later.
 */
package syvirex.tank.After;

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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.LoadAdError;

public class After_War extends AppCompatActivity implements View.OnClickListener {
    /**
     * A loaded Google interstitial waiting to be shown, or null; it is cleared on dismissal or on
     * show failure.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitial;
    /**
     * True while a Google load is pending; both load callbacks reset it.
     */
    boolean loadingGoogleInterstitial;

    /**
     * Set by the loader listener in initInterstitialLoader and cleared after dismissal; while it
     * is null, the Yandex fallback shows nothing.
     */
    private InterstitialAd yandexInterstitial = null;
    /**
     * Replaced on every initInterstitialLoader call, so each post-dismissal reload uses a new
     * loader.
     */
    private InterstitialAdLoader yandexInterstitialLoader = null;

    /**
     * Assigned in onCreate with this activity as their click listener; onClick tells them apart by
     * view ID, not by these fields.
     */
    CardView cardUssr, cardUsa, cardEngland, cardFrance, cardChina, cardIndia;

    /**
     * Starts a Google interstitial load only while none is held. Success stores the ad; failure
     * leaves the field null, so the next show falls back to Yandex.
     */
    private void loadGoogleInterstitial() {
        if (googleInterstitial == null) {
            loadingGoogleInterstitial = true;

            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, "ca-app-pub-0000000000000000/1111111111",
                    new AdManagerAdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // No retry follows a failed load; the next Google request only comes
                            // from the post-dismissal reload.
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
     * Receives the Google SDK initialization status and takes no action with it.
     */
    private static void onGoogleAdsInitialized(InitializationStatus listener) {

    }

    /**
     * Issues a request through the loader created by initInterstitialLoader; with a null loader,
     * no request is made.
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
     * Called after startActivity in each onClick case. It shows the Google ad if one is held and
     * otherwise tries Yandex; with neither loaded, navigation proceeds with no ad.
     */
    private void showInterstitialAd() {
        if (googleInterstitial != null) {
            googleInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                private void reloadGoogleInterstitial() {
                    loadGoogleInterstitial();
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // The field is nulled right away, long before the 30 000 ms delayed reload
                    // runs, so loadGoogleInterstitial passes its null check then. For example,
                    // after a dismissal at 0 s, no Google ad can be shown before about 30 s, and
                    // taps in that gap fall back to Yandex.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> reloadGoogleInterstitial(), 30000);
                    googleInterstitial = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adShowError) {
                    // A failed show drops the ad, and no reload is scheduled on this path.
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

    private void showYandexInterstitial() {
        if (yandexInterstitial != null) {

            yandexInterstitial.setAdEventListener(new InterstitialAdEventListener() {
                private void reloadYandexInterstitial() {
                    initInterstitialLoader();
                }

                @Override
                public void onAdDismissed() {
                    // The reload rebuilds the loader through initInterstitialLoader rather than
                    // reusing the current one.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> reloadYandexInterstitial(), 30000);
                    // Detaching the listener and clearing the field keeps the dismissed ad from
                    // being shown again.
                    if (yandexInterstitial != null) {
                        yandexInterstitial.setAdEventListener(null);
                        yandexInterstitial = null;
                    }
                }

                // A show failure leaves yandexInterstitial set, so the next call retries the same
                // ad.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_war);

        // The initialization result is ignored, and the interstitial loads below are issued
        // without waiting for it.
        com.google.android.gms.ads.MobileAds.initialize(this, After_War::onGoogleAdsInitialized);

        initInterstitialLoader();

        loadGoogleInterstitial();

        // Shows the choose_tree string as a long toast each time this activity is created.
        String text = getString(R.string.choose_tree);
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        toast.show();

        // Each card uses this activity as its OnClickListener, which routes taps to onClick.
        cardUssr = findViewById(R.id.cardUssr);
        cardUssr.setOnClickListener(this);
        cardUsa = findViewById(R.id.cardUsa);
        cardUsa.setOnClickListener(this);
        cardEngland = findViewById(R.id.cardEngland);
        cardEngland.setOnClickListener(this);
        cardFrance = findViewById(R.id.cardFrance);
        cardFrance.setOnClickListener(this);
        cardChina = findViewById(R.id.cardChina);
        cardChina.setOnClickListener(this);
        cardIndia = findViewById(R.id.cardIndia);
        cardIndia.setOnClickListener(this);

        // A separate Animation instance is loaded from R.anim.l_end_start for each card, and all
        // six start together.
        Animation anim_Card_Ussr = AnimationUtils.loadAnimation(this, R.anim.l_end_start);
        cardUssr.startAnimation(anim_Card_Ussr);

        Animation anim_Card_Usa = AnimationUtils.loadAnimation(this, R.anim.l_end_start);
        cardUsa.startAnimation(anim_Card_Usa);

        Animation anim_Card_England = AnimationUtils.loadAnimation(this, R.anim.l_end_start);
        cardEngland.startAnimation(anim_Card_England);

        Animation anim_Card_France = AnimationUtils.loadAnimation(this, R.anim.l_end_start);
        cardFrance.startAnimation(anim_Card_France);

        Animation anim_Card_China = AnimationUtils.loadAnimation(this, R.anim.l_end_start);
        cardChina.startAnimation(anim_Card_China);

        Animation anim_Card_India = AnimationUtils.loadAnimation(this, R.anim.l_end_start);
        cardIndia.startAnimation(anim_Card_India);


        // The six image views are passed to the t_2 chains below, each with its own URL and the
        // same drawable given twice.
        ImageView imageView_Ussr = findViewById(R.id.imageView_Ussr);
        ImageView imageView_Usa = findViewById(R.id.imageView_Usa);
        ImageView imageView_England = findViewById(R.id.imageView_England);
        ImageView imageView_France = findViewById(R.id.imageView_France);
        ImageView imageView_China = findViewById(R.id.imageView_China);
        ImageView imageView_India = findViewById(R.id.imageView_India);

        t_2.p(this)
                .k("https://pp.userapi.com/c855128/v855128783/45308/19y_iFynC_I.jpg")
                .b(R.drawable.sermon)
                .g(R.drawable.sermon)
                .d(imageView_Ussr);

        t_2.p(this)
                .k("https://pp.userapi.com/c855128/v855128783/45311/19D1o1oh-fQ.jpg")
                .b(R.drawable.sermon)
                .g(R.drawable.sermon)
                .d(imageView_Usa);

        t_2.p(this)
                .k("https://pp.userapi.com/c855128/v855128783/4531a/7a0FWKxnt4k.jpg")
                .b(R.drawable.sermon)
                .g(R.drawable.sermon)
                .d(imageView_England);

        t_2.p(this)
                .k("https://pp.userapi.com/c855128/v855128783/45323/9Jry_RdyDqM.jpg")
                .b(R.drawable.sermon)
                .g(R.drawable.sermon)
                .d(imageView_France);

        t_2.p(this)
                .k("https://pp.userapi.com/c855128/v855128783/4532c/10S55RlaWoQ.jpg")
                .b(R.drawable.sermon)
                .g(R.drawable.sermon)
                .d(imageView_China);

        t_2.p(this)
                .k("https://pp.userapi.com/c855128/v855128783/45335/KWOfns8iBFQ.jpg")
                .b(R.drawable.sermon)
                .g(R.drawable.sermon)
                .d(imageView_India);
    }

    /**
     * The suppression covers using R.id values as case labels in the switch below.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Each case starts its nation's activity and then calls showInterstitialAd; a view ID not
        // listed here does nothing.
        switch (v.getId()) {
            case R.id.cardUssr:
                Intent intentUssr = new Intent(After_War.this, After_USSR.class);
                startActivity(intentUssr);
                showInterstitialAd();
                break;
            case R.id.cardUsa:
                Intent intentUsa = new Intent(After_War.this, After_USA.class);
                startActivity(intentUsa);
                showInterstitialAd();
                break;
            case R.id.cardEngland:
                Intent intentEngland = new Intent(After_War.this, After_England.class);
                startActivity(intentEngland);
                showInterstitialAd();
                break;
            case R.id.cardFrance:
                Intent intentFrance = new Intent(After_War.this, After_France.class);
                startActivity(intentFrance);
                showInterstitialAd();
                break;
            case R.id.cardChina:
                Intent intentChina = new Intent(After_War.this, After_China.class);
                startActivity(intentChina);
                showInterstitialAd();
                break;
            case R.id.cardIndia:
                Intent intentIndia = new Intent(After_War.this, After_India.class);
                startActivity(intentIndia);
                showInterstitialAd();
                break;
        }
    }

    /**
     * Builds a new loader whose listener stores each loaded ad in yandexInterstitial, then
     * requests one at once. It is called from onCreate and 30 s after each Yandex dismissal.
     */
    public void initInterstitialLoader() {
        yandexInterstitialLoader = new InterstitialAdLoader(this);

        yandexInterstitialLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(final InterstitialAd interstitialAd) {
                yandexInterstitial = interstitialAd;
            }

            // A failed load leaves the field unchanged and schedules no retry.
            @Override
            public void onAdFailedToLoad(final AdRequestError error) {
            }
        });

        requestYandexInterstitial();
    }
}
