/*
 * Shows a screen of fourteen cards, ten tanks and four armored vehicles, each of which opens its
 * own detail activity when tapped; after each such tap it tries to show a full-screen ad. Two ad
 * networks are used: a Google interstitial kept in rewardedAd is tried first, and a Yandex
 * interstitial kept in interstitialAd is the fallback. onCreate starts loading both. The load
 * callbacks, the show methods and onClick share these two fields as single-slot caches, and each
 * show path empties its slot on dismissal and schedules a fresh load 30 seconds later on the main
 * thread. onCreate also animates every card and fills fourteen image views through t_2 call
 * chains.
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

import androidx.annotation.NonNull;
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
import syvirex.tank.Germany.Armor.Hanomag;
import syvirex.tank.Germany.Armor.Panzer222;
import syvirex.tank.Germany.Armor.Panzer231;
import syvirex.tank.Germany.Armor.Panzer250;
import syvirex.tank.Germany.Tank.Tank1;
import syvirex.tank.Germany.Tank.Tank10;
import syvirex.tank.Germany.Tank.Tank2;
import syvirex.tank.Germany.Tank.Tank3;
import syvirex.tank.Germany.Tank.Tank4;
import syvirex.tank.Germany.Tank.Tank5;
import syvirex.tank.Germany.Tank.Tank6;
import syvirex.tank.Germany.Tank.Tank7;
import syvirex.tank.Germany.Tank.Tank8;
import syvirex.tank.Germany.Tank.Tank9;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.LoadAdError;

public class Tank_Germany extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in onCreate to the card views with ids armor1 to armor4 and card1 to card10, each with
     * this activity as its click listener.
     */
    CardView hanomagCard, panzer222Card, panzer231Card, panzer250Card, tank1Card, tank2Card, tank3Card, tank4Card, tank5Card, tank6Card, tank7Card, tank8Card, tank9Card, tank10Card;
    /**
     * The Google interstitial that is ready to show, or null while none is loaded; loadRewardedAd
     * only requests a new one when this is null.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd rewardedAd;
    /**
     * True from the start of a Google load request until its load callback fires, whether it
     * succeeds or fails.
     */
    boolean rewardedLoading;
    /**
     * The Yandex interstitial that is ready to show; it is set by the loader's listener and reset
     * to null after it is dismissed.
     */
    private InterstitialAd interstitialAd = null;
    /**
     * Created by initInterstitialLoader; loadInterstitialAd does nothing while this is still null.
     */
    private InterstitialAdLoader interstitialLoader = null;

    /**
     * Requests a Google interstitial only when none is cached, so a second call while one is ready
     * does not replace it.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            rewardedLoading = true;
            com.google.android.gms.ads.interstitial.InterstitialAd.load(Tank_Germany.this, "ca-app-pub-0000000000000000/0000000000",
                    new AdManagerAdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // A failed load leaves the slot empty, so the next showRewardedAd call
                            // falls through to the Yandex ad.
                            rewardedAd = null;
                            rewardedLoading = false;
                        }

                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                            // Forwards to the helper below, which stores the ad in the activity's
                            // field.
                            onRewardedAdLoaded(ad);
                        }

                        public void onRewardedAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd rewardedAd) {
                            // The parameter shadows the field, so the outer instance is named
                            // explicitly to store the loaded ad on the activity.
                            Tank_Germany.this.rewardedAd = rewardedAd;
                            rewardedLoading = false;
                        }
                    });
        }
    }

    /**
     * Passed to MobileAds.initialize as the completion listener; it ignores the initialization
     * status.
     */
    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * Builds a request for the fixed ad unit id and hands it to the current loader; the result
     * arrives in the listener set in initInterstitialLoader.
     */
    private void loadInterstitialAd() {
        if (interstitialLoader != null) {
            AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder("R-M-0000000-0").build();
            interstitialLoader.loadAd(adRequestConfiguration);
        }
    }

    /**
     * Shows the cached Google ad if one exists; otherwise it delegates to the Yandex ad, so a tap
     * gets at most one full-screen ad.
     */
    private void showRewardedAd() {
        if (rewardedAd != null) {
            // The callback is attached before show() so that dismissal and show failure are both
            // reported to it.
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    // The slot is emptied so the next attempt falls back to the Yandex ad. Unlike
                    // dismissal, no reload is scheduled on this path.
                    rewardedAd = null;
                }
                @Override
                public void onAdImpression() {
                }
                @Override
                public void onAdShowedFullScreenContent() {
                }
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Load the next ad 30 seconds after this one was dismissed
                    final Handler handler = new Handler(Looper.getMainLooper());
                    // The delayed reload runs on the main looper. It finds rewardedAd already
                    // null, because the field is cleared right after this post and the delay is
                    // 30000 ms, so loadRewardedAd will issue a new request.
                    handler.postDelayed(this::retryRewardedLoad, 30000L);
                    rewardedAd = null;
                }
                @Override
                public void onAdClicked() {
                }
                // Sits inside the anonymous callback so it can be used as a method reference in
                // postDelayed; it calls the activity's loadRewardedAd.
                private void retryRewardedLoad() {
                    loadRewardedAd();
                }
            });
            rewardedAd.show(Tank_Germany.this);
        } else {
            // No ad of the first network is ready, fall back to the interstitial
            showInterstitialAd();
        }
    }

    /**
     * Only acts when a Yandex ad has already loaded; if neither network has an ad ready, the tap
     * shows nothing.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {
                }
                @Override
                public void onAdFailedToShow(AdError error) {
                }
                @Override
                public void onAdDismissed() {
                    // After 30000 ms on the main thread a whole new loader is built and a new
                    // request is sent, which refills interstitialAd once it loads.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(this::retryInterstitialLoad, 30000L);
                    // The listener is detached before the reference is dropped, so the dismissed
                    // ad no longer calls back into this activity.
                    if (interstitialAd != null) {
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                }
                @Override
                public void onAdClicked() {
                }
                @Override
                public void onAdImpression(ImpressionData data) {
                }
                // Rebuilds the loader instead of reusing the old one; initInterstitialLoader also
                // starts the load.
                private void retryInterstitialLoad() {
                    initInterstitialLoader();
                }
            });

            interstitialAd.show(Tank_Germany.this);
        }
    }

    /**
     * Each call replaces interstitialLoader with a new instance bound to this activity and
     * registers the listener before calling loadInterstitialAd. That order means the listener is
     * in place before any result can arrive. It is called from onCreate and again 30 seconds after
     * each Yandex ad is dismissed.
     */
    public void initInterstitialLoader() {
        interstitialLoader = new InterstitialAdLoader(this);
        interstitialLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull final InterstitialAd ad) {
                // The loaded ad only waits in the field; it is shown on the next card tap, when
                // showRewardedAd falls back to it.
                Tank_Germany.this.interstitialAd = ad;
            }
            // Load failures are ignored, so interstitialAd stays null until a later reload
            // succeeds.
            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError error) {
            }
        });

        loadInterstitialAd();
    }

    /**
     * The lint check is suppressed because the switch uses R.id values as case labels.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent i = null;

        // The card ids map to Tank1 to Tank10, and the armor ids map to the four armored vehicle
        // activities in the same order as the cards bound in onCreate.
        switch (v.getId()){
            case R.id.card1:
                i = new Intent(this, Tank1.class);
                break;
            case R.id.card2:
                i = new Intent(this, Tank2.class);
                break;
            case R.id.card3:
                i = new Intent(this, Tank3.class);
                break;
            case R.id.card4:
                i = new Intent(this, Tank4.class);
                break;
            case R.id.card5:
                i = new Intent(this, Tank5.class);
                break;
            case R.id.card6:
                i = new Intent(this, Tank6.class);
                break;
            case R.id.card7:
                i = new Intent(this, Tank7.class);
                break;
            case R.id.card8:
                i = new Intent(this, Tank8.class);
                break;
            case R.id.card9:
                i = new Intent(this, Tank9.class);
                break;
            case R.id.card10:
                i = new Intent(this, Tank10.class);
                break;
            case R.id.armor1:
                i = new Intent(this, Hanomag.class);
                break;
            case R.id.armor2:
                i = new Intent(this, Panzer222.class);
                break;
            case R.id.armor3:
                i = new Intent(this, Panzer231.class);
                break;
            case R.id.armor4:
                i = new Intent(this, Panzer250.class);
                break;
            // Any other view id returns before the intent is started or an ad is shown, so i is
            // never null at startActivity.
            default:
                return;
        }

        // The detail activity is started first, and then the ad is shown from this activity.
        startActivity(i);
        showRewardedAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look up the card and
        // image ids in it.
        setContentView(R.layout.activity_tank_germany);

        // Ad initialization, the Yandex loader and the Google load request all start here, so an
        // ad may already be cached by the first tap.
        MobileAds.initialize(this, Tank_Germany::onMobileAdsInitialized);
        initInterstitialLoader();
        loadRewardedAd();

        Toast.makeText(this, getString(R.string.click_to_learn_more), Toast.LENGTH_LONG).show();

        // Every card registers this activity as its listener, which sends all taps to onClick,
        // where the view id decides the target.
        hanomagCard = findViewById(R.id.armor1);
        hanomagCard.setOnClickListener(this);

        panzer222Card = findViewById(R.id.armor2);
        panzer222Card.setOnClickListener(this);

        panzer231Card = findViewById(R.id.armor3);
        panzer231Card.setOnClickListener(this);

        panzer250Card = findViewById(R.id.armor4);
        panzer250Card.setOnClickListener(this);

        tank1Card = findViewById(R.id.card1);
        tank1Card.setOnClickListener(this);

        tank2Card = findViewById(R.id.card2);
        tank2Card.setOnClickListener(this);

        tank3Card = findViewById(R.id.card3);
        tank3Card.setOnClickListener(this);

        tank4Card = findViewById(R.id.card4);
        tank4Card.setOnClickListener(this);

        tank5Card = findViewById(R.id.card5);
        tank5Card.setOnClickListener(this);

        tank6Card = findViewById(R.id.card6);
        tank6Card.setOnClickListener(this);

        tank7Card = findViewById(R.id.card7);
        tank7Card.setOnClickListener(this);

        tank8Card = findViewById(R.id.card8);
        tank8Card.setOnClickListener(this);

        tank9Card = findViewById(R.id.card9);
        tank9Card.setOnClickListener(this);

        tank10Card = findViewById(R.id.card10);
        tank10Card.setOnClickListener(this);

        // Each card gets its own instance of the same animation resource. An Animation object
        // keeps its own start time and progress, so separate instances let each card run
        // independently.
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.animation);
        hanomagCard.startAnimation(animation1);

        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.animation);
        tank1Card.startAnimation(animation2);

        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.animation);
        tank2Card.startAnimation(animation3);

        Animation animation4 = AnimationUtils.loadAnimation(this, R.anim.animation);
        tank3Card.startAnimation(animation4);

        Animation animation5 = AnimationUtils.loadAnimation(this, R.anim.animation);
        tank4Card.startAnimation(animation5);

        Animation animation6 = AnimationUtils.loadAnimation(this, R.anim.animation);
        tank5Card.startAnimation(animation6);

        Animation animation7 = AnimationUtils.loadAnimation(this, R.anim.animation);
        tank6Card.startAnimation(animation7);

        Animation animation8 = AnimationUtils.loadAnimation(this, R.anim.animation);
        tank7Card.startAnimation(animation8);

        Animation animation9 = AnimationUtils.loadAnimation(this, R.anim.animation);
        tank8Card.startAnimation(animation9);

        Animation animation10 = AnimationUtils.loadAnimation(this, R.anim.animation);
        tank9Card.startAnimation(animation10);

        Animation animation11 = AnimationUtils.loadAnimation(this, R.anim.animation);
        tank10Card.startAnimation(animation11);

        Animation animation12 = AnimationUtils.loadAnimation(this, R.anim.animation);
        panzer222Card.startAnimation(animation12);

        Animation animation13 = AnimationUtils.loadAnimation(this, R.anim.animation);
        panzer231Card.startAnimation(animation13);

        Animation animation14 = AnimationUtils.loadAnimation(this, R.anim.animation);
        panzer250Card.startAnimation(animation14);

        // The three armor images use ids hanomag1 and panzer222 to panzer250. The ten tank images
        // use panzer1 to panzer6 and then germany1 to germany4, which is the order imageView2 to
        // imageView11 follow.
        ImageView imageView1 = findViewById(R.id.hanomag1);
        ImageView imageView12 = findViewById(R.id.panzer222);
        ImageView imageView13 = findViewById(R.id.panzer231);
        ImageView imageView14 = findViewById(R.id.panzer250);
        ImageView imageView2 = findViewById(R.id.panzer1);
        ImageView imageView3 = findViewById(R.id.panzer2);
        ImageView imageView4 = findViewById(R.id.panzer3);
        ImageView imageView5 = findViewById(R.id.panzer4);
        ImageView imageView6 = findViewById(R.id.panzer5);
        ImageView imageView7 = findViewById(R.id.panzer6);
        ImageView imageView8 = findViewById(R.id.germany1);
        ImageView imageView9 = findViewById(R.id.germany2);
        ImageView imageView10 = findViewById(R.id.germany3);
        ImageView imageView11 = findViewById(R.id.germany4);

        // Each chain pairs one image view with one URL and one drawable resource, and the same
        // resource is passed to both b and g. The armor views use tanks, while the tank views use
        // tank_panzer2, tank_panzer3 or tank_panzer4 in groups of three, three and four.
        t_2.p(Tank_Germany.this).k("https://sun9-43.userapi.com/c857424/v857424294/2124f6/tbfyjuScvGI.jpg").b(R.drawable.tanks).g(R.drawable.tanks).d(imageView1);
        t_2.p(Tank_Germany.this).k("https://sun9-57.userapi.com/impg/bKRBdV7NzusNwm7nZnEM4s0YDdyNhI2P1fHpoQ/gMBo0mkwP-c.jpg?size=1000x750&quality=95&sign=d11b86366a869ad1b7ed68fe0caefa33&type=album").b(R.drawable.tanks).g(R.drawable.tanks).d(imageView12);
        t_2.p(Tank_Germany.this).k("https://sun9-65.userapi.com/impg/rJjSbyEEf18OEP0cPKZqy8BfsE-1Kzf9EzskCQ/tlF1wDsGSwo.jpg?size=1000x750&quality=95&sign=2442f83340cf42173662a2d6207b2a36&type=album").b(R.drawable.tanks).g(R.drawable.tanks).d(imageView13);
        t_2.p(Tank_Germany.this).k("https://sun9-56.userapi.com/impg/zehlQP8SB2QFTODKuDNTiMSxDKtg1rxwc9OJZA/0u6bYzerkwA.jpg?size=1000x750&quality=95&sign=eb17d928da5da18891fd2bb2a348990c&type=album").b(R.drawable.tanks).g(R.drawable.tanks).d(imageView14);
        t_2.p(Tank_Germany.this).k("https://pp.userapi.com/c850628/v850628554/1007ba/Y4F5Noy6ia8.jpg").b(R.drawable.tank_panzer2).g(R.drawable.tank_panzer2).d(imageView2);
        t_2.p(Tank_Germany.this).k("https://pp.userapi.com/c849524/v849524011/15c46c/10_koCn5ApA.jpg").b(R.drawable.tank_panzer2).g(R.drawable.tank_panzer2).d(imageView3);
        t_2.p(Tank_Germany.this).k("https://pp.userapi.com/c852132/v852132305/fc1b2/WFc9seksEXo.jpg").b(R.drawable.tank_panzer2).g(R.drawable.tank_panzer2).d(imageView4);
        t_2.p(Tank_Germany.this).k("https://pp.userapi.com/c855336/v855336476/235e5/FW5wSFlBURU.jpg").b(R.drawable.tank_panzer3).g(R.drawable.tank_panzer3).d(imageView5);
        t_2.p(Tank_Germany.this).k("https://pp.userapi.com/c846219/v846219163/1e243b/k1fnu6vqqD4.jpg").b(R.drawable.tank_panzer3).g(R.drawable.tank_panzer3).d(imageView6);
        t_2.p(Tank_Germany.this).k("https://pp.userapi.com/c854524/v854524737/25ffe/ZPXCBqyv3S0.jpg").b(R.drawable.tank_panzer3).g(R.drawable.tank_panzer3).d(imageView7);
        t_2.p(Tank_Germany.this).k("https://pp.userapi.com/c851124/v851124737/fe151/CThNspODiYQ.jpg").b(R.drawable.tank_panzer4).g(R.drawable.tank_panzer4).d(imageView8);
        t_2.p(Tank_Germany.this).k("https://pp.userapi.com/c851336/v851336913/fe9d1/zuh3BBC3LFk.jpg").b(R.drawable.tank_panzer4).g(R.drawable.tank_panzer4).d(imageView9);
        t_2.p(Tank_Germany.this).k("https://pp.userapi.com/c856016/v856016913/25e2b/GBoLdvFOWcI.jpg").b(R.drawable.tank_panzer4).g(R.drawable.tank_panzer4).d(imageView10);
        t_2.p(Tank_Germany.this).k("https://sun9-38.userapi.com/c858024/v858024916/1f3649/tl9lmtMp8eU.jpg").b(R.drawable.tank_panzer4).g(R.drawable.tank_panzer4).d(imageView11);
    }
}
