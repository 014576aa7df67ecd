/*
 * Shows the main menu as a vertical list of ten entries and opens a screen for the tapped entry.
 * It also handles three header buttons and three kinds of full-screen ads. onCreate starts ad
 * loading, wires the buttons, and then calls fillMenuItems before setupRecycler so the adapter
 * gets the filled list. A row tap travels from ItemAdapter's holder through the listener into
 * openScreen, whose case numbers follow the order in fillMenuItems. The Best entry tries the
 * RewardedAd2 in appOpenAd and falls back to the Yandex interstitial, and the Gallery entry tries
 * the Yandex rewarded ad. Each ad field is null until its load callback fires and is nulled again
 * after dismissal, when a reload is started or scheduled.
 */
package syvirex.tank.Recycler;

import adevents.AdShowError;
import adevents.RewardedAdEventListener2;
import adevents.RewardedAdLoadError;
import adrequest.AdRequestConfiguration2;
import com.google.android.gms.ads.initialization.InitializationStatus;
import fullscreenad.RewardedAd2;
import fullscreenad.RewardedAdLoadListener2;
import model.MenuItem;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import java.util.ArrayList;

import syvirex.tank.After.After_War;
import syvirex.tank.Best;
import syvirex.tank.Description;
import syvirex.tank.England.CommonEngland;
import syvirex.tank.France.CommonFrance;
import syvirex.tank.Gallery.Gallery;
import syvirex.tank.Germany.CommonGermany;
import syvirex.tank.Google;
import syvirex.tank.Hungary.CommonHungary;
import syvirex.tank.Italy.CommonItaly;
import syvirex.tank.R;
import syvirex.tank.USA.CommonUSA;
import syvirex.tank.USSR.CommonUSSR;

public class MainRecycler extends AppCompatActivity {

    Button rateButton, descriptionButton, googleButton;
/**
 * Holds a RewardedAd2 despite its name. Null means no ad is ready, and both the guard in
 * loadAppOpenAd and the fallback in showAppOpenAd depend on that.
 */
private RewardedAd2 appOpenAd;
    /**
     * Both Yandex ad fields start null and are filled only by their loaders' onAdLoaded callbacks.
     */
    private InterstitialAd interstitialAd = null;
    private InterstitialAdLoader interstitialAdLoader = null;
    private RewardedAd rewardedAd = null;
    private RewardedAdLoader rewardedAdLoader = null;


    private ArrayList menuItems;
    /**
     * Set true while a RewardedAd2 request is pending and reset by both load callbacks.
     */
    boolean loadingInterstitial;

    private void loadAppOpenAd() {
        // Skips loading while an ad is held, so the dismissal path must null appOpenAd before the
        // delayed reload runs, or the reload does nothing.
        if (appOpenAd == null) {
            loadingInterstitial = true;
            AdRequestConfiguration2 configuration2 = new AdRequestConfiguration2.AdRequestBuilder().build();
            RewardedAd2.load(this, "ADMOB_AD_UNIT_ID", configuration2, new RewardedAdLoadListener2() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd2 RewoardredAd) {
                    appOpenAd = RewoardredAd;
                    loadingInterstitial = false;
                }
                @Override
                public void onAdFailedToLoad(@NonNull RewardedAdLoadError adRequestError) {
                    // Leaving the field null makes the next showAppOpenAd fall back to the
                    // interstitial.
                    appOpenAd = null;
                    loadingInterstitial = false;
                }
            });
        }

    }

    /**
     * The listener is registered before the first loadAd, so the result of that first request
     * reaches it.
     */
    private void initRewardedAds() {
        rewardedAdLoader = new RewardedAdLoader(this);
        rewardedAdLoader.setAdLoadListener(new RewardedAdLoadListener() {

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                MainRecycler.this.rewardedAd = rewardedAd;
            }

            // On failure rewardedAd keeps its previous value, which is null on the first load, so
            // the Gallery entry opens without an ad.
            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError error) {

            }
        });

        loadRewardedAd();

    }


    /**
     * Position is the adapter position from ItemAdapter, and cases 0 to 9 follow the order in
     * fillMenuItems. Reordering that list without changing these cases sends taps to the wrong
     * screen, and any other value does nothing.
     */
    private void openScreen(int position) {
        Intent intent;
        switch (position) {
            case 0:
                intent = new Intent();
                intent.setComponent(new ComponentName(this, CommonUSSR.class));
                startActivity(intent);
                break;
            case 1:
                intent = new Intent();
                intent.setComponent(new ComponentName(this, CommonGermany.class));
                startActivity(intent);
                break;
            case 2:
                intent = new Intent();
                intent.setComponent(new ComponentName(this, CommonUSA.class));
                startActivity(intent);
                break;
            case 3:
                intent = new Intent();
                intent.setComponent(new ComponentName(this, CommonEngland.class));
                startActivity(intent);
                break;
            case 4:
                intent = new Intent();
                intent.setComponent(new ComponentName(this, CommonFrance.class));
                startActivity(intent);
                break;
            case 5:
                intent = new Intent();
                intent.setComponent(new ComponentName(this, CommonItaly.class));
                startActivity(intent);
                break;
            case 6:
                intent = new Intent();
                intent.setComponent(new ComponentName(this, CommonHungary.class));
                startActivity(intent);
                break;
            case 7:
                intent = new Intent();
                intent.setComponent(new ComponentName(this, After_War.class));
                startActivity(intent);
                break;
            case 8:
                intent = new Intent(this, Best.class);
                startActivity(intent);
                // The ad is requested right after startActivity. showAppOpenAd chooses between the
                // RewardedAd2 and the interstitial, or shows nothing when neither is loaded.
                showAppOpenAd();
                break;
            case 9:
                intent = new Intent(this, Gallery.class);
                startActivity(intent);
                // There is no fallback here: if no rewarded ad is loaded, only the Gallery screen
                // opens.
                showRewardedAd();
                break;
        }
    }

    /**
     * Callback for MobileAds.initialize that ignores the status. The ad loads in onCreate are
     * started right after the initialize call and do not wait for it.
     */
    private static void onAdsInitialized(@NonNull final InitializationStatus status) {

    }


    private void openGoogle(View view) {
        Intent intent;
        // Each of these three handlers is registered on one button only, so its id check matches
        // that button and any other view does nothing.
        switch (view.getId()) {
            case R.id.google_button:
                intent = new Intent(this, Google.class);
                startActivity(intent);
                break;
        }

    }

    private void rateApp(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rate_button:
                // If no installed app handles ACTION_VIEW for this URI, startActivity throws
                // ActivityNotFoundException.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=syvirex.tank"));
                startActivity(intent);
                break;
        }
    }
    private void openDescription(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.description_button:
                intent = new Intent(this, Description.class);
                startActivity(intent);
                break;
        }
    }

    private void loadInterstitialAd() {
        // Does nothing until initInterstitialAds has created the loader, and results go to the
        // listener set there.
        if (interstitialAdLoader != null) {
            final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder("YANDEX_INTERSTITIAL_AD_UNIT_ID").build();
            interstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    private void loadRewardedAd() {
        // Reuses the loader made in initRewardedAds, so its listener receives the new ad. It is
        // called once at start and again after each dismissal.
        if (rewardedAdLoader != null) {
            final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder("YANDEX_REWARDED_AD_UNIT_ID").build();
            rewardedAdLoader.loadAd(adRequestConfiguration);
        }
    }


    private void showAppOpenAd() {
        // Null means the ad is not loaded, has already been shown, or failed to show. In that case
        // the interstitial is tried instead.
        if (appOpenAd != null) {
            appOpenAd.setEventListener(new RewardedAdEventListener2() {
                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdDismissed() {
                    // this::reloadAd refers to the listener's private method below, which calls
                    // loadAppOpenAd on the main thread after 40000 ms (40 s). By then the next
                    // line has nulled appOpenAd, so the guard in loadAppOpenAd lets the load run.
                    new Handler(Looper.getMainLooper()).postDelayed(this::reloadAd, 40000);
                    appOpenAd = null;
                }

                @Override
                public void onAdFailedToShow(@NonNull final AdShowError adError) {
                    // Drops the ad that could not be shown, so later Best taps go to the
                    // interstitial.
                    appOpenAd = null;
                }

                @Override
                public void onAdImpression() {

                }

                @Override
                public void onAdShown() {

                }

                private void reloadAd() {
                    loadAppOpenAd();
                }
            });
            // The listener is attached before show, so the dismissal and failure callbacks reach
            // it.
            appOpenAd.show(this);
        } else {
            showInterstitialAd();
        }

    }

    // interstitial
    private void showInterstitialAd() {
        // Nothing is shown when no interstitial has loaded.
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {

                }

                @Override
                public void onAdFailedToShow(@NonNull final AdError adError) {

                }

                @Override
                public void onAdImpression(@Nullable final ImpressionData impressionData) {

                }

                @Override
                public void onAdDismissed() {
                    // After 40 s, initInterstitialAds builds a new loader with a new listener,
                    // replaces interstitialAdLoader, and starts a load.
                    new Handler(Looper.getMainLooper()).postDelayed(this::reloadAd, 40000);

                    if (interstitialAd != null) {
                        // Clearing the listener and the field keeps the dismissed ad from being
                        // shown again. Until the reload delivers a new ad, the fallback in
                        // showAppOpenAd shows nothing.
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                }

                private void reloadAd() {
                    initInterstitialAds();
                }

                @Override
                public void onAdClicked() {

                }
            });
            interstitialAd.show(this);
        }
    }

    private void showRewardedAd() {

        if (rewardedAd != null) {
            rewardedAd.setAdEventListener(new RewardedAdEventListener() {
                @Override
                public void onAdShown() {

                }

                @Override
                public void onAdFailedToShow(@NonNull final AdError adError) {

                }

                @Override
                public void onAdImpression(@Nullable final ImpressionData impressionData) {

                }

                @Override
                public void onAdDismissed() {
                    // Clears the shown ad before loadRewardedAd, so the next Gallery tap finds
                    // either null or the newly loaded ad, never the one just dismissed.
                    if (rewardedAd != null) {
                        rewardedAd.setAdEventListener(null);
                        rewardedAd = null;
                    }
                    loadRewardedAd();
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onRewarded(@NonNull final Reward reward) {

                }
            });
            rewardedAd.show(this);
        }
    }

    ///////////////////////// Interstitial  /////////////////////////
    public void initInterstitialAds() {
        // Called from onCreate and again 40 s after each interstitial dismissal. Each call
        // replaces the loader and its listener.
        interstitialAdLoader = new InterstitialAdLoader(this);
        interstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                MainRecycler.this.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError adRequestError) {
            }
        });

        loadInterstitialAd();
    }
    ///////////////////////// Interstitial  /////////////////////////


    //////////////////////////////////// RecyclerView ////////////////////////////////////////////////
    public void setupRecycler() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter stores the menuItems reference, so fillMenuItems must run first. Otherwise
        // getItemCount calls size on null and throws.
        RecyclerView.Adapter adapter = new ItemAdapter(menuItems);

        recyclerView.setLayoutManager(layoutManager);
        // The click listener is attached just after setAdapter. Holders capture it in
        // onCreateViewHolder, which runs when the list is laid out after onCreate returns.
        recyclerView.setAdapter(adapter);

        ((ItemAdapter) adapter).setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Position comes straight from getAbsoluteAdapterPosition. For example, tapping
                // the ninth row gives 8, which opens Best and then tries an ad.
                openScreen(position);
            }
        });


    }

    public void fillMenuItems() {
        // This order defines positions 0 to 9 used by openScreen. Each call builds a new list,
        // which an existing adapter would not see.
        menuItems = new ArrayList<MenuItem>();
        menuItems.add(new MenuItem(R.drawable.ussr, getString(R.string.menu1)));
        menuItems.add(new MenuItem(R.drawable.germany, getString(R.string.menu2)));
        menuItems.add(new MenuItem(R.drawable.usa, getString(R.string.menu3)));
        menuItems.add(new MenuItem(R.drawable.brittan, getString(R.string.menu4)));
        menuItems.add(new MenuItem(R.drawable.france, getString(R.string.menu5)));
        menuItems.add(new MenuItem(R.drawable.italy, getString(R.string.menu6)));
        menuItems.add(new MenuItem(R.drawable.hungary, getString(R.string.menu7)));
        menuItems.add(new MenuItem(R.drawable.after, getString(R.string.after_war)));
        menuItems.add(new MenuItem(R.drawable.cup, getString(R.string.best_tanks)));
        menuItems.add(new MenuItem(R.drawable.photo, getString(R.string.gallery)));

    }
    //////////////////////////////////// RecyclerView ////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_recycler);

        ///////////////////// initialize MobileAds  /////////////////////
        MobileAds.initialize(this, MainRecycler::onAdsInitialized);
        ///////////////////// initialize MobileAds  /////////////////////
        initRewardedAds();
        initInterstitialAds();
        loadAppOpenAd();

        googleButton = findViewById(R.id.google_button);
        googleButton.setOnClickListener(this::openGoogle);

        rateButton = findViewById(R.id.rate_button);
        rateButton.setOnClickListener(this::rateApp);

        descriptionButton = findViewById(R.id.description_button);
        descriptionButton.setOnClickListener(this::openDescription);

        // Must come before setupRecycler, which hands menuItems to the adapter.
        fillMenuItems();
        setupRecycler();
    }

}
