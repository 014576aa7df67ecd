/*
 * Lists ten heavy tanks as animated cards; each tap opens that tank's detail activity and then
 * tries to show a full-screen ad. Two interstitials are kept ready, a Google one in rewardedAd and
 * a Yandex one in interstitialAd, and both are requested in onCreate. On a tap, showRewardedAd
 * shows the Google ad if one is loaded and otherwise falls back to the Yandex ad if that one is
 * loaded. After either ad is dismissed its field is cleared and a reload is posted 30 seconds
 * later, so taps in that window fall through to the other network or show nothing.
 */
package syvirex.tank.USSR;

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
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import s2.t_2;

import syvirex.tank.R;
import syvirex.tank.USSR.Heavy.UssrIS1;
import syvirex.tank.USSR.Heavy.UssrIS2;
import syvirex.tank.USSR.Heavy.UssrIS3;
import syvirex.tank.USSR.Heavy.UssrKV1;
import syvirex.tank.USSR.Heavy.UssrKV1C;
import syvirex.tank.USSR.Heavy.UssrKV2;
import syvirex.tank.USSR.Heavy.UssrKV3;
import syvirex.tank.USSR.Heavy.UssrKV8;
import syvirex.tank.USSR.Heavy.UssrKV85;
import syvirex.tank.USSR.Heavy.UssrT35;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.LoadAdError;

public class HeavyTank extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in onCreate; their view ids are the values onClick switches on.
     */
    CardView t35Card, kv1Card, kv2Card, kv1cCard, kv85Card, is1Card, is2Card, is3Card, kv3Card, kv8Card;
    /**
     * Yandex ad ready to show; set by the loader's onAdLoaded and cleared in onAdDismissed, so
     * null means there is nothing to show.
     */
    private InterstitialAd interstitialAd = null;
    /**
     * Recreated on every initInterstitialLoader call; loadInterstitialAd does nothing while it is
     * null.
     */
    private InterstitialAdLoader interstitialAdLoader = null;

    /**
     * Holds a Google interstitial ad; null until a load succeeds, and null again after a failed
     * show or a dismissal.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd rewardedAd;

    /**
     * Set true when a Google request is made and false when either load callback fires.
     */
    boolean rewardedLoading;
    /**
     * Requests a Google interstitial only when none is held, so calling it while an ad is waiting
     * to be shown leaves that ad in place.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            rewardedLoading = true;
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000002",
                    new AdManagerAdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd rewarded) {
                            // Stores the loaded ad for the next card tap to show.
                            rewardedAd = rewarded;
                            rewardedLoading = false;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // After a failed load no further Google request is made in this
                            // activity instance, since the only reload is scheduled on dismissal;
                            // later taps use the Yandex path.
                            rewardedAd = null;
                            rewardedLoading = false;
                        }
                    });
        }
    }

    /**
     * Empty: onCreate calls loadRewardedAd right after initialize without waiting for this
     * callback.
     */
    private static void onGoogleAdsInitialized(InitializationStatus initializationStatus) {
    }

    // Загрузка Yandex Interstitial ads
    private void loadInterstitialAd() {
        // Guards calls made before initInterstitialLoader has created the loader.
        if (interstitialAdLoader != null) {
            final AdRequestConfiguration adRequestConfiguration =
                    new AdRequestConfiguration.Builder("R-M-0000000-2").build();
            interstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    /**
     * The full-screen callback is set right before show so a dismissal or failed show clears the
     * field; with no Google ad loaded, the Yandex path is tried instead.
     */
    private void showRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {}

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
                    // Dropping the ad keeps it from being shown twice; no reload is scheduled on
                    // this path.
                    rewardedAd = null;
                }

                // Wrapper so the outer loadRewardedAd can be posted as a method reference from
                // this anonymous callback.
                private void reloadRewardedAd() {
                    loadRewardedAd();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // The reload is posted 30000 ms (30 s) later; the field is cleared now, so
                    // loadRewardedAd's null check lets that later request through, and taps in the
                    // meantime fall back to Yandex.
                    new Handler(Looper.getMainLooper()).postDelayed(this::reloadRewardedAd, 30000);
                    rewardedAd = null;
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdImpression() {

                }
            });
            // Runs right after startActivity in onClick and is shown from this activity.
            rewardedAd.show(this);
        } else {
            showInterstitialAd();
        }
    }

    //Показ Yandex Interstitial ads
    private void showInterstitialAd() {
        // With no Yandex ad loaded either, the tap shows no ad at all.
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(new InterstitialAdEventListener() {

                // Wrapper so initInterstitialLoader can be posted as a method reference from
                // inside this listener.
                private void reinitInterstitialLoader() {
                    initInterstitialLoader();
                }

                @Override
                public void onAdShown() {

                }

                @Override
                public void onAdFailedToShow(final AdError adError) {

                }
                // Вызывается, когда рекламное объявление закрыто.
                @Override
                public void onAdDismissed() {
                    //Загрузка рекламного объбявления
                    new Handler(Looper.getMainLooper()).postDelayed(this::reinitInterstitialLoader, 30000);
                    // Detaching the listener and dropping the reference keeps the shown ad from
                    // being shown again; the delayed call builds a new loader whose callback fills
                    // the field again.
                    if (interstitialAd != null) {
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdImpression(final ImpressionData impressionData) {

                }
            });
            //Показ рекламного объявления
            interstitialAd.show(this);
        }
    }

    //Yandex Interstitial ads
    public void initInterstitialLoader() {
        //Создаем объект загрузчика рекламных объявлений
        interstitialAdLoader = new InterstitialAdLoader(this);
// Установка слушателя событий
        interstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(final InterstitialAd interstitialAd) {
                // The qualified name is needed because the parameter shadows the field.
                HeavyTank.this.interstitialAd = interstitialAd;
            }

            // Failures are ignored with no retry, so interstitialAd stays null until a later
            // reinit succeeds.
            @Override
            public void onAdFailedToLoad(final AdRequestError adRequestError) {

            }
        });
        // Loading Interstitial Ads
        loadInterstitialAd();


    }



    /**
     * Unknown ids return before any activity starts or any ad is tried, so only the ten cards lead
     * to an ad.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.cardt35:
                intent = new Intent(this, UssrT35.class);
                break;

            case R.id.cardkv8:
                intent = new Intent(this, UssrKV8.class);
                break;

            case R.id.cardkv1:
                intent = new Intent(this, UssrKV1.class);
                break;

            case R.id.cardkv2:
                intent = new Intent(this, UssrKV2.class);
                break;

            case R.id.cardkv1c:
                intent = new Intent(this, UssrKV1C.class);
                break;

            case R.id.cardkv85:
                intent = new Intent(this, UssrKV85.class);
                break;

            case R.id.cardis1:
                intent = new Intent(this, UssrIS1.class);
                break;

            case R.id.cardis2:
                intent = new Intent(this, UssrIS2.class);
                break;

            case R.id.cardis3:
                intent = new Intent(this, UssrIS3.class);
                break;

            case R.id.cardkv3:
                intent = new Intent(this, UssrKV3.class);
                break;

            default:
                return;
        }
        // The detail activity is started first and the ad attempt follows, so every matched tap
        // both navigates and tries one ad.
        startActivity(intent);
        showRewardedAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look up the cards and
        // images in it.
        setContentView(R.layout.activity_heavy_tank);
//Инициализация рекламы Google Ads
        MobileAds.initialize(this, HeavyTank::onGoogleAdsInitialized);
        // Загрузка Yandex Ads
        initInterstitialLoader();
        // Загрузка Google Ads
        loadRewardedAd();
// Слово перед рекламой
        Toast.makeText(this, getString(R.string.ad_toast), Toast.LENGTH_LONG).show();
        //Поиск карточек обезательный шаг
        t35Card = findViewById(R.id.cardt35);
        // Every card shares this activity as its listener; onClick tells them apart by id.
        t35Card.setOnClickListener(this);

        kv1Card = findViewById(R.id.cardkv1);
        kv1Card.setOnClickListener(this);

        kv2Card = findViewById(R.id.cardkv2);
        kv2Card.setOnClickListener(this);

        kv1cCard = findViewById(R.id.cardkv1c);
        kv1cCard.setOnClickListener(this);

        kv85Card = findViewById(R.id.cardkv85);
        kv85Card.setOnClickListener(this);

        is1Card = findViewById(R.id.cardis1);
        is1Card.setOnClickListener(this);

        is2Card = findViewById(R.id.cardis2);
        is2Card.setOnClickListener(this);

        is3Card = findViewById(R.id.cardis3);
        is3Card.setOnClickListener(this);

        kv3Card = findViewById(R.id.cardkv3);
        kv3Card.setOnClickListener(this);

        kv8Card = findViewById(R.id.cardkv8);
        kv8Card.setOnClickListener(this);

        //Загрузка анимации карточек
        Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        // A separate Animation per card, since one instance shared across views would share its
        // timing state.
        t35Card.startAnimation(anim1);

        Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        kv1Card.startAnimation(anim2);

        Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        kv2Card.startAnimation(anim3);

        Animation anim4 = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        kv1cCard.startAnimation(anim4);

        Animation anim5 = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        kv85Card.startAnimation(anim5);

        Animation anim6 = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        is1Card.startAnimation(anim6);

        Animation anim7 = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        is2Card.startAnimation(anim7);

        Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        is3Card.startAnimation(anim8);

        Animation anim9 = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        kv3Card.startAnimation(anim9);

        Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        kv8Card.startAnimation(anim10);

        // The ten image views match, in order, the ten chains below; each chain passes one URL and
        // R.drawable.loadred for both of its drawable arguments.
        ImageView image1 = findViewById(R.id.imageView1);
        ImageView image2 = findViewById(R.id.imageView2);
        ImageView image3 = findViewById(R.id.imageView3);
        ImageView image4 = findViewById(R.id.imageView4);
        ImageView image5 = findViewById(R.id.imageView5);
        ImageView image6 = findViewById(R.id.imageView6);
        ImageView image7 = findViewById(R.id.imageView7);
        ImageView image8 = findViewById(R.id.imageView8);
        ImageView image9 = findViewById(R.id.imageView9);
        ImageView image10 = findViewById(R.id.imageView10);
        // Поставить фото
        t_2.p(this)
// Загрузить изображение
                .k("https://pp.userapi.com/c845220/v845220518/1e2a41/zr6uLxCmqXQ.jpg")
// Загрузить пока изображение загрузится
                .b(R.drawable.loadred)
// Загрузить ошибку вместо изображения
                .g(R.drawable.loadred)
// Загрузить в ImageView
                .d(image1);
        // Same chain as for image1, repeated for each view with its own URL.
        t_2.p(this)
                .k("https://pp.userapi.com/c849028/v849028085/1713e8/gxhz3TTwsE8.jpg")
                .b(R.drawable.loadred)
                .g(R.drawable.loadred)
                .d(image2);
        t_2.p(this)
                .k("https://pp.userapi.com/c851324/v851324227/f26c8/yA7Ze2SG4kw.jpg")
                .b(R.drawable.loadred)
                .g(R.drawable.loadred)
                .d(image3);
        t_2.p(this)
                .k("https://pp.userapi.com/c851432/v851432227/f6076/3_VuK9K-G8k.jpg")
                .b(R.drawable.loadred)
                .g(R.drawable.loadred)
                .d(image4);
        t_2.p(this)
                .k("https://pp.userapi.com/c849328/v849328032/16e9e2/2rm8n9NJbs0.jpg")
                .b(R.drawable.loadred)
                .g(R.drawable.loadred)
                .d(image5);
        t_2.p(this)
                .k("https://pp.userapi.com/c852128/v852128094/f2bbc/KXFH8n8t3T4.jpg")
                .b(R.drawable.loadred)
                .g(R.drawable.loadred)
                .d(image6);
        t_2.p(this)
                .k("https://pp.userapi.com/c846419/v846419125/1d92a3/BaaHE2OFlhs.jpg")
                .b(R.drawable.loadred)
                .g(R.drawable.loadred)
                .d(image7);
        t_2.p(this)
                .k("https://pp.userapi.com/c854532/v854532671/1cab3/30FRsv8VzFM.jpg")
                .b(R.drawable.loadred)
                .g(R.drawable.loadred)
                .d(image8);
        t_2.p(this)
                .k("https://sun9-31.userapi.com/c857324/v857324911/1c05a0/io-Hc_uob_s.jpg")
                .b(R.drawable.loadred)
                .g(R.drawable.loadred)
                .d(image9);
        // This URL carries query parameters and is passed through unchanged as one string.
        t_2.p(this)
                .k("https://sun9-8.userapi.com/impg/We5M-zh-VQzK-B5dA3QBOGIhO4V5-FSPl5KSdg/xGR3C5hjlGo.jpg?size=1000x750&quality=95&sign=dd361baca55586a865306fc4f4946641&type=album")
                .b(R.drawable.loadred)
                .g(R.drawable.loadred)
                .d(image10);
    }

}
