/*
 * Shows a screen of nine clickable cards, each with a network image and a shared animation
 * resource, and opens a matching detail activity when one is tapped. onCreate registers this
 * activity as every card's click listener, starts ad SDK initialization, and requests a rewarded
 * ad and an interstitial ad, which their load callbacks store in fields. A recognized click starts
 * the detail activity and then calls showRewardedAd, which falls back to the interstitial when no
 * rewarded ad is held. After either ad is dismissed its field is cleared and a new load is
 * scheduled 30 seconds later on the main thread.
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

import syvirex.tank.USSR.Middle.UssrKV13;
import syvirex.tank.USSR.Middle.UssrOT34;
import syvirex.tank.USSR.Middle.UssrOT3485;
import syvirex.tank.USSR.Middle.UssrT28;
import syvirex.tank.USSR.Middle.UssrT29;
import syvirex.tank.USSR.Middle.UssrT34;
import syvirex.tank.USSR.Middle.UssrT3457;
import syvirex.tank.USSR.Middle.UssrT3485;
import syvirex.tank.USSR.Middle.UssrT44;
import syvirex.tank.R;

/**
 * Serves as the single click listener for all nine cards, so onClick separates them by view id.
 */
public class MiddleTank extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned and used only inside onCreate; each id must exist in the middle_tank layout, or the
     * following setOnClickListener throws a NullPointerException.
     */
    CardView t28Card, t29Card, t34Card, t3485Card, t44Card, kv13Card, t3457Card,  ot34Card, ot3485Card;
    /**
     * Null until a rewarded load succeeds and again after dismissal or a show failure; this null
     * is what both loadRewardedAd and showRewardedAd check.
     */
    private RewardedAd2 rewardedAd;
    /**
     * True while a rewarded request is outstanding, set back to false by either load callback.
     */
    boolean adLoading;
    /**
     * Filled by the loader listener's onAdLoaded and nulled on dismissal.
     */
    private InterstitialAd interstitialAd = null;
    /**
     * Swapped for a new loader each time initInterstitialLoader runs.
     */
    private InterstitialAdLoader interstitialAdLoader = null;

    /**
     * Skips the request while an ad is already held, so only an emptied field leads to a new load.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            adLoading = true;
            // The listener writes results into this activity's fields, so showRewardedAd sees the
            // ad only after the request completes.
            RewardedAd2.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequestConfiguration2.AdRequestBuilder().build(),new RewardedAdLoadListener2() {
                @Override
                public void onAdFailedToLoad(@NonNull RewardedAdLoadError rewardedAdLoadError) {
                    // Keeping the field null lets a later loadRewardedAd call pass its guard and
                    // retry.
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
     * Completion callback for MobileAds.initialize that ignores the status, so the ad loads in
     * onCreate do not wait for it.
     */
    private static void onMobileAdsInitialized(@NonNull InitializationStatus initializationListener) {
    }

    /**
     * Sends a request for a fixed ad unit id through the current loader; the result arrives at the
     * listener set in initInterstitialLoader, and with no loader nothing happens.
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
        // A held ad means a load succeeded and neither dismissal nor show failure has cleared it
        // since.
        if (rewardedAd != null) {
            // The listener is attached before show, so a failure during show reaches it. Its
            // callbacks are what clear the field.
            rewardedAd.setEventListener(new RewardedAdEventListener2() {
                @Override
                public void onAdClicked() {
                }
                @Override
                public void onAdDismissed() {
                    // Load the next ad 30 seconds after this one is closed.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> reloadRewardedAd(), 30000);
                    // By the time the 30000 ms delay ends the field is null, so loadRewardedAd's
                    // check lets the new request through.
                    rewardedAd = null;
                }
                @Override
                public void onAdFailedToShow(@NonNull AdShowError adShowError) {
                    // No reload is started on this branch, so following clicks use the
                    // interstitial path instead.
                    rewardedAd = null;
                }
                @Override
                public void onAdImpression() {
                }
                @Override
                public void onAdShown() {
                }
                // Lets the delayed lambda call the outer loadRewardedAd from inside this anonymous
                // listener.
                private void reloadRewardedAd() {
                    loadRewardedAd();
                }
            });
            rewardedAd.show(this);
        } else {
            showInterstitialAd();
        }
    }

    /**
     * Does nothing when no interstitial is held, so a tap with neither ad ready shows no ad.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            // Each show installs a new listener, replacing any set by an earlier show.
            interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {
                }
                @Override
                public void onAdFailedToShow(@NonNull AdError adError) {
                }
                @Override
                public void onAdDismissed() {
                    // The reload after 30000 ms rebuilds the loader and its listener through
                    // initInterstitialLoader before requesting again.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> reloadInterstitialAd(), 30000);
                    // Once cleared, the field stays null until onAdLoaded stores the reloaded ad,
                    // so taps in between get no interstitial.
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
     * Creates a loader bound to this activity and sets its listener before loadInterstitialAd
     * sends the request, since that listener is the only path by which a loaded ad reaches
     * interstitialAd.
     */
    public void initInterstitialLoader() {
        interstitialAdLoader = new InterstitialAdLoader(this);
        interstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
            }
            // On failure the field keeps its earlier value and no further request is made.
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            }
        });
        loadInterstitialAd();
    }

    /**
     * Suppresses the lint warning about switching on resource ids that may not be compile-time
     * constants.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent;
        // Each of the nine card ids picks its detail activity; any other id returns early,
        // starting nothing and showing no ad.
        switch (v.getId()) {
            case R.id.t28:
                intent =  new Intent(MiddleTank.this, UssrT28.class);
                break;
            case R.id.t29:
                intent =  new Intent(MiddleTank.this, UssrT29.class);
                break;
            case R.id.t34:
                intent =  new Intent(MiddleTank.this, UssrT34.class);
                break;
            case R.id.t3485:
                intent =  new Intent(MiddleTank.this, UssrT3485.class);
                break;
            case R.id.t44:
                intent =  new Intent(MiddleTank.this, UssrT44.class);
                break;
            case R.id.kv13:
                intent =  new Intent(MiddleTank.this, UssrKV13.class);
                break;
            case R.id.t3457:
                intent =  new Intent(MiddleTank.this, UssrT3457.class);
                break;
            case R.id.ot34:
                intent =  new Intent(MiddleTank.this, UssrOT34.class);
                break;
            case R.id.ot3485:
                intent =  new Intent(MiddleTank.this, UssrOT3485.class);
                break;
            default:
                return;
        }
        // Every recognized tap starts its detail activity first and then tries to show an ad.
        startActivity(intent);
        showRewardedAd();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.middle_tank);
        // Initialization runs without being awaited; the loads below go out immediately.
        MobileAds.initialize(this, MiddleTank::onMobileAdsInitialized);
        // Loading both ads at screen start gives the first tap a chance to find one ready.
        initInterstitialLoader();
        loadRewardedAd();
        Toast.makeText(MiddleTank.this,  getString(R.string.clickfor), Toast.LENGTH_LONG).show();

        // Setting this activity as each card's listener sends all nine taps into onClick.
        t28Card = findViewById(R.id.t28);
        t28Card.setOnClickListener(this);

        t29Card = findViewById(R.id.t29);
        t29Card.setOnClickListener(this);

        t34Card = findViewById(R.id.t34);
        t34Card.setOnClickListener(this);

        t3485Card = findViewById(R.id.t3485);
        t3485Card.setOnClickListener(this);

        t44Card = findViewById(R.id.t44);
        t44Card.setOnClickListener(this);

        kv13Card = findViewById(R.id.kv13);
        kv13Card.setOnClickListener(this);

        t3457Card = findViewById(R.id.t3457);
        t3457Card.setOnClickListener(this);

        ot34Card = findViewById(R.id.ot34);
        ot34Card.setOnClickListener(this);

        ot3485Card = findViewById(R.id.ot3485);
        ot3485Card.setOnClickListener(this);


        // Each card gets its own Animation loaded from the same resource rather than sharing one
        // object.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        t28Card.startAnimation(animation);

        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        t29Card.startAnimation(animation1);

        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        t34Card.startAnimation(animation2);

        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        t3485Card.startAnimation(animation3);

        Animation animation4 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        t44Card.startAnimation(animation4);

        Animation animation5 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        kv13Card.startAnimation(animation5);

        Animation animation6 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        t3457Card.startAnimation(animation6);

        Animation animation7 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ot34Card.startAnimation(animation7);

        Animation animation8 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ot3485Card.startAnimation(animation8);

        // The image views use their own ids, distinct from the card ids handled in onClick.
        ImageView imageT28 = findViewById(R.id.imageT28);
        ImageView imageT29 = findViewById(R.id.imageT29);
        ImageView imageT34 = findViewById(R.id.imageT34);
        ImageView imageT3485 = findViewById(R.id.imageT3485);
        ImageView imageT44 = findViewById(R.id.imageT44);
        ImageView imageKV13 = findViewById(R.id.imageKv13);
        ImageView imageT3457 = findViewById(R.id.imageT3457);
        ImageView imageOT34 = findViewById(R.id.imageOT34);
        ImageView imageOT3485 = findViewById(R.id.imageOT3485);


        // Picasso fetches each image in the background into its view, with the same drawable shown
        // while loading and on failure for all nine cards.
        Picasso.with(this).load("https://pp.userapi.com/c846218/v846218256/1df207/3FyVNthsL7I.jpg").placeholder(R.drawable.image2).error(R.drawable.image2).into(imageT28);
        Picasso.with(this).load("https://pp.userapi.com/c847016/v847016837/1dcc9c/Ajqd5MbMYU8.jpg").placeholder(R.drawable.image2).error(R.drawable.image2).into(imageT29);
        Picasso.with(this).load("https://pp.userapi.com/c844723/v844723837/1e01b3/Llm08rEFENY.jpg").placeholder(R.drawable.image2).error(R.drawable.image2).into(imageT34);
        Picasso.with(this).load("https://pp.userapi.com/c851036/v851036909/100b36/utGnQoV2Fbk.jpg").placeholder(R.drawable.image2).error(R.drawable.image2).into(imageT3485);
        Picasso.with(this).load("https://pp.userapi.com/c847219/v847219341/1e06b1/WTo2JfgNS5Y.jpg").placeholder(R.drawable.image2).error(R.drawable.image2).into(imageT44);
        Picasso.with(this).load("https://sun9-37.userapi.com/c857720/v857720112/1f2017/HgEEYEtrCX8.jpg").placeholder(R.drawable.image2).error(R.drawable.image2).into(imageKV13);
        Picasso.with(this).load("https://sun9-71.userapi.com/c854320/v854320106/23c22c/tQNuEoTSje4.jpg").placeholder(R.drawable.image2).error(R.drawable.image2).into(imageT3457);
        Picasso.with(this).load("https://sun9-72.userapi.com/impg/MxmVq2UeNZoYdgrg7zUqD6F3o7LkzOsp_WWW2g/7vxDTSJOCk0.jpg?size=1000x750&quality=95&sign=2336f80d252411fcf0e41862ca74275a&type=album").placeholder(R.drawable.image2).error(R.drawable.image2).into(imageOT34);
        Picasso.with(this).load("https://sun9-9.userapi.com/impg/t5ElSPx-MAbXgNNc80lgrublqZJFNvFmDA7EUw/8cGVlwIeijc.jpg?size=1600x1200&quality=95&sign=19a3e0572f2ff4e9a4e19e085fd72433&type=album").placeholder(R.drawable.image2).error(R.drawable.image2).into(imageOT3485);

    }
}
