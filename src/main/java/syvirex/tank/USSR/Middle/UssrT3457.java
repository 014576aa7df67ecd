/*
 * Shows five images fetched over the network with Picasso and two ad slots: a Yandex banner in
 * yandexBanner1, requested straight from onCreate, and an AdView banner that loadBanner adds to
 * adContainer after a post. onCreate sets the layout, starts the Google Mobile Ads SDK with a
 * single test device id, requests the Yandex banner and only then posts loadBanner. A failed
 * AdView load calls loadBannerAd again. The lifecycle overrides drive adView, the one piece of
 * state shared with loadBanner.
 */
package syvirex.tank.USSR.Middle;

import ads.AdListener;
import ads.AdLoadRequest;
import ads.AdSize;
import ads.AdView;
import ads.RewardedAdLoadError;
import ads.RequestConfiguration;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.initialization.InitializationStatus;
import syvirex.tank.R;

public class UssrT3457 extends AppCompatActivity {

    /**
     * Set in onCreate before loadBanner is posted; computeAdSize reads its width, so it must not
     * be null when that runs.
     */
    private FrameLayout adContainer;
    /**
     * Stays null until the posted loadBanner creates it; onPause, onResume and onDestroy all test
     * for that.
     */
    private AdView adView;

    /**
     * Converts the container width to dp by dividing by density and truncating: 720 px at density
     * 2.0 gives 360 dp for AdSize.forWidth.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // A container that has not been measured reports 0, so the screen width in pixels is used
        // as the width instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.forWidth(this, adWidth);
    }

    /**
     * Empty callback for the Yandex initialize; loadBannerAd goes on to request the banner without
     * waiting for it.
     */
    private static void onInitialized() {
    }
    private static void onInitializationComplete(InitializationStatus initializationStatus) {

    }


    /**
     * Called only through adContainer.post, so it runs after onCreate with adContainer set; a
     * fresh AdView replaces whatever the container held.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // A failed load sends the request down the Yandex path again, reconfiguring the same
        // yandexBanner1 view and loading it a second time.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull RewardedAdLoadError loadAdError) {
                // Se o banner não carregar, carrega o banner da Yandex.
                loadBannerAd();
            }
        });


        AdSize adSize = computeAdSize();

        // Crie uma solicitação de anúncio.
        adView.setAdSize(adSize);
        AdLoadRequest adRequest = new AdLoadRequest.Builder().build();

        // Inicie o carregamento do banner.
        adView.loadAd(adRequest);
    }

    /**
     * Requests a banner of at most 728 x 60, narrowed to the screen width, into yandexBanner1. All
     * handlers are empty, so a failed load leaves the slot empty and nothing retries it.
     */
    public void loadBannerAd() {
        MobileAds.initialize(this, UssrT3457::onInitialized);
        BannerAdView mAdView = findViewById(R.id.yandexBanner1);

        mAdView.setAdUnitId("R-M-000000-0");
        // Size is min(728, screen width in dp) by 60 dp: 360 dp gives 360 x 60, 1024 dp gives 728
        // x 60.
        mAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        final AdRequest request = new AdRequest.Builder()
                .build();

        mAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Chamado quando um anúncio é carregado.
            }

            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError error) {
                // Chamado quando um anúncio não pode ser carregado
            }

            @Override
            public void onAdClicked() {
                // Chamado quando um anúncio é clicado.
            }

            @Override
            public void onLeftApplication() {
                // Chamado quando o usuário irá sair do aplicativo.
            }

            @Override
            public void onReturnedToApplication() {
                // Chamado quando o usuário retorna ao aplicativo.
            }

            @Override
            public void onImpression(@Nullable final ImpressionData impressionData) {
                // Chamado quando uma impressão for gravada para uma exibição de anúncio.
            }
        });

        mAdView.loadAd(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ussr_t3457);

        com.google.android.gms.ads.MobileAds.initialize(this, UssrT3457::onInitializationComplete);

        // One test device id is configured before any AdView request goes out.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build());

        // Uses only views from the layout, so it does not depend on adContainer being assigned
        // yet.
        loadBannerAd();

        adContainer = findViewById(R.id.ad_container);

        // Deferred until the view is attached, when the container can report its width;
        // adContainer is assigned on the line above for that reason.
        adContainer.post(this::loadBanner);


        ImageView imageView1 = this.findViewById(R.id.t3457_struct1);
        ImageView imageView2 = this.findViewById(R.id.t3457_struct2);
        ImageView imageView3 = this.findViewById(R.id.t3457_struct3);
        ImageView imageView4 = this.findViewById(R.id.t3457_struct4);
        ImageView imageView5 = this.findViewById(R.id.t3457_struct5);


        // Picasso fetches each image asynchronously, showing progress_animation while loading and
        // also on failure.
        Picasso.with(this)
                .load("https://sun9-71.userapi.com/c854320/v854320106/23c22c/tQNuEoTSje4.jpg")
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.progress_animation)
                .into(imageView1);

        Picasso.with(this)
                .load("https://sun9-9.userapi.com/c854320/v854320106/23c235/F5YuOl-P-0I.jpg")
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.progress_animation)
                .into(imageView2);

        Picasso.with(this)
                .load("https://sun9-35.userapi.com/c854320/v854320106/23c23e/0coFTDHIg3o.jpg")
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.progress_animation)
                .into(imageView3);

        Picasso.with(this)
                .load("https://sun9-18.userapi.com/c854320/v854320106/23c247/zhpIZLjnJBA.jpg")
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.progress_animation)
                .into(imageView4);

        Picasso.with(this)
                .load("https://sun9-18.userapi.com/c854320/v854320106/23c250/G_OcCaCaooo.jpg")
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.progress_animation)
                .into(imageView5);
    }

    /** Chamado antes que a atividade seja destruída. */
    @Override
    public void onDestroy() {
        // Skipped if the activity is destroyed before the posted loadBanner has created adView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Chamado quando uma atividade é colocada em segundo plano (como quando outra é iniciada). */
    @Override
    public void onPause() {
        // Paused before super.onPause, while onResume resumes only after super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Chamado quando uma atividade retorna do plano de fundo (como quando outra é fechada). */
    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume and only once adView exists.
        if (adView != null) {
            adView.resume();
        }
    }
}
