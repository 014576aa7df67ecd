/*
 * Shows a screen of ten vehicle cards, eight opening the Tank1 to Tank8 activities and two opening
 * Greyhound and ScoutCar, and runs a full-screen ad after each navigation. onCreate initialises
 * the ad SDK, creates the interstitial loader and requests a rewarded ad before wiring the cards,
 * animating them and loading ten pictures through Picasso. A card click goes through onClick,
 * which starts the matching activity and then calls showRewardedAd; that method uses the held
 * rewarded ad if present and otherwise hands over to showInterstitialAd. Both ad fields are filled
 * by load callbacks, emptied on dismissal and refilled by a reload posted 30 seconds later.
 */
package syvirex.tank.USA;

import adsbase.RewardedAdEventListener2;
import adsbase.RewardedAdLoadError;
import adsbase.AdShowError;

import rewardedads.RewardedAd2;
import rewardedads.RewardedAdLoadListener2;

import adrequests.AdRequestConfiguration2;

import com.google.android.gms.ads.initialization.InitializationStatus;

import com.squareup.picasso.Picasso;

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
import androidx.annotation.Nullable;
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

import syvirex.tank.USA.Armor.Greyhound;
import syvirex.tank.USA.Armor.ScoutCar;
import syvirex.tank.USA.Tank.Tank1;
import syvirex.tank.USA.Tank.Tank2;
import syvirex.tank.USA.Tank.Tank3;
import syvirex.tank.USA.Tank.Tank4;
import syvirex.tank.USA.Tank.Tank5;
import syvirex.tank.USA.Tank.Tank6;
import syvirex.tank.USA.Tank.Tank7;
import syvirex.tank.USA.Tank.Tank8;
import syvirex.tank.R;

public class Tanks_USA extends AppCompatActivity implements View.OnClickListener {
    /**
     * Card views stored as fields for listener and animation setup in onCreate; onClick identifies
     * the clicked card only by its view id.
     */
    CardView cardTank1,cardTank2,cardTank3,cardTank4,cardTank5,cardTank6,cardTank7,cardTank8,cardGreyhound,cardScoutCar;

    /**
     * The single interstitial ready to show; the load listener sets it and dismissal sets it back
     * to null, so a click while it is null shows no interstitial.
     */
    private @Nullable
    InterstitialAd interstitialAd = null;
    /**
     * Current interstitial loader; replaced by a new instance on every initInterstitialLoader
     * call, and requestInterstitialAd skips its work while this is null.
     */
    private @Nullable
    InterstitialAdLoader interstitialAdLoader = null;

    // Реклама видео
    private RewardedAd2 rewardedAd;
    /**
     * True from the start of a rewarded load until its success or failure callback runs.
     */
    boolean isRewardedLoading;

    /**
     * Requests a rewarded ad asynchronously, but only while none is held, so repeated calls with
     * an ad ready do nothing; the result is stored in rewardedAd by the listener below.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            isRewardedLoading = true;
            String adUnitId = "ca-app-pub-0000000000000000/0000000000";
            AdRequestConfiguration2 adRequest = new AdRequestConfiguration2.AdRequestBuilder().build();
            RewardedAd2.load(this, adUnitId, adRequest, new RewardedAdLoadListener2() {
                @Override
                public void onAdLoaded(Object rewardedAd2) {
                    // The ad arrives typed as Object and is cast to RewardedAd2 before storing; a
                    // value of another type would throw ClassCastException here.
                    setLoadedAd((RewardedAd2) rewardedAd2);
                }
                public void setLoadedAd(@Nullable final RewardedAd2 ad){
                    rewardedAd = ad;
                    isRewardedLoading = false;
                }

                @Override
                public void onAdFailedToLoad(@NonNull final RewardedAdLoadError loadAdError) {
                    // After a failed load rewardedAd stays null, so clicks use the interstitial
                    // path until something calls loadRewardedAd again.
                    rewardedAd = null;
                    isRewardedLoading = false;
                }
            });
        }
    }

    /**
     * Static method used as the MobileAds.initialize callback in onCreate; it reads no activity
     * state, so the method reference needs no instance.
     */
    private static void onAdsInitialized(InitializationStatus listener) {
        // The initialization result is not used.
    }

    /**
     * Sends one request for the fixed interstitial ad unit through the current loader; if no
     * loader exists yet nothing is sent, and a loaded ad reaches interstitialAd only through the
     * listener installed in initInterstitialLoader.
     */
    private void requestInterstitialAd() {
        if (interstitialAdLoader != null) {
            AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(
                    "R-M-0000000-0"
            )
                    .build();

            interstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }


    /**
     * Called once per recognised card click and shows at most one ad: a held rewarded ad takes
     * priority, otherwise showInterstitialAd is tried. The event listener is set right before show
     * so that dismissal or a failed show can clear the field and, on dismissal, queue the reload.
     */
    private void showRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.setAdEventListener(new RewardedAdEventListener2() {
                @Override
                public void onAdShown() {
                }

                @Override
                public void onAdFailedToShow(@NonNull final AdShowError adError) {
                    // The ad that failed to show is dropped, so the following click falls back to
                    // the interstitial rather than trying it again.
                    rewardedAd = null;
                }

                @Override
                public void onAdDismissed() {
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The reload is posted to the main looper with a 30000 ms, that is 30 second,
                    // delay, while the field is cleared immediately; clicks in that window use the
                    // interstitial, and the null field lets loadRewardedAd's check pass when the
                    // delayed call runs.
                    handler.postDelayed(this::reloadRewardedAd, 30000);
                    rewardedAd = null;
                }

                @Override
                public void onRewarded() {
                }

                @Override
                public void onLeftApplication() {
                }

                // Делегат вызывает метод повторной загрузки объявления
                private void reloadRewardedAd() {
                    loadRewardedAd();
                }
            });
            rewardedAd.show(Tanks_USA.this);
        } else {
            showInterstitialAd();
        }

    }

    /**
     * Displays the loaded interstitial if there is one, and otherwise returns without showing
     * anything. Reading the field into a local first keeps the null check and the show call on the
     * same object.
     */
    private void showInterstitialAd() {
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {
                    // Called when ad is shown.
                }

                @Override
                public void onAdFailedToShow(@NonNull final AdError adError) {
                    // Called when an InterstitialAd failed to show.
                }

                @Override
                public void onAdDismissed() {
                    Handler handler = new Handler(Looper.getMainLooper());
                    // After 30 seconds initInterstitialLoader runs, which builds a new loader and
                    // immediately requests the next interstitial.
                    handler.postDelayed(this::reloadInterstitialLoader, 30000);

                    // Clean resources after Ad dismissal
                    if (interstitialAd != null) {
                        // With the listener removed and the field nulled, later clicks see no
                        // interstitial and show nothing until the delayed reload supplies a new
                        // one, so the dismissed ad is not reused.
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                }

                // Делегат вызывает метод повторной загрузки объявления
                private void reloadInterstitialLoader() {
                    initInterstitialLoader();
                }

                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                }

                @Override
                public void onAdImpression(@Nullable final ImpressionData impressionData) {
                    // Called when an impression is recorded for an ad.
                }
            });
            ad.show(Tanks_USA.this);
        }
    }



    /**
     * Builds a new loader, installs the listener that keeps each loaded ad in interstitialAd, then
     * calls requestInterstitialAd; the listener is attached before the request so the loaded ad
     * has somewhere to go. Errors from the load are ignored, leaving interstitialAd unchanged.
     */
    public void initInterstitialLoader() {
        interstitialAdLoader = new InterstitialAdLoader(this);

        interstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull final InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override public void onAdFailedToLoad(@NonNull final AdRequestError error) {
            }
        });

        requestInterstitialAd();
    }

    /**
     * Chooses the activity to open from the clicked card's view id; an unknown id returns early
     * with neither navigation nor ad. SuppressLint covers the switch on R.id values, which lint
     * flags because they are not constants in library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent = null;
        // For example, a click on the cardViewGreyhound card builds an intent for Greyhound, which
        // is started below and followed by showRewardedAd.
        switch (v.getId()) {
            case R.id.cardViewTank1:{
                intent = new Intent(this, Tank1.class);
                break;}
            case R.id.cardViewTank2:{
                intent = new Intent(this, Tank2.class);
                break;}
            case R.id.cardViewTank3:{
                intent = new Intent(this, Tank3.class);
                break;}
            case R.id.cardViewTank4:{
                intent = new Intent(this, Tank4.class);
                break;}
            case R.id.cardViewTank5:{
                intent = new Intent(this, Tank5.class);
                break;}
            case R.id.cardViewTank6:{
                intent = new Intent(this, Tank6.class);
                break;}
            case R.id.cardViewTank7:{
                intent = new Intent(this, Tank7.class);
                break;}
            case R.id.cardViewTank8:{
                intent = new Intent(this, Tank8.class);
                break;}
            case R.id.cardViewGreyhound:{
                intent = new Intent(this, Greyhound.class);
                break;}
            case R.id.cardViewScoutCar:{
                intent = new Intent(this, ScoutCar.class);
                break;}
            default:
                return;
        }
        // The chosen activity is always started before the ad call, and both happen on every
        // recognised click.
        startActivity( intent);
        showRewardedAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tanks);

        // Ads begin loading before the views are wired, so a rewarded or interstitial ad may
        // already be held when the first click arrives.
        MobileAds.initialize(this, Tanks_USA::onAdsInitialized);
        initInterstitialLoader();
        loadRewardedAd();

            // A long toast with the R.string.main_date text is shown each time this activity is
            // created.
            Toast toast = Toast.makeText(this, getString(R.string.main_date), Toast.LENGTH_LONG);
            toast.show();

        // The Greyhound and ScoutCar cards are wired first here but animated last below; the order
        // has no effect on click handling, since onClick goes only by view id.
        cardGreyhound = findViewById(R.id.cardViewGreyhound);
        cardGreyhound.setOnClickListener(this);

        cardScoutCar = findViewById(R.id.cardViewScoutCar);
        cardScoutCar.setOnClickListener(this);

        cardTank1 = findViewById(R.id.cardViewTank1);
        cardTank1.setOnClickListener(this);

        cardTank2 = findViewById(R.id.cardViewTank2);
        cardTank2.setOnClickListener(this);

        cardTank3 = findViewById(R.id.cardViewTank3);
        cardTank3.setOnClickListener(this);

        cardTank4 = findViewById(R.id.cardViewTank4);
        cardTank4.setOnClickListener(this);

        cardTank5 = findViewById(R.id.cardViewTank5);
        cardTank5.setOnClickListener(this);

        cardTank6 = findViewById(R.id.cardViewTank6);
        cardTank6.setOnClickListener(this);

        cardTank7 = findViewById(R.id.cardViewTank7);
        cardTank7.setOnClickListener(this);

        cardTank8 = findViewById(R.id.cardViewTank8);
        cardTank8.setOnClickListener(this);

        Animation cardAnim;
        // Each card gets its own freshly loaded copy of cw_anim rather than a shared Animation
        // instance.
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardTank1.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardTank2.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardTank3.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardTank4.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardTank5.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardTank6.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardTank7.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardTank8.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardGreyhound.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardScoutCar.startAnimation(cardAnim);

        // Image views filled below by Picasso, one picture each.
        ImageView imgSuperTank1 = findViewById(R.id.Tank1u);
        ImageView imgSuperTank2 = findViewById(R.id.Tank2u);
        ImageView imgSuperTank3 = findViewById(R.id.Tank3u);
        ImageView imgSuperTank4 = findViewById(R.id.Tank4u);
        ImageView imgSuperTank5 = findViewById(R.id.Tank5u);
        ImageView imgSuperTank6 = findViewById(R.id.Tank6u);
        ImageView imgSuperGreyhound = findViewById(R.id.GreyHoundu);
        ImageView imgSuperScoutCar = findViewById(R.id.ScoutCaru);
        ImageView imgSuperTank9 = findViewById(R.id.TankT9u);
        ImageView imgSuperTank10 = findViewById(R.id.TankT10u);

        // Each picture loads asynchronously through Picasso; the drawable given to placeholder and
        // error is shown while downloading and kept if the download fails.
        int x1 = R.drawable.ic_stubtt;
        String sUrl1 = "https://pp.userapi.com/c855736/v855736497/26d58/E938kOEQ7HU.jpg";
        Picasso.with(this).load(sUrl1).placeholder(x1).error(x1).into(imgSuperTank1);
        int x2 = R.drawable.ic_stubtt;
        String sUrl2 = "https://pp.userapi.com/c855016/v855016553/2735b/qes3oPX5YZs.jpg";
        Picasso.with(this).load(sUrl2).placeholder(x2).error(x2).into(imgSuperTank2);
        int x3 = R.drawable.ic_stubtt;
        String sUrl3 = "https://pp.userapi.com/c854024/v854024553/29cbf/rz_SJ6pjCh0.jpg";
        Picasso.with(this).load(sUrl3).placeholder(x3).error(x3).into(imgSuperTank3);
        int x4 = R.drawable.ic_stubtt;
        String sUrl4 = "https://pp.userapi.com/c844520/v844520680/1eeb71/JXBmorWlIt8.jpg";
        Picasso.with(this).load(sUrl4).placeholder(x4).error(x4).into(imgSuperTank4);
        // From here the placeholder switches from ic_stubtt to ic_stubt for these two images.
        int x5 = R.drawable.ic_stubt;
        String sUrl5 = "https://pp.userapi.com/c855636/v855636205/26c08/dVbREYnSEZs.jpg";
        Picasso.with(this).load(sUrl5).placeholder(x5).error(x5).into(imgSuperTank5);
        int x6 = R.drawable.ic_stubt;
        String sUrl6 = "https://pp.userapi.com/c846219/v846219054/1eb2b6/AazKYDNSVk4.jpg";
        Picasso.with(this).load(sUrl6).placeholder(x6).error(x6).into(imgSuperTank6);

        // These two images use ic_stuba as their placeholder.
        int x7 = R.drawable.ic_stuba;
        String sUrl7 = "https://pp.userapi.com/c852028/v852028716/104899/USj3K72iHFg.jpg";
        Picasso.with(this).load(sUrl7).placeholder(x7).error(x7).into(imgSuperGreyhound);
        int x8 = R.drawable.ic_stuba;
        String sUrl8 = "https://pp.userapi.com/c851020/v851020716/1027e5/cMBIQ6fLTjg.jpg";
        Picasso.with(this).load(sUrl8).placeholder(x8).error(x8).into(imgSuperScoutCar);

        // The last two images use ic_stubstt as their placeholder, and their addresses carry query
        // parameters that are passed to Picasso unchanged.
        int x9 = R.drawable.ic_stubstt;
        String sUrl9 = "https://sun9-36.userapi.com/impg/zCyTrpF8OhC3RwsuY9-GgCds4AK9sf8WvNlhNw/OF3oCQoxNCI.jpg?size=1000x750&quality=95&sign=a4ea2709880ee0b6220d7063e4166ffe&type=album";
        Picasso.with(this).load(sUrl9).placeholder(x9).error(x9).into(imgSuperTank9);
        int x10 = R.drawable.ic_stubstt;
        String sUrl10 = "https://sun9-70.userapi.com/impg/yOQK3JRR2b5gk5ZUZv7OndNEidu-bbJwQvWhJg/rtYgCa_kamU.jpg?size=1000x750&quality=95&sign=e8292b7b8cbe3ef4da08556f1b4cccb1&type=album";
        Picasso.with(this).load(sUrl10).placeholder(x10).error(x10).into(imgSuperTank10);

    }
}
