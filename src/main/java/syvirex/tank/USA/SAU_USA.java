/*
 * Shows a screen of ten clickable cards, each opening its own detail activity, and runs two kinds
 * of full-screen ads around those clicks. onCreate starts the ad SDK, creates the interstitial
 * loader and requests a rewarded ad, then wires every card to onClick, plays the same entry
 * animation on each and fills ten image views through Picasso. onClick starts the chosen activity
 * and then calls showRewardedAd, which prefers a loaded rewarded ad and falls back to
 * showInterstitialAd. The rewardedAd and interstitialAd fields each hold at most one ready ad;
 * load callbacks fill them, dismissal clears them and schedules a reload 30 seconds later.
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

import syvirex.tank.USA.ads.M10;
import syvirex.tank.USA.ads.M18;
import syvirex.tank.USA.ads.M19;
import syvirex.tank.USA.SPI.M36;
import syvirex.tank.USA.SPI.M37;
import syvirex.tank.USA.SPI.M40;
import syvirex.tank.USA.SPI.M43;
import syvirex.tank.USA.SPI.M7;
import syvirex.tank.USA.SPI.M8;
import syvirex.tank.USA.SPI.T28;
import syvirex.tank.R;

public class SAU_USA extends AppCompatActivity implements View.OnClickListener {
    /**
     * Card views kept as fields so onCreate can attach the click listener and start the animation
     * on each; onClick tells the cards apart by view id, not by these references.
     */
    CardView cardM7,cardM8,cardM10,cardM18,cardM19,cardM37,cardM43,cardM36,cardM40,cardT28;
    /**
     * Interstitial ready to show, written by the loader's onAdLoaded callback and set back to null
     * after dismissal, so null means nothing has loaded yet or the last one was already shown.
     */
    private @Nullable
    InterstitialAd interstitialAd = null;
    /**
     * Loader that fills interstitialAd; every initInterstitialLoader call replaces it with a new
     * instance, and requestInterstitialAd does nothing while it is still null.
     */
    private @Nullable
    InterstitialAdLoader interstitialAdLoader = null;

    // Реклама видео
    private RewardedAd2 rewardedAd;
    /**
     * Set to true when a rewarded load starts and back to false when that load succeeds or fails.
     */
    boolean isRewardedLoading;

    /**
     * Starts an asynchronous rewarded ad load only when no ad is held, so calling it while an ad
     * is ready does nothing; the outcome arrives later in the listener, which writes it back into
     * rewardedAd.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            isRewardedLoading = true;
            String adUnitId = "ca-app-pub-0000000000000000/0000000000";
            AdRequestConfiguration2 adRequest = new AdRequestConfiguration2.AdRequestBuilder().build();
            RewardedAd2.load(this, adUnitId, adRequest, new RewardedAdLoadListener2() {
                @Override
                public void onAdLoaded(Object rewardedAd2) {
                    // The listener receives the ad as a plain Object, so it is cast to RewardedAd2
                    // before being stored; an object of any other type would throw
                    // ClassCastException here.
                    setLoadedAd((RewardedAd2) rewardedAd2);
                }
                public void setLoadedAd(@Nullable final RewardedAd2 ad){
                    rewardedAd = ad;
                    isRewardedLoading = false;
                }

                @Override
                public void onAdFailedToLoad(@NonNull final RewardedAdLoadError loadAdError) {
                    // A failed load leaves rewardedAd null, so the next card click falls through
                    // to the interstitial path; this callback schedules no new attempt.
                    rewardedAd = null;
                    isRewardedLoading = false;
                }
            });
        }
    }

    /**
     * Static, so the method reference passed to MobileAds.initialize in onCreate needs no activity
     * instance; it touches no activity state.
     */
    private static void onAdsInitialized(InitializationStatus listener) {
        // The initialization result is not used.
    }

    /**
     * Builds a request for the fixed interstitial ad unit and hands it to the current loader; the
     * null check covers calls made before initInterstitialLoader has created one, and the loaded
     * ad comes back through the listener set there.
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
     * Runs after each recognised card click and shows at most one ad: the held rewarded ad if
     * there is one, otherwise whatever showInterstitialAd finds. The event listener is attached
     * just before show so the callbacks of this showing can clear the field and start the reload.
     */
    private void showRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.setAdEventListener(new RewardedAdEventListener2() {
                @Override
                public void onAdShown() {
                }

                @Override
                public void onAdFailedToShow(@NonNull final AdShowError adError) {
                    // A failed show drops the ad, so the next click goes to the interstitial path
                    // instead of retrying this one.
                    rewardedAd = null;
                }

                @Override
                public void onAdDismissed() {
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The reload waits 30000 ms, that is 30 seconds, on the main looper. The field
                    // is cleared at once, so clicks during that wait fall back to the
                    // interstitial, and because rewardedAd is then null, loadRewardedAd's check
                    // lets the delayed reload go ahead.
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
            rewardedAd.show(SAU_USA.this);
        } else {
            showInterstitialAd();
        }

    }

    /**
     * Shows the held interstitial if one has loaded; when none is ready the click passes with no
     * ad at all. The field is copied into a local first so the null check and the show call act on
     * the same object.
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
                    // As on the rewarded path, reloading is deferred 30 seconds;
                    // initInterstitialLoader then builds a new loader and sends the next request
                    // itself.
                    handler.postDelayed(this::reloadInterstitialLoader, 30000);

                    // Clean resources after Ad dismissal
                    if (interstitialAd != null) {
                        // Detaching the listener and nulling the field means a later click finds
                        // no interstitial and shows nothing until the delayed reload delivers a
                        // fresh one, so a spent ad is never shown twice.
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
            ad.show(SAU_USA.this);
        }
    }



    /**
     * Creates a fresh loader, attaches the listener that stores each loaded ad in interstitialAd,
     * then sends a request at once; the listener is in place before the request so the callback
     * has somewhere to deliver the ad. Load failures are ignored and leave interstitialAd as it
     * was.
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
     * Maps the clicked card's view id to the activity it opens; any id not listed returns early,
     * with no navigation and no ad. The SuppressLint covers switching on R.id values, which lint
     * flags because they are not constants in library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent = null;
        // For example, a click on the card with id cardViewM10 builds an intent for M10, which is
        // started below before showRewardedAd is called.
        switch (v.getId()) {
            case R.id.cardViewM7:{
                intent = new Intent(this, M7.class);
                break;}
            case R.id.cardViewM8:{
                intent = new Intent(this, M8.class);
                break;}
            case R.id.cardViewM10:{
                intent = new Intent(this, M10.class);
                break;}
            case R.id.cardViewM18:{
                intent = new Intent(this, M18.class);
                break;}
            case R.id.cardViewM19:{
                intent = new Intent(this, M19.class);
                break;}
            case R.id.cardViewM37:{
                intent = new Intent(this, M37.class);
                break;}

            case R.id.cardViewM43:{
                intent = new Intent(this, M43.class);
                break;}
            case R.id.cardViewM36:{
                intent = new Intent(this, M36.class);
                break;}
            case R.id.cardViewM40:{
                intent = new Intent(this, M40.class);
                break;}
            case R.id.cardViewT28:{
                intent = new Intent(this, T28.class);
                break;}
            default:
                return;
        }
        // Navigation always comes first and the ad call second, and both happen for every
        // recognised card.
        startActivity( intent);
        showRewardedAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_a_u_usa);

        // Ad setup runs before the views are wired, so loads are already in flight while the
        // layout is prepared and an ad may be held by the time the first click arrives.
        MobileAds.initialize(this, SAU_USA::onAdsInitialized);
        initInterstitialLoader();
        loadRewardedAd();

        // A long toast with the R.string.main_date text appears each time this activity is
        // created.
        Toast toast = Toast.makeText(this, getString(R.string.main_date), Toast.LENGTH_LONG);
        toast.show();

        cardM7 = findViewById(R.id.cardViewM7);
        cardM7.setOnClickListener(this);

        cardM8 = findViewById(R.id.cardViewM8);
        cardM8.setOnClickListener(this);

        cardM10 = findViewById(R.id.cardViewM10);
        cardM10.setOnClickListener(this);

        cardM18 = findViewById(R.id.cardViewM18);
        cardM18.setOnClickListener(this);

        cardM19 = findViewById(R.id.cardViewM19);
        cardM19.setOnClickListener(this);

        cardM37 = findViewById(R.id.cardViewM37);
        cardM37.setOnClickListener(this);

        cardM43 = findViewById(R.id.cardViewM43);
        cardM43.setOnClickListener(this);

        cardM36 = findViewById(R.id.cardViewM36);
        cardM36.setOnClickListener(this);

        cardM40 = findViewById(R.id.cardViewM40);
        cardM40.setOnClickListener(this);

        cardT28 = findViewById(R.id.cardViewT28);
        cardT28.setOnClickListener(this);

        Animation cardAnim;
        // A new Animation is loaded for every card instead of sharing one instance, so each view
        // runs its own copy of cw_anim.
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardM7.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardM8.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardM10.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardM18.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardM19.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardM37.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardM43.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardM36.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardM40.startAnimation(cardAnim);
        cardAnim = AnimationUtils.loadAnimation(this, R.anim.cw_anim);
        cardT28.startAnimation(cardAnim);


        // Image views filled below by Picasso, one per card picture.
        ImageView imgSuperM7 = findViewById(R.id.M7u);
        ImageView imgSuperM8 = findViewById(R.id.M8u);
        ImageView imgSuperM10 = findViewById(R.id.M10u);
        ImageView imgSuperM18 = findViewById(R.id.M18u);
        ImageView imgSuperM19 = findViewById(R.id.M19u);
        ImageView imgSuperM37 = findViewById(R.id.M37u);
        ImageView imgSuperM43 = findViewById(R.id.M43u);
        ImageView imgSuperM36 = findViewById(R.id.M36u);
        ImageView imgSuperM40 = findViewById(R.id.M40u);
        ImageView imgSuperT28 = findViewById(R.id.T28u);

        int x1 = R.drawable.ic_stub;
        String sUrl1 = "https://pp.userapi.com/c850224/v850224462/120d34/A5w2UASQAcU.jpg";
        // Each picture loads asynchronously through Picasso, so onCreate does not wait for it;
        // ic_stub is shown while loading and stays in place if the download fails.
        Picasso.with(this).load(sUrl1).placeholder(x1).error(x1).into(imgSuperM7);

        int x2 = R.drawable.ic_stub;
        String sUrl2 = "https://pp.userapi.com/c853620/v853620703/26c91/gHDUTin-gsw.jpg";
        Picasso.with(this).load(sUrl2).placeholder(x2).error(x2).into(imgSuperM8);

        int x3 = R.drawable.ic_stub;
        String sUrl3 = "https://pp.userapi.com/c847021/v847021248/1e6801/dSvphHQBtMA.jpg";
        Picasso.with(this).load(sUrl3).placeholder(x3).error(x3).into(imgSuperM10);

        int x4 = R.drawable.ic_stub;
        String sUrl4 = "https://pp.userapi.com/c848732/v848732248/185870/uFZd65TxNE8.jpg";
        Picasso.with(this).load(sUrl4).placeholder(x4).error(x4).into(imgSuperM18);

        int x5 = R.drawable.ic_stub;
        String sUrl5 = "https://pp.userapi.com/c847219/v847219248/1e3fe3/PN2oWImo3D0.jpg";
        Picasso.with(this).load(sUrl5).placeholder(x5).error(x5).into(imgSuperM19);

        int x6 = R.drawable.ic_stub;
        String sUrl6 = "https://pp.userapi.com/c850520/v850520719/100a91/zad7MLLacK4.jpg";
        Picasso.with(this).load(sUrl6).placeholder(x6).error(x6).into(imgSuperM37);

        int x7 = R.drawable.ic_stub;
        String sUrl7 = "https://pp.userapi.com/c846120/v846120576/1edc06/jSRgoa3SsuQ.jpg";
        Picasso.with(this).load(sUrl7).placeholder(x7).error(x7).into(imgSuperM43);

        int x8 = R.drawable.ic_stub;
        String sUrl8 = "https://pp.userapi.com/c851524/v851524719/104c80/qplAx46MByo.jpg";
        Picasso.with(this).load(sUrl8).placeholder(x8).error(x8).into(imgSuperM36);

        int x9 = R.drawable.ic_stub;
        String sUrl9 = "https://pp.userapi.com/c846120/v846120576/1edbeb/BOZTD_nQTS4.jpg";
        Picasso.with(this).load(sUrl9).placeholder(x9).error(x9).into(imgSuperM40);

        int x10 = R.drawable.ic_stub;
        String sUrl10 = "https://sun9-42.userapi.com/c206828/v206828342/11eef0/b-LhOiR9hZQ.jpg";
        Picasso.with(this).load(sUrl10).placeholder(x10).error(x10).into(imgSuperT28);
    }
}
