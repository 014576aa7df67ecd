/*
 * Lists eight self-propelled gun cards, opening each one's detail activity on click and then
 * showing a full-screen ad. A loaded RewardedAd2 is preferred; when none is held, the Yandex
 * interstitial is shown if one has loaded, otherwise no ad appears. After either ad is dismissed,
 * its field is cleared and a new load is queued on the main thread 30 seconds later. onCreate
 * starts the Google Mobile Ads SDK and begins both preloads. It also shows a hint toast, wires and
 * animates the cards, and fills eight card images through Picasso.
 */
package syvirex.tank.USSR;

import ads.AdShowError;
import ads.RewardedAdEventListener2;
import ads.RewardedAdLoadError;
import adrequest.AdRequestConfiguration2;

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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.MobileAds;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import com.google.android.gms.ads.initialization.InitializationStatus;

import rewarded.RewardedAd2;
import rewarded.RewardedAdLoadListener2;

import com.squareup.picasso.Picasso;

import syvirex.tank.R;
import syvirex.tank.USSR.SPI.UssrISU122;
import syvirex.tank.USSR.SPI.UssrISU152;
import syvirex.tank.USSR.SPI.UssrSU100;
import syvirex.tank.USSR.SPI.UssrSU122;
import syvirex.tank.USSR.SPI.UssrSU152;
import syvirex.tank.USSR.SPI.UssrSU76I;
import syvirex.tank.USSR.SPI.UssrSU76M;
import syvirex.tank.USSR.SPI.UssrSU85;

public class SAU_USSR  extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
    CardView cardSu76m;
    CardView cardSu76i;
    CardView cardSu85;
    CardView cardSu100;
    CardView cardSu122;
    CardView cardIsu122;
    CardView cardSu152;
    CardView cardIsu152;

    /**
     * Holds the most recently loaded interstitial, set by the loader's onAdLoaded and cleared on
     * dismissal. It is used only when no rewarded ad is available.
     */
    private com.yandex.mobile.ads.interstitial.InterstitialAd interstitialAd = null;
    /**
     * Replaced by each initInterstitialAd call. loadInterstitialAd does nothing while this is
     * null, so initInterstitialAd must run first.
     */
    private com.yandex.mobile.ads.interstitial.InterstitialAdLoader interstitialAdLoader = null;

    /**
     * True from the start of a rewarded request until either load callback fires.
     */
    boolean loadingRewardedAd;
    /**
     * A non-null value means a loaded rewarded ad that has not yet been shown. loadRewardedAd
     * issues a request only while this is null.
     */
    private RewardedAd2 rewardedAd;

    /**
     * Starts a rewarded request only when no ad is held, so calling it while an ad is loaded does
     * nothing.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            loadingRewardedAd = true;

            AdRequestConfiguration2 adRequestConfiguration = new AdRequestConfiguration2.AdRequestBuilder().build();
            RewardedAd2.load(SAU_USSR.this, "ca-app-pub-0000000000000000/0000000001", adRequestConfiguration, new RewardedAdLoadListener2() {
                // The callback parameter has the same name as the field, so the field is assigned
                // through SAU_USSR.this.
                @Override
                public void onRewardedAdLoaded(RewardedAd2 rewardedAd) {
                    // The rewarded ad has loaded successfully.
                    SAU_USSR.this.rewardedAd = rewardedAd;
                    loadingRewardedAd = false;
                }

                @Override
                public void onRewardedAdFailedToLoad(RewardedAdLoadError error) {
                    // Ad failed to load with an error.
                    rewardedAd = null;
                    // Clearing the flag on failure as well as success means it never stays set
                    // after a finished request.
                    loadingRewardedAd = false;
                }

            });
        }
    }

    private static void onMobileAdsInitialized(InitializationStatus initializationListener) {
    }
    private void loadInterstitialAd() {
        if (interstitialAdLoader != null) {
            // A fresh request configuration is built for each load. Results arrive in the listener
            // installed by initInterstitialAd.
            final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder("R-M-0000000-2").build();
            interstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    /**
     * Called after each card opens a detail screen. The rewarded branch consumes rewardedAd, and
     * the fallback consumes interstitialAd.
     */
    private void showRewardedOrInterstitialAd() {
        if (rewardedAd != null) {
            RewardedAdEventListener2 rewardedAdEventlistener = new RewardedAdEventListener2() {
                @Override
                public void onRewardedAdShown() {
                }

                @Override
                public void onRewardedAdDismissed() {
                    // The reload is queued before the field is cleared, but it runs 30 seconds
                    // later on the main thread. By then rewardedAd is null, so the guard in
                    // loadRewardedAd lets the request through.
                    new Handler(Looper.getMainLooper()).postDelayed(this::reloadRewardedAd, 30000);
                    rewardedAd = null;
                }

                @Override
                public void onRewardedAdFailedToShow(AdShowError adShowError) {
                    // Only the field is cleared here; unlike dismissal, no delayed reload is
                    // queued.
                    rewardedAd = null;
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onRewarded() {
                }

                private void reloadRewardedAd() {
                    loadRewardedAd();
                }
            };
            // The listener is set before show so that dismissal and failure events reach it.
            rewardedAd.setEventListener(rewardedAdEventlistener);
            rewardedAd.show(this);
        } else {
            showInterstitialAd();
        }
    }
    /**
     * Shows the interstitial only if one has loaded; with both fields null, a click opens the
     * detail screen with no ad.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            com.yandex.mobile.ads.interstitial.InterstitialAdEventListener interstitialAdEventListener = new com.yandex.mobile.ads.interstitial.InterstitialAdEventListener() {
                @Override
                public void onAdShown() {
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                }

                @Override
                public void onAdDismissed() {
                    // After 30 seconds, initInterstitialAd builds a new loader and requests again,
                    // while the dismissed ad is detached and dropped immediately.
                    new Handler(Looper.getMainLooper()).postDelayed(this::reloadInterstitialAd, 30000);
                    if (interstitialAd != null) {
                        // Removing the listener before dropping the reference keeps the shown ad
                        // from calling back into this activity.
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdImpression(ImpressionData impressionData) {
                }

                private void reloadInterstitialAd() {
                    initInterstitialAd();
                }
            };
            interstitialAd.setAdEventListener(interstitialAdEventListener);
            interstitialAd.show(this);
        }
    }
    /**
     * Creates a new loader, installs the load listener and requests immediately. It is called from
     * onCreate and from each interstitial dismissal.
     */
    public void initInterstitialAd() {
        interstitialAdLoader = new com.yandex.mobile.ads.interstitial.InterstitialAdLoader(this);
        interstitialAdLoader.setAdLoadListener(new com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull final com.yandex.mobile.ads.interstitial.InterstitialAd ad) {
                // Only a successful load fills the field; a failed load leaves it as it was.
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError error) {
            }
        });
        loadInterstitialAd();
    }


    /**
     * Switching on R.id values triggers the NonConstantResourceId lint check, which is suppressed
     * here.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        Intent intent;



                // Maps each of the eight card ids to its detail activity.
                switch (view.getId()) {
                    case R.id.cardSu76m:
                    intent = new Intent(this, UssrSU76M.class);
                    break;

                    case R.id.cardSu76i:
                    intent = new Intent(this, UssrSU76I.class);
                    break;

                    case R.id.cardSu85:
                    intent = new Intent(this, UssrSU85.class);
                    break;

                    case R.id.cardSu100:
                    intent = new Intent(this, UssrSU100.class);
                    break;

                    case R.id.cardSu122:
                    intent = new Intent(this, UssrSU122.class);
                    break;

                    case R.id.cardIsu122:
                    intent = new Intent(this, UssrISU122.class);
                    break;

                    case R.id.cardSu152:
                    intent = new Intent(this, UssrSU152.class);
                    break;

                    case R.id.cardIsu152:
                    intent = new Intent(this, UssrISU152.class);
                    break;

                    default:
                        // An id outside the eight cards returns here, so no activity starts and no
                        // ad is shown.
                        return;
                }
        startActivity(intent);

        // The detail activity is started before the ad is requested to show, so a click opens the
        // card even when no ad is ready.
        showRewardedOrInterstitialAd();
            }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ussr_sau);

        // The SDK is initialized before either preload below starts.
        MobileAds.initialize(this, SAU_USSR::onMobileAdsInitialized);

        // Both preloads begin at startup so that an ad may be ready by the first card click.
        initInterstitialAd();
        loadRewardedAd();

        //Повідомлення про показ реклами
        Toast.makeText(this, getString(R.string.hint), Toast.LENGTH_LONG).show();

        cardSu76m = findViewById(R.id.cardSu76m);
        // Each card routes its clicks to this activity's onClick, which tells the cards apart by
        // view id.
        cardSu76m.setOnClickListener(this);
        cardSu76i = findViewById(R.id.cardSu76i);
        cardSu76i.setOnClickListener(this);
        cardSu85 = findViewById(R.id.cardSu85);
        cardSu85.setOnClickListener(this);
        cardSu100 = findViewById(R.id.cardSu100);
        cardSu100.setOnClickListener(this);
        cardSu122 = findViewById(R.id.cardSu122);
        cardSu122.setOnClickListener(this);
        cardIsu122 = findViewById(R.id.cardIsu122);
        cardIsu122.setOnClickListener(this);
        cardSu152 = findViewById(R.id.cardSu152);
        cardSu152.setOnClickListener(this);
        cardIsu152 = findViewById(R.id.cardIsu152);
        cardIsu152.setOnClickListener(this);

        // A new Animation is loaded for each card so that no two views share one instance.
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        cardSu76m.startAnimation(startAnimation);
        startAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        cardSu76i.startAnimation(startAnimation);
        startAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        cardSu85.startAnimation(startAnimation);
        startAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        cardSu100.startAnimation(startAnimation);
        startAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        cardSu122.startAnimation(startAnimation);
        startAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        cardIsu122.startAnimation(startAnimation);
        startAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        cardSu152.startAnimation(startAnimation);
        startAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        cardIsu152.startAnimation(startAnimation);

        ImageView imageView27 = findViewById(R.id.imageView27);
        ImageView imageView28 = findViewById(R.id.imageView28);
        ImageView imageView29 = findViewById(R.id.imageView29);
        ImageView imageView30 = findViewById(R.id.imageView30);
        ImageView imageView31 = findViewById(R.id.imageView31);
        ImageView imageView32 = findViewById(R.id.imageView32);
        ImageView imageView33 = findViewById(R.id.imageView33);
        ImageView imageView34 = findViewById(R.id.imageView34);

        // grafinfa is shown while each image downloads and stays in place if the download fails.
        Picasso.with(this).load("https://pp.userapi.com/c850020/v850020754/16481c/MhK6cJVCChU.jpg").placeholder(R.drawable.grafinfa).error(R.drawable.grafinfa).into(imageView27);
        Picasso.with(this).load("https://pp.userapi.com/c844216/v844216402/1e6483/VhRHQ25ycxA.jpg").placeholder(R.drawable.grafinfa).error(R.drawable.grafinfa).into(imageView28);
        Picasso.with(this).load("https://pp.userapi.com/c855532/v855532039/1fdab/VoQ3pGn0mXg.jpg").placeholder(R.drawable.grafinfa).error(R.drawable.grafinfa).into(imageView29);
        Picasso.with(this).load("https://pp.userapi.com/c852032/v852032039/ea3a4/IffhlLDYLVA.jpg").placeholder(R.drawable.grafinfa).error(R.drawable.grafinfa).into(imageView30);
        Picasso.with(this).load("https://pp.userapi.com/c847019/v847019970/1e6da6/Mzlefnd8uEo.jpg").placeholder(R.drawable.grafinfa).error(R.drawable.grafinfa).into(imageView31);
        Picasso.with(this).load("https://pp.userapi.com/c846320/v846320898/1dfcc7/O6MsqN7WiBk.jpg").placeholder(R.drawable.grafinfa).error(R.drawable.grafinfa).into(imageView32);
        Picasso.with(this).load("https://pp.userapi.com/c849320/v849320402/17528f/ot0tt3xcuYA.jpg").placeholder(R.drawable.grafinfa).error(R.drawable.grafinfa).into(imageView33);
        Picasso.with(this).load("https://pp.userapi.com/c844520/v844520970/1e5093/tXtAIHDpt2g.jpg").placeholder(R.drawable.grafinfa).error(R.drawable.grafinfa).into(imageView34);
    }
}
