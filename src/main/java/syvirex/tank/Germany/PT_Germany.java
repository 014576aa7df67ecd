/*
 * Shows six vehicle cards, each opening its own detail activity followed by a full-screen ad
 * attempt, and fills their pictures from the network with Picasso. Ads follow a two-source order.
 * A RewardedAd2 in admobInterstitial is shown if one is held; otherwise a Yandex InterstitialAd is
 * shown if loaded. If neither is ready, the click only opens the screen. onCreate starts both
 * loads. Each dismissal clears the used ad and posts a reload of the same kind 30 seconds later on
 * the main looper. A long toast with the ptAlert string appears every time the screen is created.
 */
package syvirex.tank.Germany;

import adevents.AdShowError;
import adevents.RewardedAdEventListener2;
import adevents.RewardedAdLoadError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import adrequest.AdRequestConfiguration2;
import fullscreenad.RewardedAd2;
import fullscreenad.RewardedAdLoadListener2;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.MobileAds;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import syvirex.tank.Germany.PT.Ferdinand;
import syvirex.tank.Germany.PT.Hetzer;
import syvirex.tank.Germany.PT.Jagdpanther;
import syvirex.tank.Germany.PT.Jagdpanzer;
import syvirex.tank.Germany.PT.Jagdtiger;
import syvirex.tank.Germany.PT.SturerEmil;
import syvirex.tank.R;

public class PT_Germany extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the loaded RewardedAd2 until it is shown; loadAdmobInterstitial requests only while
     * this is null, and show or dismissal paths reset it to null.
     */
    private RewardedAd2 admobInterstitial;
    /**
     * Filled by the Yandex load listener; showYandexInterstitial reads it and its dismissal
     * handler sets it back to null.
     */
    private InterstitialAd yandexInterstitial = null;
    /**
     * Replaced by a new loader each time loadYandexInterstitial runs; loadYandexBanner issues a
     * request only when it is non-null.
     */
    private InterstitialAdLoader yandexLoader = null;

    /**
     * The card fields are kept so onCreate can register and animate them; onClick tells them apart
     * by view id, not by reference.
     */
    CardView hetzerCard;
    CardView jagdpanzerCard;
    CardView jagdpantherCard;
    CardView ferdinandCard;
    CardView jagdtigerCard;
    CardView sturerEmilCard;

    /**
     * True from the start of a RewardedAd2 request until either its success or failure callback
     * runs.
     */
    boolean isLoading;
    /**
     * No-op completion callback for MobileAds.initialize; both ad loads begin right after the call
     * instead of inside it.
     */
    private static void onAdsInitialized(@NonNull InitializationStatus initializationStatus) {}

    /**
     * Guarded by the held-ad field only: while an ad is cached this returns without requesting. On
     * failure the field stays null and no retry is scheduled from here.
     */
    private void loadAdmobInterstitial() {
        if (admobInterstitial == null) {
            isLoading = true;
            AdRequestConfiguration2 adRequest = new AdRequestConfiguration2.AdRequestBuilder().build();
            RewardedAd2.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new RewardedAdLoadListener2() {
                @Override
                public void onAdFailedToLoad(RewardedAdLoadError adLoadError) {
                    admobInterstitial = null;
                    isLoading = false;
                }
                @Override
                public void onAdLoaded(Object oo) { handleLoadedAd((RewardedAd2) oo);
                }

                public void handleLoadedAd(RewardedAd2 ad) {
                    admobInterstitial = ad;
                    isLoading = false;
                }
            });
        }
    }

    /**
     * One request per call on the current loader; its result reaches the listener installed by
     * loadYandexInterstitial just before this is called.
     */
    private void loadYandexBanner() {
        if (yandexLoader != null) {
            final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder("R-M-0000000-0").build();
            yandexLoader.loadAd(adRequestConfiguration);
        }
    }

    /**
     * A new event listener is attached before each show, so the reload in onAdDismissed is posted
     * once per shown ad.
     */
    private void showInterstitialAd() {
        if (admobInterstitial != null) {
            admobInterstitial.setEventListener(new RewardedAdEventListener2() {
                @Override
                public void onAdDismissed() {
                    // load the next ad 30 seconds after this one is closed
                    Handler handlerButton = new Handler(Looper.getMainLooper());
                    //noinspection Convert2MethodRef
                    handlerButton.postDelayed(() -> { reloadAd(); }, 30000);
                    // Cleared right away rather than when the reload runs, so for the next 30 s
                    // every card click falls back to the Yandex ad.
                    admobInterstitial = null;
                }

                // Runs 30 s after dismissal and requests again only if nothing has been stored in
                // the meantime.
                private void reloadAd() { loadAdmobInterstitial(); }

                @Override
                public void onAdClicked() { }
                @Override
                public void onAdFailedToShow(AdShowError error) { admobInterstitial = null; }
                @Override
                public void onAdImpression() { }
                @Override
                public void onAdShown() { }
            });
            admobInterstitial.show(PT_Germany.this);
        } else {
            showYandexInterstitial();
        }
    }

    /**
     * Reached only when admobInterstitial is null; if yandexInterstitial is also null, the card
     * opens its screen with no ad.
     */
    private void showYandexInterstitial() {
        if (yandexInterstitial != null) {
            yandexInterstitial.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdDismissed() {
                    Handler handlerButton = new Handler(Looper.getMainLooper());
                    //noinspection Convert2MethodRef
                    handlerButton.postDelayed(() -> { reloadAd(); }, 30000);
                    // Detaches the listener before dropping the reference, so this ad cannot be
                    // shown again from this field; the delayed reload supplies the next one.
                    if (yandexInterstitial != null) {
                        yandexInterstitial.setAdEventListener(null);
                        yandexInterstitial = null;
                    }
                }

                // Creates a whole new loader instead of reusing the current one.
                private void reloadAd() { loadYandexInterstitial(); }

                @Override
                public void onAdShown() { }
                @Override
                public void onAdFailedToShow(@NonNull AdError error) {  }
                @Override
                public void onAdImpression(ImpressionData impressionData) {  }
                @Override
                public void onAdClicked() { }
            });
            yandexInterstitial.show(PT_Germany.this);
        }
    }

    /**
     * Order matters: the loader is created, its listener attached, then the request sent. A failed
     * load leaves any earlier yandexInterstitial in place.
     */
    public void loadYandexInterstitial() {
        yandexLoader = new InterstitialAdLoader(this);
        yandexLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                yandexInterstitial = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(@NonNull final com.yandex.mobile.ads.common.AdRequestError error) {  }
        });
        loadYandexBanner();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Every card here starts its detail screen first and then tries an ad, so an ad can appear
        // over the newly opened activity. For example, two card clicks within 30 s of a dismissed
        // RewardedAd2 use the Yandex ad for the second, or show none.
        switch (v.getId()){
            case R.id.hetzerCard: {
                startActivity(new Intent(PT_Germany.this, Hetzer.class));
                showInterstitialAd();
                break;
            }
            case R.id.jagdpanzerCard: {
                startActivity(new Intent(PT_Germany.this, Jagdpanzer.class));
                showInterstitialAd();
                break;
            }
            case R.id.jagdpantherCard: {
                startActivity(new Intent(PT_Germany.this, Jagdpanther.class));
                showInterstitialAd();
                break;
            }
            case R.id.ferdinandCard: {
                startActivity(new Intent(PT_Germany.this, Ferdinand.class));
                showInterstitialAd();
                break;
            }
            case R.id.jagdtigerCard: {
                startActivity(new Intent(PT_Germany.this, Jagdtiger.class));
                showInterstitialAd();
                break;
            }
            case R.id.sturerEmilCard:
                startActivity(new Intent(PT_Germany.this, SturerEmil.class));
                showInterstitialAd();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pt_germany);

        // Initialization is requested before the two loads in the next lines, but nothing waits
        // for it to complete.
        MobileAds.initialize(PT_Germany.this,
                PT_Germany::onAdsInitialized
        );
        loadYandexInterstitial();
        loadAdmobInterstitial();

        // Shown on each creation, including recreation after a configuration change.
        Toast.makeText(PT_Germany.this, getString(R.string.ptAlert), Toast.LENGTH_LONG).show();

        // findViewById must follow setContentView; a missing id in activity_pt_germany would make
        // the following setOnClickListener throw NullPointerException.
        hetzerCard = findViewById(R.id.hetzerCard);
        hetzerCard.setOnClickListener(this);

        jagdpanzerCard = findViewById(R.id.jagdpanzerCard);
        jagdpanzerCard.setOnClickListener(this);

        jagdpantherCard = findViewById(R.id.jagdpantherCard);
        jagdpantherCard.setOnClickListener(this);

        ferdinandCard = findViewById(R.id.ferdinandCard);
        ferdinandCard.setOnClickListener(this);

        jagdtigerCard = findViewById(R.id.jagdtigerCard);
        jagdtigerCard.setOnClickListener(this);

        sturerEmilCard = findViewById(R.id.sturerEmilCard);
        sturerEmilCard.setOnClickListener(this);

        // Six separate Animation instances from one resource, one per card, so each card runs its
        // own copy.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        hetzerCard.startAnimation(animation);

        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        jagdpanzerCard.startAnimation(animation1);

        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        jagdpantherCard.startAnimation(animation2);

        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        ferdinandCard.startAnimation(animation3);

        Animation animation4 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        jagdtigerCard.startAnimation(animation4);

        Animation animation5 = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        sturerEmilCard.startAnimation(animation5);

        // картинки
        ImageView imageViewHetzer = findViewById(R.id.hetzerImage);
        // These image views are local only; Picasso keeps the reference it needs for each load.
        ImageView imageViewJagdpanzer = findViewById(R.id.jagdpanzerImage);
        ImageView imageViewJagdpanther = findViewById(R.id.jagdpantherImage);
        ImageView imageViewFerdinand = findViewById(R.id.ferdinandImage);
        ImageView imageViewJagdtiger = findViewById(R.id.jagdtigerImage);
        ImageView imageViewSturerEmil = findViewById(R.id.sturerEmilImage);

        // Each request shows ic_launcher_background while the image downloads and keeps it if the
        // download fails, so a card never shows an empty image slot.
        Picasso.with(PT_Germany.this).load("https://pp.userapi.com/c849120/v849120088/16074c/B4DBMQhW7gw.jpg").placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(imageViewHetzer);
        Picasso.with(PT_Germany.this).load("https://pp.userapi.com/c847220/v847220450/1e67b2/A_MDhcm4BQY.jpg").placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(imageViewJagdpanzer);
        Picasso.with(PT_Germany.this).load("https://pp.userapi.com/c846324/v846324909/1e13ce/vt6vWv1-0y4.jpg").placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(imageViewJagdpanther);
        Picasso.with(PT_Germany.this).load("https://pp.userapi.com/c850528/v850528110/f9779/AHynaD09hKU.jpg").placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(imageViewFerdinand);
        Picasso.with(PT_Germany.this).load("https://pp.userapi.com/c854016/v854016936/209d7/6UOomKEo788.jpg").placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(imageViewJagdtiger);
        Picasso.with(PT_Germany.this).load("https://pp.userapi.com/c849416/v849416592/171192/SN5ip5Sxt14.jpg").placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(imageViewSturerEmil);

    }
}
