/*
 * Shows a screen of fifteen clickable cards, each with its own network image and a shared
 * animation resource, and opens a matching detail activity when a card is tapped. onCreate wires
 * every card to this activity's onClick, starts ad SDK initialization, and begins loading one
 * rewarded ad and one interstitial ad, whose load callbacks store them in the rewardedAd and
 * interstitialAd fields. Each recognized click starts the detail activity and then calls
 * showRewardedAd, which uses the rewarded ad when one is held and otherwise tries the
 * interstitial. Dismissing either ad clears its field and schedules a fresh load 30 seconds later
 * on the main thread.
 */
package syvirex.tank.USSR;

import adcore.AdShowError;
import adcore.RewardedAdEventListener2;
import adcore.RewardedAdLoadError;

import fullscreenad.RewardedAd2;
import fullscreenad.RewardedAdLoadListener2;

import adrequest.AdRequestConfiguration2;

import com.google.android.gms.ads.initialization.InitializationStatus;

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

import com.squareup.picasso.Picasso;

import syvirex.tank.USSR.Armor.BA10;
import syvirex.tank.USSR.Armor.BA64;
import syvirex.tank.USSR.Light.UssrA20;
import syvirex.tank.USSR.Light.UssrBT2;
import syvirex.tank.USSR.Light.UssrBT5;
import syvirex.tank.USSR.Light.UssrBT7;
import syvirex.tank.USSR.Light.UssrT18M;
import syvirex.tank.USSR.Light.UssrT26;
import syvirex.tank.USSR.Light.UssrT37A;
import syvirex.tank.USSR.Light.UssrT38;
import syvirex.tank.USSR.Light.UssrT40;
import syvirex.tank.USSR.Light.UssrT50;
import syvirex.tank.USSR.Light.UssrT60;
import syvirex.tank.USSR.Light.UssrT70;
import syvirex.tank.USSR.Light.UssrT80;
import syvirex.tank.R;

/**
 * Acts as the one click listener for every card, so onClick must tell the cards apart by view id.
 */
public class LightTank extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned and used only inside onCreate; each id must exist in the layout, or the
     * setOnClickListener call that follows its lookup throws a NullPointerException.
     */
    CardView ba10Card, ba64Card, ussrA20Card, ussrT37aCard, ussrT38Card,  ussrT18mCard, ussrT26Card, ussrBt2Card, ussrBt5Card, ussrBt7Card, ussrT40Card, ussrT50Card, ussrT60Card,  ussrT70Card,  ussrT80Card;
    /**
     * Non-null from a successful load until a dismissal or show failure; null both lets
     * loadRewardedAd start a request and sends showRewardedAd down the interstitial path.
     */
    private RewardedAd2 rewardedAd;
    /**
     * True from the moment a rewarded load starts until either of its load callbacks runs.
     */
    boolean adLoading;
    /**
     * Stored by the loader's onAdLoaded callback and nulled on dismissal; while it is null
     * showInterstitialAd does nothing.
     */
    private InterstitialAd interstitialAd = null;
    /**
     * Replaced with a new loader on each initInterstitialLoader call, including the delayed one
     * after a dismissal.
     */
    private InterstitialAdLoader interstitialAdLoader = null;

    /**
     * The null check makes this a no-op while an ad is held, so a reload only goes out after a
     * dismissal or show failure has emptied the field.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            adLoading = true;
            // Both callbacks write straight into the activity's fields, so the result becomes
            // visible to showRewardedAd only once the request finishes; until then clicks take the
            // interstitial path.
            RewardedAd2.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequestConfiguration2.AdRequestBuilder().build(),new RewardedAdLoadListener2() {
                @Override
                public void onAdFailedToLoad(@NonNull RewardedAdLoadError rewardedAdLoadError) {
                    // Leaving the field null keeps the guard in loadRewardedAd open, so a later
                    // call can request again.
                    rewardedAd = null;
                    adLoading = false;
                }
                @Override
                public void onAdLoaded(@NonNull RewardedAd2 rewardedAd1) {
                    rewardedAd = rewardedAd1;
                    adLoading = false;
                }
            });
        }
    }

    /**
     * Passed to MobileAds.initialize as its completion callback; it ignores the status, so nothing
     * waits for initialization before the ad loads in onCreate are issued.
     */
    private static void onMobileAdsInitialized(@NonNull InitializationStatus initializationListener) {
    }

    /**
     * Builds a request for a fixed ad unit id and hands it to the current loader, whose listener
     * from initInterstitialLoader receives the result; with no loader it does nothing.
     */
    private void loadInterstitialAd() {
        if (interstitialAdLoader != null) {
            final AdRequestConfiguration adRequestConfiguration =
                    new AdRequestConfiguration.Builder("R-M-0000000-0").build();
            interstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    // Shows the loaded ad, or the Yandex interstitial when none is ready.
    private void showRewardedAd() {
        // A held ad means an earlier load succeeded and no dismissal or show failure has happened
        // since.
        if (rewardedAd != null) {
            // The listener is attached before show, so a failure during show reaches it. Its
            // dismissal and failure callbacks are what empty the field.
            rewardedAd.setEventListener(new RewardedAdEventListener2() {
                @Override
                public void onAdClicked() {
                }
                @Override
                public void onAdDismissed() {
                    // Load the next ad 30 seconds after this one is closed.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> reloadRewardedAd(), 30000);
                    // The delay is 30000 ms, so this null is already in place when the reload
                    // fires, which is what lets loadRewardedAd's null check pass and send a new
                    // request.
                    rewardedAd = null;
                }
                @Override
                public void onAdFailedToShow(@NonNull AdShowError adShowError) {
                    // This branch starts no new rewarded load, so later clicks go to the
                    // interstitial path until something else calls loadRewardedAd.
                    rewardedAd = null;
                }
                @Override
                public void onAdImpression() {
                }
                @Override
                public void onAdShown() {
                }
                // Wraps the outer loadRewardedAd so the delayed lambda can reach it from inside
                // this anonymous listener.
                private void reloadRewardedAd() {
                    loadRewardedAd();
                }
            });
            // Runs right after the detail activity was started in onClick, with this activity
            // passed as the one to show from.
            rewardedAd.show(this);
        } else {
            showInterstitialAd();
        }
    }

    /**
     * With no interstitial held, a click that also found no rewarded ad shows nothing.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            // A new listener is set before every show, replacing whichever one an earlier show
            // attached.
            interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {
                }
                @Override
                public void onAdFailedToShow(@NonNull AdError adError) {
                }
                @Override
                public void onAdDismissed() {
                    // The delayed reload goes through initInterstitialLoader, which builds a new
                    // loader and listener before requesting, instead of reusing the current
                    // loader.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> reloadInterstitialAd(), 30000);
                    // Detaching the listener and nulling the field means clicks in the next 30
                    // seconds find no interstitial, until onAdLoaded stores the reloaded one.
                    if (interstitialAd != null) {
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                }
                @Override
                public void onAdClicked() {
                }
                @Override
                public void onAdImpression(@NonNull ImpressionData impressionData) {
                }
                private void reloadInterstitialAd() {
                    initInterstitialLoader();
                }
            });
            interstitialAd.show(this);
        }
    }

    /**
     * Each call makes a new loader bound to this activity and attaches the listener before
     * requesting, because loadInterstitialAd only sends the request and the result reaches the
     * field solely through this listener.
     */
    public void initInterstitialLoader() {
        interstitialAdLoader = new InterstitialAdLoader(this);
        interstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
            }
            // A failed load leaves interstitialAd as it was and requests nothing further.
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            }
        });
        loadInterstitialAd();
    }

    /**
     * The lint suppression allows switching on resource ids, which lint flags because such ids are
     * not guaranteed to be compile-time constants.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent;
        // Maps each card's view id to its detail activity; any other id returns early, so no
        // activity starts and no ad is shown.
        switch (v.getId()) {
            case R.id.ba10:
                intent =  new Intent(LightTank.this, BA10.class);
                break;
            case R.id.ba64:
                intent =  new Intent(LightTank.this, BA64.class);
                break;
            case R.id.ussrA20:
                intent =  new Intent(LightTank.this, UssrA20.class);
                break;
            case R.id.ussrT37a:
                intent =  new Intent(LightTank.this, UssrT37A.class);
                break;
            case R.id.ussrT38:
                intent =  new Intent(LightTank.this, UssrT38.class);
                break;
            case R.id.ussrT18m:
                intent =  new Intent(LightTank.this, UssrT18M.class);
                break;
            case R.id.ussrT26:
                intent =  new Intent(LightTank.this, UssrT26.class);
                break;
            case R.id.ussrBt2:
                intent =  new Intent(LightTank.this, UssrBT2.class);
                break;
            case R.id.ussrBt5:
                intent =  new Intent(LightTank.this, UssrBT5.class);
                break;
            case R.id.ussrBt7:
                intent =  new Intent(LightTank.this, UssrBT7.class);
                break;
            case R.id.ussrT40:
                intent =  new Intent(LightTank.this, UssrT40.class);
                break;
            case R.id.ussrT50:
                intent =  new Intent(LightTank.this, UssrT50.class);
                break;
            case R.id.ussrT60:
                intent =  new Intent(LightTank.this, UssrT60.class);
                break;
            case R.id.ussrT70:
                intent =  new Intent(LightTank.this, UssrT70.class);
                break;
            case R.id.ussrT80:
                intent =  new Intent(LightTank.this, UssrT80.class);
                break;
            // Returning here is what keeps intent from being used unassigned on the startActivity
            // line.
            default:
                return;
        }
        // Every recognized card tap reaches this pair, so each one starts its detail activity and
        // then tries to show an ad.
        startActivity(intent);
        showRewardedAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_tank);
        // Initialization is started but not awaited; the ad loads below are issued right after it.
        MobileAds.initialize(this, LightTank::onMobileAdsInitialized);
        // Both ads start loading as the screen opens so one may already be held by the first card
        // tap.
        initInterstitialLoader();
        loadRewardedAd();
        Toast.makeText(LightTank.this,  getString(R.string.clickfor), Toast.LENGTH_LONG).show();

        // Registering this activity on each card routes all fifteen taps into onClick.
        ba10Card = findViewById(R.id.ba10);
        ba10Card.setOnClickListener(this);

        ba64Card = findViewById(R.id.ba64);
        ba64Card.setOnClickListener(this);

        ussrA20Card = findViewById(R.id.ussrA20);
        ussrA20Card.setOnClickListener(this);

        ussrT37aCard = findViewById(R.id.ussrT37a);
        ussrT37aCard.setOnClickListener(this);

        ussrT38Card = findViewById(R.id.ussrT38);
        ussrT38Card.setOnClickListener(this);

        ussrT18mCard = findViewById(R.id.ussrT18m);
        ussrT18mCard.setOnClickListener(this);

        ussrT26Card = findViewById(R.id.ussrT26);
        ussrT26Card.setOnClickListener(this);

        ussrBt2Card = findViewById(R.id.ussrBt2);
        ussrBt2Card.setOnClickListener(this);

        ussrBt5Card = findViewById(R.id.ussrBt5);
        ussrBt5Card.setOnClickListener(this);

        ussrBt7Card = findViewById(R.id.ussrBt7);
        ussrBt7Card.setOnClickListener(this);

        ussrT40Card = findViewById(R.id.ussrT40);
        ussrT40Card.setOnClickListener(this);

        ussrT50Card = findViewById(R.id.ussrT50);
        ussrT50Card.setOnClickListener(this);

        ussrT60Card = findViewById(R.id.ussrT60);
        ussrT60Card.setOnClickListener(this);

        ussrT70Card = findViewById(R.id.ussrT70);
        ussrT70Card.setOnClickListener(this);

        ussrT80Card = findViewById(R.id.ussrT80);
        ussrT80Card.setOnClickListener(this);

        // Each card gets its own Animation object loaded from the same resource, so every card
        // runs a separate copy.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ba10Card.startAnimation(animation);

        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ba64Card.startAnimation(animation1);

        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ussrA20Card.startAnimation(animation2);

        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ussrT37aCard.startAnimation(animation3);

        Animation animation4 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ussrT38Card.startAnimation(animation4);

        Animation animation5 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ussrT18mCard.startAnimation(animation5);

        Animation animation6 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ussrT26Card.startAnimation(animation6);

        Animation animation7 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ussrBt2Card.startAnimation(animation7);

        Animation animation8 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ussrBt5Card.startAnimation(animation8);

        Animation animation9 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ussrBt7Card.startAnimation(animation9);

        Animation animation10 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ussrT40Card.startAnimation(animation10);

        Animation animation11 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ussrT50Card.startAnimation(animation11);

        Animation animation12 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ussrT60Card.startAnimation(animation12);

        Animation animation13 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ussrT70Card.startAnimation(animation13);

        Animation animation14 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ussrT80Card.startAnimation(animation14);


        // Image views have ids of their own, separate from the card ids that onClick switches on.
        ImageView imageBa10 = findViewById(R.id.imageBa10);
        ImageView imageBa64 = findViewById(R.id.imageBa64);
        ImageView imageA20 = findViewById(R.id.imageUssrA20);
        ImageView imageT37a = findViewById(R.id.imageUssrT37a);
        ImageView imageT38 = findViewById(R.id.imageUssrT38);
        ImageView imageT18 = findViewById(R.id.imageUssrT18m);
        ImageView imageT26 = findViewById(R.id.imageUssrT26);
        ImageView imageBt2 = findViewById(R.id.imageUssrBt2);
        ImageView imageBt5 = findViewById(R.id.imageUssrBt5);
        ImageView imageBt7 = findViewById(R.id.imageUssrBt7);
        ImageView imageT40 = findViewById(R.id.imageUssrT40);
        ImageView imageT50 = findViewById(R.id.imageUssrT50);
        ImageView imageT60 = findViewById(R.id.imageUssrT60);
        ImageView imageT70 = findViewById(R.id.imageUssrT70);
        ImageView imageT80 = findViewById(R.id.imageUssrT80);

        // Picasso loads each remote image into its view in the background, showing the given
        // drawable while loading and the same drawable if the load fails; the two entries from the
        // Armor package use a different drawable from the other thirteen.
        Picasso.with(this).load("https://sun9-55.userapi.com/c856028/v856028144/237352/eMHuaJ2kqJ8.jpg").placeholder(R.drawable.image).error(R.drawable.image).into(imageBa10);
        Picasso.with(this).load("https://sun9-47.userapi.com/c856028/v856028144/237364/3_cmBJWxwnE.jpg").placeholder(R.drawable.image).error(R.drawable.image).into(imageBa64);
        Picasso.with(this).load("https://sun9-21.userapi.com/c855216/v855216378/23172d/Tsh65T0SehE.jpg").placeholder(R.drawable.image1).error(R.drawable.image1).into(imageA20);
        Picasso.with(this).load("https://pp.userapi.com/c845124/v845124972/1e2a0c/3whtoxgIBOk.jpg").placeholder(R.drawable.image1).error(R.drawable.image1).into(imageT37a);
        Picasso.with(this).load("https://pp.userapi.com/c851124/v851124986/f10d6/fd3kP1jhGE4.jpg").placeholder(R.drawable.image1).error(R.drawable.image1).into(imageT38);
        Picasso.with(this).load("https://pp.userapi.com/c850224/v850224689/119e8f/tYbZ3hv5Cn0.jpg").placeholder(R.drawable.image1).error(R.drawable.image1).into(imageT18);
        Picasso.with(this).load("https://pp.userapi.com/c845324/v845324396/1e15b7/F3YY4FCDDZk.jpg").placeholder(R.drawable.image1).error(R.drawable.image1).into(imageT26);
        Picasso.with(this).load("https://pp.userapi.com/c845522/v845522555/1e0c90/YxSmjrhUBGU.jpg").placeholder(R.drawable.image1).error(R.drawable.image1).into(imageBt2);
        Picasso.with(this).load("https://pp.userapi.com/c855724/v855724143/1bb5b/2z0p6Q4Fb68.jpg").placeholder(R.drawable.image1).error(R.drawable.image1).into(imageBt5);
        Picasso.with(this).load("https://pp.userapi.com/c855336/v855336143/1a52c/908eIZkmorI.jpg").placeholder(R.drawable.image1).error(R.drawable.image1).into(imageBt7);
        Picasso.with(this).load("https://pp.userapi.com/c856032/v856032541/1ba55/7dY0-Ai7p4o.jpg").placeholder(R.drawable.image1).error(R.drawable.image1).into(imageT40);
        Picasso.with(this).load("https://pp.userapi.com/c853516/v853516541/1c6d5/XpF-Fp0UqYc.jpg").placeholder(R.drawable.image1).error(R.drawable.image1).into(imageT50);
        Picasso.with(this).load("https://pp.userapi.com/c845522/v845522371/1df024/dkK_PvVSUl8.jpg").placeholder(R.drawable.image1).error(R.drawable.image1).into(imageT60);
        Picasso.with(this).load("https://pp.userapi.com/c850132/v850132512/120267/O8zInzd5TUM.jpg").placeholder(R.drawable.image1).error(R.drawable.image1).into(imageT70);
        Picasso.with(this).load("https://pp.userapi.com/c846524/v846524512/1e0c5b/cDrhdT7eaZA.jpg").placeholder(R.drawable.image1).error(R.drawable.image1).into(imageT80);

    }
}
