/*
 * Shows a menu of ten tank cards and a history button, each opening its own detail Activity, and
 * uses that moment to show a full-screen ad. onCreate starts Google Mobile Ads, builds a Yandex
 * interstitial loader, and requests a rewarded ad. It then wires clicks, animations and remote
 * card images. A click goes through onClick, which starts the target Activity and then calls
 * showRewardedAd; when no rewarded ad is held, that falls through to showInterstitialAd. The
 * fields rewardedAd and interstitialAd each hold at most one ready ad, are cleared when it is
 * dismissed, and are refilled by a reload posted 30 seconds later.
 */
package syvirex.tank.Hungary;

import adsdk.AdShowError;
import adsdk.RewardedAdEventListener2;
import adsdk.RewardedAdLoadError;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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

import adrequest.AdRequestConfiguration2;

import com.google.android.gms.ads.initialization.InitializationStatus;

import fullscreen.RewardedAd2;
import fullscreen.RewardedAdLoadListener2;

import com.squareup.picasso.Picasso;

import syvirex.tank.History.History_Hungary;
import syvirex.tank.R;

/**
 * Acts as the click listener for every card and for the history button, so one onClick dispatches
 * on the view id.
 */
public class CommonHungary extends AppCompatActivity implements View.OnClickListener {

    Button historyButton;

    /**
     * Each card is both a click target routed to onClick and a view animated in onCreate; the two
     * Chesh cards and eight Hungary cards share one layout.
     */
    CardView cheshCard1;
    CardView cheshCard2;
    CardView hungaryCard1;
    CardView hungaryCard2;
    CardView hungaryCard3;
    CardView hungaryCard4;
    CardView hungaryCard5;
    CardView hungaryCard6;
    CardView hungaryCard7;
    CardView hungaryCard8;


    /**
     * The one rewarded ad ready to show, or null while none is ready; null also sends
     * showRewardedAd to the interstitial path.
     */
    private RewardedAd2 rewardedAd;
    /**
     * True from the start of a rewarded request until that request loads or fails.
     */
    boolean rewardedLoading;

    /**
     * Filled by the loader callback in initInterstitialLoader and cleared on dismissal; while it
     * is null, showInterstitialAd shows nothing.
     */
    private InterstitialAd interstitialAd = null;
    /**
     * Replaced by a new instance each time initInterstitialLoader runs, including the delayed run
     * after a dismissal.
     */
    private InterstitialAdLoader interstitialLoader = null;

    /**
     * Requests an ad only when none is held, so a ready ad is never replaced; the result arrives
     * later through the listener, which stores it or leaves the field null.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            rewardedLoading = true;
            RewardedAd2.load(this, "ca-app-pub-0000000000000000/0000000001",
                    new AdRequestConfiguration2.AdRequestBuilder().build(), new RewardedAdLoadListener2() {

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd2 rewardedAd) {
                            setRewardedAd(rewardedAd);
                        }

                        @Override
                        public void onAdFailedToLoad(RewardedAdLoadError rewardedAdLoadError) {
                            // A failed load leaves no ad, so the next click goes straight to the
                            // interstitial fallback.
                            rewardedAd = null;
                            rewardedLoading = false;
                        }

                        // Sets the field and the loading flag together so both reflect the
                        // finished request.
                        public void setRewardedAd(RewardedAd2 loadedAd) {
                            rewardedAd = loadedAd;
                            rewardedLoading = false;

                        }
                    }
            );
        }
    }

    /**
     * Empty callback handed to the Google initializer in onCreate; the ad loads that follow do not
     * wait for it.
     */
    private static void onMobileAdsInitialized(@NonNull final InitializationStatus initializationStatus) {
    }

    //Yandex
    private void loadInterstitialAd() {
        // Does nothing until initInterstitialLoader has created a loader; the loaded ad is
        // delivered to that loader's listener, not returned here.
        if (interstitialLoader != null) {
            final AdRequestConfiguration adRequestConfiguration
                        = new AdRequestConfiguration.Builder("R-M-000000-2").build();
            interstitialLoader.loadAd(adRequestConfiguration);
        }
    }

    /**
     * Shows the held rewarded ad if there is one, otherwise tries the interstitial; the listener
     * is attached before show so it is in place for that display's callbacks.
     */
    private void showRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.setAdEventListener(new RewardedAdEventListener2() {
                @Override
                public void onAdShown() {


                }

                @Override
                public void onAdFailedToShow(AdShowError adShowError) {
                    // Drops the ad that could not be shown, so later clicks take the interstitial
                    // path until a load refills the field.
                    rewardedAd = null;

                }

                @Override
                public void onAdDismissed() {
                    // Waits 30000 ms on the main thread before requesting again; a click within
                    // those 30 seconds finds rewardedAd null and gets an interstitial instead.
                    new Handler(Looper.getMainLooper()).postDelayed(this::reload, 30000);
                    // Cleared at once so the shown ad is never offered again, and so the delayed
                    // reload passes the null check in loadRewardedAd.
                    rewardedAd = null;
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onLeftApplication() {

                }

                // Lets the posted Runnable reach the outer loadRewardedAd as a method reference.
                private void reload() {
                    loadRewardedAd();
                }

            });
            rewardedAd.show(this);
        } else {
            showInterstitialAd();
        }
    }

    /**
     * Shows the held interstitial if one is ready; with neither ad ready, the click shows no ad at
     * all.
     */
    private void showInterstitialAd() {

        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {

                }

                @Override
                public void onAdFailedToShow(@NonNull AdError adError) {

                }

                @Override
                public void onAdDismissed() {
                    // After 30 seconds a whole new loader is built and a new request is sent; the
                    // old loader is not reused.
                    new Handler(Looper.getMainLooper()).postDelayed(this::reloadInterstitialAd, 30000);
                    if (interstitialAd != null) {
                        // The finished ad keeps no listener from this screen once its reference is
                        // dropped.
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdImpression(@Nullable ImpressionData impressionData) {

                }

                private void reloadInterstitialAd() {
                    initInterstitialLoader();
                }
            });
            interstitialAd.show(this);
        }
    }

    /**
     * Creates a fresh loader and attaches the listener that fills interstitialAd before sending
     * the request, so the result has somewhere to go.
     */
    public void initInterstitialLoader() {
        interstitialLoader = new InterstitialAdLoader(this);
        interstitialLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Qualified with the outer class because the parameter has the same name as the
                // field.
                CommonHungary.this.interstitialAd = interstitialAd;

            }

            // A failure leaves interstitialAd unchanged, and nothing here retries the request.
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {

            }
        });
        loadInterstitialAd();
    }

    /**
     * Suppresses the lint warning about switching on resource ids, which are not compile-time
     * constants in library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Maps the tapped view's id to a target screen; any other id returns before an Activity
        // starts or an ad shows.
        switch (v.getId()) {
            case R.id.historyTextView:
                intent = new Intent(this, History_Hungary.class);
                break;
            case R.id.cheshCardView1:
                intent = new Intent(this, CheshTank1.class);
                break;
            case R.id.cheshCardView2:
                intent = new Intent(this, CheshTank2.class);
                break;
            case R.id.hungaryCardView1:
                intent = new Intent(this, HungaryTank1.class);
                break;
            case R.id.hungaryCardView2:
                intent = new Intent(this, HungaryTank2.class);
                break;
            case R.id.hungaryCardView3:
                intent = new Intent(this, HungaryTank3.class);
                break;
            case R.id.hungaryCardView4:
                intent = new Intent(this, HungaryTank4.class);
                break;
            case R.id.hungaryCardView5:
                intent = new Intent(this, HungaryTank5.class);
                break;
            case R.id.hungaryCardView6:
                intent = new Intent(this, HungaryTank6.class);
                break;
            case R.id.hungaryCardView7:
                intent = new Intent(this, HungaryTank7.class);
                break;
            case R.id.hungaryCardView8:
                intent = new Intent(this, HungaryTank8.class);
                break;
            default:
                return;
        }
        startActivity(intent);
        // The ad is requested after the Activity start, so the detail screen opens whether or not
        // an ad is ready.
        showRewardedAd();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_hungary);


        // Initialization runs with an empty callback, and the interstitial and rewarded loads
        // start right after it without waiting.
        MobileAds.initialize(this, initializationStatus -> CommonHungary.onMobileAdsInitialized(initializationStatus));
        initInterstitialLoader();
        loadRewardedAd();
        // A long toast with the screen title appears on every creation, including recreation.
        Toast.makeText(this, getString(R.string.title_hungary), Toast.LENGTH_LONG).show();

        // The history button and all ten cards send their clicks to this activity's onClick.
        historyButton = findViewById(R.id.historyTextView);
        historyButton.setOnClickListener(this);

        cheshCard1 = findViewById(R.id.cheshCardView1);
        cheshCard1.setOnClickListener(this);
        cheshCard2 = findViewById(R.id.cheshCardView2);
        cheshCard2.setOnClickListener(this);

        hungaryCard1 = findViewById(R.id.hungaryCardView1);
        hungaryCard1.setOnClickListener(this);
        hungaryCard2 = findViewById(R.id.hungaryCardView2);
        hungaryCard2.setOnClickListener(this);
        hungaryCard3 = findViewById(R.id.hungaryCardView3);
        hungaryCard3.setOnClickListener(this);
        hungaryCard4 = findViewById(R.id.hungaryCardView4);
        hungaryCard4.setOnClickListener(this);
        hungaryCard5 = findViewById(R.id.hungaryCardView5);
        hungaryCard5.setOnClickListener(this);
        hungaryCard6 = findViewById(R.id.hungaryCardView6);
        hungaryCard6.setOnClickListener(this);
        hungaryCard7 = findViewById(R.id.hungaryCardView7);
        hungaryCard7.setOnClickListener(this);
        hungaryCard8 = findViewById(R.id.hungaryCardView8);
        hungaryCard8.setOnClickListener(this);

        //animation cards
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_list);
        historyButton.startAnimation(animation);

        // Each view gets its own Animation loaded from the same resource rather than sharing the
        // first instance.
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.anim_list);
        cheshCard1.startAnimation(animation1);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.anim_list);
        cheshCard2.startAnimation(animation2);

        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.anim_list);
        hungaryCard1.startAnimation(animation3);
        Animation animation4 = AnimationUtils.loadAnimation(this, R.anim.anim_list);
        hungaryCard2.startAnimation(animation4);
        Animation animation5 = AnimationUtils.loadAnimation(this, R.anim.anim_list);
        hungaryCard3.startAnimation(animation5);
        Animation animation6 = AnimationUtils.loadAnimation(this, R.anim.anim_list);
        hungaryCard4.startAnimation(animation6);
        Animation animation7 = AnimationUtils.loadAnimation(this, R.anim.anim_list);
        hungaryCard5.startAnimation(animation7);
        Animation animation8 = AnimationUtils.loadAnimation(this, R.anim.anim_list);
        hungaryCard6.startAnimation(animation8);
        Animation animation9 = AnimationUtils.loadAnimation(this, R.anim.anim_list);
        hungaryCard7.startAnimation(animation9);
        Animation animation10 = AnimationUtils.loadAnimation(this, R.anim.anim_list);
        hungaryCard8.startAnimation(animation10);

        //Image cards
        ImageView cheshIV1 = findViewById(R.id.cheshIV1);
        ImageView cheshIV2 = findViewById(R.id.cheshIV2);

        ImageView hungaryIV1 = findViewById(R.id.hungaryIV1);
        ImageView hungaryIV2 = findViewById(R.id.hungaryIV2);
        ImageView hungaryIV3 = findViewById(R.id.hungaryIV3);
        ImageView hungaryIV4 = findViewById(R.id.hungaryIV4);
        ImageView hungaryIV5 = findViewById(R.id.hungaryIV5);
        ImageView hungaryIV6 = findViewById(R.id.hungaryIV6);
        ImageView hungaryIV7 = findViewById(R.id.hungaryIV7);
        ImageView hungaryIV8 = findViewById(R.id.hungaryIV8);

        // Picasso shows the drawable while the remote image loads and keeps it if the load fails;
        // the two Chesh cards use the country drawable and the eight Hungary cards use tank_image.
        Picasso.with(this)
                .load("https://pp.userapi.com/c846321/v846321413/1f03fa/pfAy7otVjOU.jpg")
                .placeholder(R.drawable.img_country_hungary).error(R.drawable.img_country_hungary).into(cheshIV1);
        Picasso.with(this)
                .load("https://pp.userapi.com/c845218/v845218599/1f59cc/sGBOJpzpJFE.jpg")
                .placeholder(R.drawable.img_country_hungary).error(R.drawable.img_country_hungary).into(cheshIV2);

        Picasso.with(this)
                .load("https://pp.userapi.com/c855424/v855424599/2f793/RhrwKS1BE7w.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV1);
        Picasso.with(this)
                .load("https://pp.userapi.com/c845121/v845121599/1f743b/r2nGmff8s1k.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV2);
        Picasso.with(this)
                .load("https://pp.userapi.com/c855128/v855128599/31769/03z6N_mJ1eE.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV3);
        Picasso.with(this)
                .load("https://pp.userapi.com/c851428/v851428526/11d393/HU8biJpxCHY.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV4);
        Picasso.with(this)
                .load("https://pp.userapi.com/c846320/v846320526/200e8f/En3GyWPPvog.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV5);
        Picasso.with(this)
                .load("https://pp.userapi.com/c851524/v851524767/11a708/iomXFtgZKO8.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV6);
        Picasso.with(this)
                .load("https://pp.userapi.com/c855336/v855336767/3ee44/xyLJLV0Js3M.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV7);
        Picasso.with(this)
                .load("https://pp.userapi.com/c848536/v848536767/18ac23/vLgfmBfwg1Y.jpg")
                .placeholder(R.drawable.tank_image).error(R.drawable.tank_image).into(hungaryIV8);

    }
}
