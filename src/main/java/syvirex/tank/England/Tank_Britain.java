/*
 * Shows a screen of 17 cards, opens a separate activity for whichever card is tapped, and then
 * shows a full-screen ad. onCreate registers this activity as the click listener of every card,
 * starts the same animation on each one and passes each card's ImageView through a t_2 call chain.
 * It also starts two ad loads: one through Google Mobile Ads into rewardedAd and one through
 * Yandex Mobile Ads into interstitialAd. After each navigation, showRewardedAd tries the Google ad
 * first and the Yandex ad second. Whichever ad is dismissed is cleared and reloaded 30 seconds
 * later.
 */
package syvirex.tank.England;

import s2.t_2;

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
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import syvirex.tank.England.Armor.Carrier;
import syvirex.tank.England.Armor.Daimler;
import syvirex.tank.England.Armor.Dingo;
import syvirex.tank.England.Armor.Humber;
import syvirex.tank.England.Armor.Staghound;
import syvirex.tank.England.Tank.Cavalier;
import syvirex.tank.England.Tank.Churchill;
import syvirex.tank.England.Tank.Comet;
import syvirex.tank.England.Tank.Covenanter;
import syvirex.tank.England.Tank.Cromwell;
import syvirex.tank.England.Tank.Crusader;
import syvirex.tank.England.Tank.Harry;
import syvirex.tank.England.Tank.MKVIA;
import syvirex.tank.England.Tank.Matilda;
import syvirex.tank.England.Tank.Ram;
import syvirex.tank.England.Tank.Tetrarch;
import syvirex.tank.England.Tank.Valentine;
import syvirex.tank.R;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * The class implements OnClickListener itself, so one onClick method serves all 17 cards. The ad
 * fields below are filled by asynchronous load callbacks and read again on every click.
 */
@SuppressWarnings({"unused", "deprecation"})
public class Tank_Britain extends AppCompatActivity implements android.view.View.OnClickListener {

    // onCreate binds each of these 17 cards to its layout id. They are kept as fields, but only
    // onCreate uses them.
    CardView humberCard, carrierCard, daimlerCard, staghoundCard, dingoCard, mkviaCard, tetrarchCard, harryCard,
            valentineCard, covenanterCard, crusaderCard, cromwellCard, cometCard, cavalierCard,
            matildaCard, ramCard, churchillCard;
    // This holds the loaded Yandex ad. The loader listener in initInterstitialAd sets it, and
    // onAdDismissed clears it. When it is null, showInterstitialAd shows nothing.
    private com.yandex.mobile.ads.interstitial.InterstitialAd interstitialAd = null;
    // initInterstitialAd replaces this loader on every call, so only the most recent loader and
    // its listener are kept.
    private InterstitialAdLoader interstitialAdLoader = null;
    // This holds a loaded Google Mobile Ads interstitial between its load and its show. When it is
    // null, showRewardedAd falls through to the Yandex path.
    private InterstitialAd rewardedAd;
    // loadRewardedAd sets this to true when it starts a load. Both the failure callback and
    // storeLoadedAd set it back to false.
    boolean loadingRewardedAd;

    // Maps the clicked view's id to the activity to open. Any id that is not in the switch returns
    // before anything happens, so no activity starts and no ad is shown for it. The id howitzer
    // opens Humber, which matches humberCard in onCreate.
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.cavalier:
                intent = new Intent(this, Cavalier.class);
                break;
            case R.id.churchill:
                intent = new Intent(this, Churchill.class);
                break;
            case R.id.matilda:
                intent = new Intent(this, Matilda.class);
                break;
            case R.id.ram:
                intent = new Intent(this, Ram.class);
                break;
            case R.id.howitzer:
                intent = new Intent(this, Humber.class);
                break;
            case R.id.carrier:
                intent = new Intent(this, Carrier.class);
                break;
            case R.id.daimler:
                intent = new Intent(this, Daimler.class);
                break;
            case R.id.dingo:
                intent = new Intent(this, Dingo.class);
                break;
            case R.id.staghound:
                intent = new Intent(this, Staghound.class);
                break;
            case R.id.mkvia:
                intent = new Intent(this, MKVIA.class);
                break;
            case R.id.tetrarch:
                intent = new Intent(this, Tetrarch.class);
                break;
            case R.id.harry:
                intent = new Intent(this, Harry.class);
                break;
            case R.id.valentine:
                intent = new Intent(this, Valentine.class);
                break;
            case R.id.covenanter:
                intent = new Intent(this, Covenanter.class);
                break;
            case R.id.crusader:
                intent = new Intent(this, Crusader.class);
                break;
            case R.id.cromwell:
                intent = new Intent(this, Cromwell.class);
                break;
            case R.id.comet:
                intent = new Intent(this, Comet.class);
                break;
            default:
                return;
        }
        // The chosen activity starts first, and the ad is shown straight afterwards with this
        // activity as host. For example, tapping the comet card starts Comet and then calls
        // showRewardedAd.
        startActivity(intent);
        showRewardedAd();
    }


    // Both ad loads start before any view is looked up. Every findViewById result below is
    // dereferenced immediately, so each id must exist in the british_mechanistry layout, or the
    // call that follows throws a NullPointerException.
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.british_mechanistry);
        // The initialization callback is empty. The two ad loads on the next lines start right
        // after this call and do not wait for initialization to finish.
        MobileAds.initialize(this, Tank_Britain::onAdsInitialized);
        initInterstitialAd();
        loadRewardedAd();
        // A long toast shows the names string resource each time the screen is created.
        Toast.makeText(Tank_Britain.this, getString(R.string.names), Toast.LENGTH_LONG).show();

        // Every card gets this activity as its listener, so all taps reach the single onClick
        // switch.
        humberCard = findViewById(R.id.howitzer);
        humberCard.setOnClickListener(this);

        carrierCard = findViewById(R.id.carrier);
        carrierCard.setOnClickListener(this);

        daimlerCard = findViewById(R.id.daimler);
        daimlerCard.setOnClickListener(this);

        staghoundCard = findViewById(R.id.staghound);
        staghoundCard.setOnClickListener(this);

        dingoCard = findViewById(R.id.dingo);
        dingoCard.setOnClickListener(this);

        mkviaCard = findViewById(R.id.mkvia);
        mkviaCard.setOnClickListener(this);

        tetrarchCard = findViewById(R.id.tetrarch);
        tetrarchCard.setOnClickListener(this);

        harryCard = findViewById(R.id.harry);
        harryCard.setOnClickListener(this);

        valentineCard = findViewById(R.id.valentine);
        valentineCard.setOnClickListener(this);

        covenanterCard = findViewById(R.id.covenanter);
        covenanterCard.setOnClickListener(this);

        crusaderCard = findViewById(R.id.crusader);
        crusaderCard.setOnClickListener(this);

        cromwellCard = findViewById(R.id.cromwell);
        cromwellCard.setOnClickListener(this);

        cometCard = findViewById(R.id.comet);
        cometCard.setOnClickListener(this);

        cavalierCard = findViewById(R.id.cavalier);
        cavalierCard.setOnClickListener(this);

        matildaCard = findViewById(R.id.matilda);
        matildaCard.setOnClickListener(this);

        ramCard = findViewById(R.id.ram);
        ramCard.setOnClickListener(this);

        churchillCard = findViewById(R.id.churchill);
        churchillCard.setOnClickListener(this);

        // The same animation resource is loaded again for each card. As a result, each of the 17
        // cards runs its own Animation object instead of sharing one.
        Animation marattare = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        mkviaCard.startAnimation(marattare);

        Animation point = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        tetrarchCard.startAnimation(point);

        Animation reality = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        harryCard.startAnimation(reality);

        Animation binari = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        valentineCard.startAnimation(binari);

        Animation peace = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        covenanterCard.startAnimation(peace);

        Animation proper = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        crusaderCard.startAnimation(proper);

        Animation kamax = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        cromwellCard.startAnimation(kamax);

        Animation space = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        cometCard.startAnimation(space);

        Animation oforded = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        cavalierCard.startAnimation(oforded);

        Animation biitone = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        matildaCard.startAnimation(biitone);

        Animation ram = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        ramCard.startAnimation(ram);

        Animation iest_popchi = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        churchillCard.startAnimation(iest_popchi);

        Animation durss = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        humberCard.startAnimation(durss);

        Animation primer = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        carrierCard.startAnimation(primer);

        Animation avto = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        daimlerCard.startAnimation(avto);

        Animation imeem = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        staghoundCard.startAnimation(imeem);

        Animation smex = AnimationUtils.loadAnimation(this, R.anim.end_up_texture);
        dingoCard.startAnimation(smex);

        // The ImageViews are numbered in a different order from the cards. For example, I16 is the
        // dingo texture and I17 is the comet texture, so matching a view to a card has to go by
        // the resource id.
        ImageView I1, I2, I3, I4, I5, I6, I7, I8, I9, I10, I11, I12, I13, I14, I15, I16, I17;
        I1 = findViewById(R.id.howitzer_texture);
        I2 = findViewById(R.id.carrier_texture);
        I3 = findViewById(R.id.daimler_texture);
        I4 = findViewById(R.id.staghound_texture);
        I5 = findViewById(R.id.mkvia_texture);
        I6 = findViewById(R.id.tetrarch_texture);
        I7 = findViewById(R.id.harry_texture);
        I8 = findViewById(R.id.valentine_texture);
        I9 = findViewById(R.id.covenanter_texture);
        I10 = findViewById(R.id.crusader_texture);
        I11 = findViewById(R.id.cromwell_texture);
        I12 = findViewById(R.id.cavalier_texture);
        I13 = findViewById(R.id.matilda_texture);
        I14 = findViewById(R.id.ram_texture);
        I15 = findViewById(R.id.churchill_texture);
        I16 = findViewById(R.id.dingo_texture);
        I17 = findViewById(R.id.comet_texture);

        // Each of the 17 chains passes, in order: this activity, a fixed address string, one
        // drawable resource given to both b and g, and finally the matching ImageView to d. Views
        // I1 to I4 use no_loading.
        t_2.p(Tank_Britain.this)
                .k("https://pp.userapi.com/c850420/v850420229/10f6ca/quSiMSq9Gec.jpg")
                .b(R.drawable.no_loading)
                .g(R.drawable.no_loading)
                .d(I1);

        t_2.p(Tank_Britain.this)
                .k("https://pp.userapi.com/c847018/v847018229/1f3ce9/GQnzMMz1gf8.jpg")
                .b(R.drawable.no_loading)
                .g(R.drawable.no_loading)
                .d(I2);

        t_2.p(Tank_Britain.this)
                .k("https://pp.userapi.com/c845016/v845016298/1fb3b4/DTBhrFb9Z88.jpg")
                .b(R.drawable.no_loading)
                .g(R.drawable.no_loading)
                .d(I3);

        t_2.p(Tank_Britain.this)
                .k("https://pp.userapi.com/c845524/v845524229/1f5bc2/5IYS4iHtZrg.jpg")
                .b(R.drawable.no_loading)
                .g(R.drawable.no_loading)
                .d(I4);

        // For views I5 to I9, the drawable passed to both b and g changes to no_loading_too.
        t_2.p(Tank_Britain.this)
                .k("https://pp.userapi.com/c851032/v851032242/107a0f/8ajCztPT5-c.jpg")
                .b(R.drawable.no_loading_too)
                .g(R.drawable.no_loading_too)
                .d(I5);

        t_2.p(Tank_Britain.this)
                .k("https://pp.userapi.com/c849036/v849036242/17e034/fsAZYF3dnZA.jpg")
                .b(R.drawable.no_loading_too)
                .g(R.drawable.no_loading_too)
                .d(I6);

        t_2.p(Tank_Britain.this)
                .k("https://pp.userapi.com/c846520/v846520242/1f15b4/ioQcgLW7MPw.jpg")
                .b(R.drawable.no_loading_too)
                .g(R.drawable.no_loading_too)
                .d(I7);

        t_2.p(Tank_Britain.this)
                .k("https://pp.userapi.com/c845123/v845123245/1f0a82/PBqr9oAmo9w.jpg")
                .b(R.drawable.no_loading_too)
                .g(R.drawable.no_loading_too)
                .d(I8);

        t_2.p(Tank_Britain.this)
                .k("https://sun9-34.userapi.com/c855036/v855036279/234d5d/6FhAtsoVFqg.jpg")
                .b(R.drawable.no_loading_too)
                .g(R.drawable.no_loading_too)
                .d(I9);

        // Views I10 and I11 use delta as the drawable passed to b and g.
        t_2.p(Tank_Britain.this)
                .k("https://pp.userapi.com/c855136/v855136298/30f63/w3ClRYfL78E.jpg")
                .b(R.drawable.delta)
                .g(R.drawable.delta)
                .d(I10);

        t_2.p(Tank_Britain.this)
                .k("https://pp.userapi.com/c845524/v845524229/1f5b30/IRHBCkwsZoM.jpg")
                .b(R.drawable.delta)
                .g(R.drawable.delta)
                .d(I11);

        // Only view I12 uses zircom.
        t_2.p(Tank_Britain.this)
                .k("https://pp.userapi.com/c854120/v854120329/2b5bb/JG3uMakFgeQ.jpg")
                .b(R.drawable.zircom)
                .g(R.drawable.zircom)
                .d(I12);

        // Views I13 to I17 use no_loadingss. Their address strings also carry query parameters,
        // unlike those of the earlier chains.
        t_2.p(Tank_Britain.this)
                .k("https://sun9-3.userapi.com/impg/gRMj4vmaebwYSJvRG6_FvfZzP2NgWzEO0cndNQ/M-_FxXe-GFI.jpg?size=1000x750&quality=95&sign=e995c49b253e1a3e8bf7b9bf3ad578c7&type=album")
                .b(R.drawable.no_loadingss)
                .g(R.drawable.no_loadingss)
                .d(I13);

        t_2.p(Tank_Britain.this)
                .k("https://sun9-16.userapi.com/impg/qWSLjj7kqj6Lnomz1OOKHoFJQR2_m6mWW1-AKA/9M4qwURUmfY.jpg?size=1000x750&quality=95&sign=d93d0a318cac88901d25174e6dbb2747&type=album")
                .b(R.drawable.no_loadingss)
                .g(R.drawable.no_loadingss)
                .d(I14);

        t_2.p(Tank_Britain.this)
                .k("https://sun9-63.userapi.com/impg/NZ4CXYhhUpm_KK8aJDQDQ7ctDn8YD_zCUBRt0w/tP7HJq0SzN8.jpg?size=1000x750&quality=95&sign=3860d34f991597662a24d585b1433ac7&type=album")
                .b(R.drawable.no_loadingss)
                .g(R.drawable.no_loadingss)
                .d(I15);

        t_2.p(Tank_Britain.this)
                .k("https://sun9-25.userapi.com/impg/cVhqWcvilsE9el_LLbLxHIRLFDmBvtXVtjD1TQ/1MMmUF0Lv-w.jpg?size=1000x750&quality=95&sign=9259dd0f7308d10d8df91259be5bf842&type=album")
                .b(R.drawable.no_loadingss)
                .g(R.drawable.no_loadingss)
                .d(I16);

        t_2.p(Tank_Britain.this)
                .k("https://sun9-north.userapi.com/sun9-83/s/v1/ig2/90IlSiRv1KFyBKO1-A5EK-2yHcWK8bwEcDMh0xcc3iFOGt07g5IRHHzC6My_vHSKx2B7HtJ3Gp5JurBjuV9-46Q3.jpg?size=1000x750&quality=95&type=album")
                .b(R.drawable.no_loadingss)
                .g(R.drawable.no_loadingss)
                .d(I17);
    }


    // This is passed as the initialization callback and ignores the status it receives, so nothing
    // in this class depends on initialization finishing.
    private static void onAdsInitialized(InitializationStatus status) {

    }

    // Starts a Google Mobile Ads interstitial load only when no ad is held, so a call made while
    // an ad is waiting to be shown does nothing. It is called from onCreate and again 30 seconds
    // after the held ad is dismissed.
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            loadingRewardedAd = true;
            String adUnitId = "ca-app-pub-0000000000000000/0000000000";
            InterstitialAd.load(this, adUnitId, new AdManagerAdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                // On failure the field stays null, so later clicks fall back to the Yandex ad
                // until loadRewardedAd runs again.
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    rewardedAd = null;
                    loadingRewardedAd = false;
                }

                // Forwards the loaded ad to storeLoadedAd().
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    storeLoadedAd(ad);
                }

                // storeLoadedAd writes to the outer field, because the parameter shadows it. It also ends the
                // loading state set in loadRewardedAd.
                public void storeLoadedAd(InterstitialAd rewardedAd) {
                    Tank_Britain.this.rewardedAd = rewardedAd;
                    loadingRewardedAd = false;
                }
            });
        }
    }

    // Requests a Yandex ad through the current loader, and the result arrives in the listener set
    // in initInterstitialAd. The only caller, initInterstitialAd, assigns the loader just before
    // this call, so the null check passes on that path.
    private void requestInterstitialAd() {
        if (interstitialAdLoader != null) {
            final String adUnitId = "R-M-0000000-0";

            final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(adUnitId).build();

            interstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    // Shows the loaded AdMob ad, or falls back to the Yandex interstitial.
    private void showRewardedAd() {
        // The field is read once into a local variable, so the null check and the show act on the
        // same object. The callback is set on that same object through this.rewardedAd before show
        // is called.
        InterstitialAd rewardedAd = this.rewardedAd;
        if (rewardedAd != null) {
            this.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                private void reloadRewardedAd() {
                    loadRewardedAd();
                }

                @Override
                public void onAdClicked() {
                }

                // The field is cleared at once, so a tap during the next 30 seconds falls back to
                // the Yandex ad. A call to loadRewardedAd is posted to the main looper for 30000
                // ms later, and because the field is null by then, that method's null guard lets
                // the new load start.
                @Override
                public void onAdDismissedFullScreenContent() {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> reloadRewardedAd(), 30000);
                    Tank_Britain.this.rewardedAd = null;
                }

                // The field is cleared without scheduling a reload, so later clicks take the
                // Yandex path until loadRewardedAd runs again.
                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
                    Tank_Britain.this.rewardedAd = null;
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
            // When the Yandex ad is also absent, showInterstitialAd does nothing, and the click
            // only opens the chosen activity.
            showInterstitialAd();
        }
    }

    // Shows the held Yandex ad with a listener that clears it on dismissal. A null field means
    // nothing is shown and no listener is set.
    private void showInterstitialAd() {
        final com.yandex.mobile.ads.interstitial.InterstitialAd interstitialAd = this.interstitialAd;

        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(new InterstitialAdEventListener() {

                private void reloadInterstitialAd() {
                    initInterstitialAd();
                }

                @Override
                public void onAdShown() {
                }

                // A failed show leaves the ad in the field with its listener attached, so the next
                // click tries to show the same ad again.
                @Override
                public void onAdFailedToShow(AdError adError) {
                }

                // The listener is detached and the field cleared, and initInterstitialAd is posted
                // for 30000 ms later. That call builds a new loader and requests a fresh ad, and
                // until that ad loads, this path shows nothing.
                @Override
                public void onAdDismissed() {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> reloadInterstitialAd(), 30000);

                    if (Tank_Britain.this.interstitialAd != null) {
                        Tank_Britain.this.interstitialAd.setAdEventListener(null);
                        Tank_Britain.this.interstitialAd = null;
                    }
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdImpression(ImpressionData impressionData) {
                }
            });
            interstitialAd.show(this);
        }
    }

    // Builds a new loader, registers a listener that stores any loaded ad in interstitialAd, and
    // requests an ad at once. A failed load leaves the field as it was, which is null after a
    // dismissal. It is public and is called from onCreate and from the delayed reload after a
    // dismissal.
    public void initInterstitialAd() {
        interstitialAdLoader = new com.yandex.mobile.ads.interstitial.InterstitialAdLoader(this);
        interstitialAdLoader.setAdLoadListener(new com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(com.yandex.mobile.ads.interstitial.InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
            }
        });
        requestInterstitialAd();
    }
}
