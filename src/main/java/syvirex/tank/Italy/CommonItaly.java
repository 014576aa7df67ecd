/*
 * Shows a menu of seven Italian and eight Japanese tank cards plus a history button, and opens the
 * matching activity when one is tapped. After each navigation it tries to show a full-screen ad:
 * the AdMob interstitial kept in rewardedAd first, otherwise the Yandex interstitial kept in
 * interstitialAd. onCreate starts loading both ads in advance. The ad callbacks write results back
 * into those nullable fields. When an ad is dismissed, its field is cleared and a new load is
 * posted to the main looper 30 seconds later. A null field means no ad of that kind is ready.
 */
package syvirex.tank.Italy;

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

import s2.t_2;

import syvirex.tank.History.History_Italy;
import syvirex.tank.R;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Implements View.OnClickListener itself, so the single onClick method serves all sixteen
 * registered views and tells them apart by view id.
 */
public class CommonItaly extends AppCompatActivity implements View.OnClickListener{
        Button historyButton;
        CardView italyTank1Card;
        CardView italyTank2Card;
        CardView italyTank3Card;
        CardView italyTank4Card;
        CardView italyTank5Card;
        CardView italyTank6Card;
        CardView italyTank7Card;
        CardView japanTank1Card;
        CardView japanTank2Card;
        CardView japanTank3Card;
        CardView japanTank4Card;
        CardView japanTank5Card;
        CardView japanTank6Card;
        CardView japanTank7Card;
        CardView japanTank8Card;
        /**
         * Set to true when an AdMob load starts and back to false in either load callback, whether
         * the load succeeded or failed.
         */
        boolean adLoading;
        /**
         * Holds an AdMob interstitial, despite the field name. Null means no AdMob ad is ready; it
         * is cleared when the ad is dismissed or fails to show.
         */
        private @Nullable com.google.android.gms.ads.interstitial.InterstitialAd rewardedAd;
        /**
         * The Yandex interstitial ready to show. Only the loader listener sets it, and it becomes
         * null again after dismissal.
         */
        private @Nullable InterstitialAd interstitialAd = null;
        /**
         * Replaced by a new loader on every prepareInterstitialAd call.
         */
        private @Nullable InterstitialAdLoader interstitialAdLoader = null;

        /**
         * Requests an ad only while none is held, so a ready ad is never replaced. The request is
         * asynchronous, and the callback stores either the ad or null.
         */
        private void loadRewardedAd() {
            if (rewardedAd == null) {
                adLoading = true;
                String adUnitId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

                // Load the ad.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(this, adUnitId, new AdManagerAdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd rewardedAd) {
                        // The callback parameter has the same name as the field, so
                        // CommonItaly.this is needed to reach the field.
                        CommonItaly.this.rewardedAd = rewardedAd;
                        adLoading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adRequestError) {
                        CommonItaly.this.rewardedAd = null;
                        adLoading = false;
                    }
                });
            }
        }

        /**
         * Empty completion callback; ad loading in onCreate does not wait for it.
         */
        private static void onGoogleAdsInitialized(@Nullable InitializationStatus initializationStatus) {}

        /**
         * Does nothing while the loader is null. In this file it is reached only through
         * prepareInterstitialAd, which has just created the loader, and the result arrives in that
         * loader's listener.
         */
        private void loadInterstitialAd() {
            if (interstitialAdLoader != null) {
                final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration
                        .Builder("YOUR_YANDEX_INTERSTITIAL_AD_UNIT_ID")
                        .build();
                interstitialAdLoader.loadAd(adRequestConfiguration);
            }
        }
        /**
         * Falls back to the Yandex ad when no AdMob ad is held. When neither is loaded, nothing is
         * shown and the navigation that was already started proceeds unchanged.
         */
        private void showRewardedAd() {
            if (rewardedAd != null) {
                // The callback is attached before show() so the dismissal and failure paths can
                // clear the field.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // Called when the ad is dismissed: load a new one after 30 seconds.
                        new Handler(Looper.getMainLooper()).postDelayed(this::reloadRewardedAd, 30000);
                        // The field is cleared right after the reload is posted. Thirty seconds
                        // (30000 ms) later it is null, so loadRewardedAd's null check lets the new
                        // request through. If the field were left set, the reload would do
                        // nothing.
                        CommonItaly.this.rewardedAd = null;
                    }

                    // A method of the anonymous callback, so that this::reloadRewardedAd has a
                    // target; it forwards to the activity's loadRewardedAd.
                    private void reloadRewardedAd() {
                        loadRewardedAd();
                    }

                    // No reload is posted on this path, so later taps fall through to the Yandex
                    // ad until loadRewardedAd runs again.
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError error) {
                        // Called when an ad failed to show.
                        CommonItaly.this.rewardedAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
                // Shown on top of this activity, which hosts the ad.
                rewardedAd.show(this);
            }else {
                showInterstitialAd();
            }
        }

        /**
         * Does nothing when no Yandex ad has loaded; there is no further fallback.
         */
        private void showInterstitialAd() {
            if (interstitialAd != null) {
                interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                    @Override
                    public void onAdShown() {
                        // Called when ad is shown.
                    }

                    @Override
                    public void onAdFailedToShow(@NonNull AdError adError) {
                        // Called when ad failed to show.
                    }

                    @Override
                    public void onAdDismissed() {
                        // Thirty seconds later, prepareInterstitialAd builds a fresh loader and
                        // requests another ad.
                        new Handler(Looper.getMainLooper()).postDelayed(this::reloadInterstitialAd, 30000);
                    // Called when ad is dismissed.
                    if (interstitialAd != null) {
                        // The listener is detached before the reference is dropped. Until the
                        // posted reload stores a new ad, showInterstitialAd finds null and shows
                        // nothing.
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                }
                    private void reloadInterstitialAd() {
                        prepareInterstitialAd();
                    }
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                    }

                    @Override
                    public void onAdImpression(@Nullable ImpressionData impressionData) {
                        // Called when an impression is recorded for an ad.
                    }
                });
                interstitialAd.show(this);
            }
        }

        /**
         * Creates a new loader each time and sets its listener before loadAd, so the result always
         * has a receiver. A failed load leaves interstitialAd as it was, which is null at startup
         * or after a dismissal.
         */
        public void prepareInterstitialAd() {
            interstitialAdLoader = new InterstitialAdLoader(this);
            interstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                    // The parameter has the same name as the field, so CommonItaly.this is needed
                    // for the assignment.
                    CommonItaly.this.interstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull final AdRequestError error) {
                    // Ad failed to load with AdRequestError.
                }
            });
            loadInterstitialAd();
        }
        /**
         * Maps each view id to its target activity.
         */
        @Override
        @SuppressLint("NonConstantResourceId")
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()){
                case R.id.historyItalyButton:
                    intent = new Intent(this, History_Italy.class);
                    break;
                case R.id.italyTank1Card:
                    intent = new Intent(this, ItalyTank1.class);
                    break;
                case R.id.italyTank2Card:
                    intent = new Intent(this, ItalyTank2.class);
                    break;
                case R.id.italyTank3Card:
                    intent = new Intent(this, ItalyTank3.class);
                    break;
                case R.id.italyTank4Card:
                    intent = new Intent(this, ItalyTank4.class);
                    break;
                case R.id.italyTank5Card:
                    intent = new Intent(this, ItalyTank5.class);
                    break;
                case R.id.italyTank6Card:
                    intent = new Intent(this, ItalyTank6.class);
                    break;
                case R.id.italyTank7Card:
                    intent = new Intent(this, ItalyTank7.class);
                    break;
                case R.id.japanTank1Card:
                    intent = new Intent(this, JapanTank1.class);
                    break;
                case R.id.japanTank2Card:
                    intent = new Intent(this, JapanTank2.class);
                    break;
                case R.id.japanTank3Card:
                    intent = new Intent(this, JapanTank3.class);
                    break;
                case R.id.japanTank4Card:
                    intent = new Intent(this, JapanTank4.class);
                    break;
                case R.id.japanTank5Card:
                    intent = new Intent(this, JapanTank5.class);
                    break;
                case R.id.japanTank6Card:
                    intent = new Intent(this, JapanTank6.class);
                    break;
                case R.id.japanTank7Card:
                    intent = new Intent(this, JapanTank7.class);
                    break;
                case R.id.japanTank8Card:
                    intent = new Intent(this, JapanTank8.class);
                    break;
                // An id that is not listed starts nothing and shows no ad.
                default:
                    return;
            }
             startActivity(intent);
            // Runs only after an activity has been chosen and started, so an ad is attempted once
            // per successful navigation.
            showRewardedAd();
        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_common_italy);
           
            // Uses the empty completion callback; the loads below are not chained to it.
            MobileAds.initialize(this, CommonItaly::onGoogleAdsInitialized);
            prepareInterstitialAd();
            loadRewardedAd();
            // A long toast with a string resource appears on every creation of this activity.
            Toast.makeText(this, getString(R.string.trenovantstatements), Toast.LENGTH_LONG).show();
            // Each of the sixteen ids must exist in activity_common_italy. Otherwise findViewById
            // returns null and setOnClickListener throws.
            historyButton = findViewById(R.id.historyItalyButton);
            historyButton.setOnClickListener(this);
            italyTank1Card = findViewById(R.id.italyTank1Card);
            italyTank1Card.setOnClickListener(this);
            italyTank2Card = findViewById(R.id.italyTank2Card);
            italyTank2Card.setOnClickListener(this);
            italyTank3Card = findViewById(R.id.italyTank3Card);
            italyTank3Card.setOnClickListener(this);
            italyTank4Card = findViewById(R.id.italyTank4Card);
            italyTank4Card.setOnClickListener(this);
            italyTank5Card = findViewById(R.id.italyTank5Card);
            italyTank5Card.setOnClickListener(this);
            italyTank6Card = findViewById(R.id.italyTank6Card);
            italyTank6Card.setOnClickListener(this);
            italyTank7Card = findViewById(R.id.italyTank7Card);
            italyTank7Card.setOnClickListener(this);
            japanTank1Card = findViewById(R.id.japanTank1Card);
            japanTank1Card.setOnClickListener(this);
            japanTank2Card = findViewById(R.id.japanTank2Card);
            japanTank2Card.setOnClickListener(this);
            japanTank3Card = findViewById(R.id.japanTank3Card);
            japanTank3Card.setOnClickListener(this);
            japanTank4Card = findViewById(R.id.japanTank4Card);
            japanTank4Card.setOnClickListener(this);
            japanTank5Card = findViewById(R.id.japanTank5Card);
            japanTank5Card.setOnClickListener(this);
            japanTank6Card = findViewById(R.id.japanTank6Card);
            japanTank6Card.setOnClickListener(this);
            japanTank7Card = findViewById(R.id.japanTank7Card);
            japanTank7Card.setOnClickListener(this);
            japanTank8Card = findViewById(R.id.japanTank8Card);
            japanTank8Card.setOnClickListener(this);
            // Each view gets its own freshly loaded instance of the same scale_animation resource.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
            historyButton.startAnimation(animation);
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
            italyTank1Card.startAnimation(animation1);
            Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
            italyTank2Card.startAnimation(animation2);
            Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
            italyTank3Card.startAnimation(animation3);
            Animation animation4 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
            italyTank4Card.startAnimation(animation4);
            Animation animation5 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
            italyTank5Card.startAnimation(animation5);
            Animation animation6 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
            italyTank6Card.startAnimation(animation6);
            Animation animation7 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
            italyTank7Card.startAnimation(animation7);
            Animation animation8 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
            japanTank1Card.startAnimation(animation8);
            Animation animation9 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
            japanTank2Card.startAnimation(animation9);
            Animation animation10 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
            japanTank3Card.startAnimation(animation10);
            Animation animation11 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
            japanTank4Card.startAnimation(animation11);
            Animation animation12 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
            japanTank5Card.startAnimation(animation12);
            Animation animation13 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
            japanTank6Card.startAnimation(animation13);
            Animation animation14 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
            japanTank7Card.startAnimation(animation14);
            Animation animation15 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
            japanTank8Card.startAnimation(animation15);
            // Eight ImageViews for the ids common_italy_image_view7 to 14, and seven for im1 to
            // im7 below. These counts match the eight Japanese and seven Italian cards.
            ImageView imageView7 = findViewById(R.id.common_italy_image_view7);
            ImageView imageView8 = findViewById(R.id.common_italy_image_view8);
            ImageView imageView9 = findViewById(R.id.common_italy_image_view9);
            ImageView imageView10 = findViewById(R.id.common_italy_image_view10);
            ImageView imageView11 = findViewById(R.id.common_italy_image_view11);
            ImageView imageView12 = findViewById(R.id.common_italy_image_view12);
            ImageView imageView13 = findViewById(R.id.common_italy_image_view13);
            ImageView imageView14 = findViewById(R.id.common_italy_image_view14);
            ImageView imageView = findViewById(R.id.im1);
            ImageView imageView1 = findViewById(R.id.im2);
            ImageView imageView2 = findViewById(R.id.im3);
            ImageView imageView3 = findViewById(R.id.im4);
            ImageView imageView4 = findViewById(R.id.im5);
            ImageView imageView5 = findViewById(R.id.im6);
            ImageView imageView6 = findViewById(R.id.im7);
            // Each row passes an address, a drawable id twice and a target ImageView through the
            // t_2 chain. The first address here is the same one used for the first image in
            // ItalyTank1.
            t_2.p(this).k("https://pp.userapi.com/c852124/v852124230/11aef8/pHyhpkTKX8A.jpg").b(R.drawable.noimageavailable).g(R.drawable.noimageavailable).d(imageView);
            t_2.p(this).k("https://pp.userapi.com/c853420/v853420230/3fd02/2XA0Jr3eQzc.jpg").b(R.drawable.noimageavailable).g(R.drawable.noimageavailable).d(imageView1);
            t_2.p(this).k("https://pp.userapi.com/c855228/v855228544/40a8b/HJP-9PEF4fM.jpg").b(R.drawable.noimageavailable).g(R.drawable.noimageavailable).d(imageView2);
            t_2.p(this).k("https://pp.userapi.com/c844724/v844724544/20db47/PdnBbrCc9Y0.jpg").b(R.drawable.noimageavailable).g(R.drawable.noimageavailable).d(imageView3);
            t_2.p(this).k("https://pp.userapi.com/c848628/v848628544/18bdd3/Pz1UJwhMoZ4.jpg").b(R.drawable.noimageavailable).g(R.drawable.noimageavailable).d(imageView4);
            t_2.p(this).k("https://pp.userapi.com/c846419/v846419544/200e65/Yo6CJYe1obU.jpg").b(R.drawable.noimageavailable).g(R.drawable.noimageavailable).d(imageView5);
            t_2.p(this).k("https://sun9-25.userapi.com/c855024/v855024276/d87be/JNtHgv-NoDg.jpg").b(R.drawable.noimageavailable).g(R.drawable.noimageavailable).d(imageView6);
            // The eight rows for the common_italy_image_view ids pass nopreviewavailable in both
            // drawable positions instead of noimageavailable.
            t_2.p(this).k("https://pp.userapi.com/c856128/v856128139/4006a/2CieVWHds-I.jpg").b(R.drawable.nopreviewavailable).g(R.drawable.nopreviewavailable).d(imageView7);
            t_2.p(this).k("https://pp.userapi.com/c854428/v854428139/430f6/KsAaLjQ490E.jpg").b(R.drawable.nopreviewavailable).g(R.drawable.nopreviewavailable).d(imageView8);
            t_2.p(this).k("https://pp.userapi.com/c851520/v851520139/11ce54/qpfyhpFu7Hw.jpg").b(R.drawable.nopreviewavailable).g(R.drawable.nopreviewavailable).d(imageView9);
            t_2.p(this).k("https://pp.userapi.com/c847217/v847217903/1fa43c/Ni27nOfweIc.jpg").b(R.drawable.nopreviewavailable).g(R.drawable.nopreviewavailable).d(imageView10);
            t_2.p(this).k("https://pp.userapi.com/c855224/v855224389/42d42/-9f83FFroK8.jpg").b(R.drawable.nopreviewavailable).g(R.drawable.nopreviewavailable).d(imageView11);
            t_2.p(this).k("https://pp.userapi.com/c849532/v849532389/18fa3e/IN30a233kZ8.jpg").b(R.drawable.nopreviewavailable).g(R.drawable.nopreviewavailable).d(imageView12);
            t_2.p(this).k("https://pp.userapi.com/c845121/v845121389/20d0b6/5-qAVIXjPP0.jpg").b(R.drawable.nopreviewavailable).g(R.drawable.nopreviewavailable).d(imageView13);
            t_2.p(this).k("https://pp.userapi.com/c846520/v846520389/1ffad6/pEv0mk5NUvk.jpg").b(R.drawable.nopreviewavailable).g(R.drawable.nopreviewavailable).d(imageView14);
        }
    }
