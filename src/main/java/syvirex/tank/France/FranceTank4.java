/*
 * Shows a layout with six image views filled through t_2 and two banner ads, one from the Yandex
 * Mobile Ads SDK and one from the Google Mobile Ads SDK. onCreate requests the Yandex banner in
 * bannerAdView at once. It then posts loadBannerAd onto adContainer, so the Google banner is sized
 * from the container's measured width. If the Google banner fails, its listener calls
 * loadBannerView again, which makes a fresh Yandex request. adContainer and adView are the fields
 * shared between methods, and the lifecycle overrides forward pause, resume and destroy to adView
 * once it exists.
 */
package syvirex.tank.France;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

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

import s2.t_2;

import syvirex.tank.R;
import com.google.android.gms.ads.initialization.InitializationStatus;

/**
 * The layout must contain adContainer and bannerAdView, because onCreate and loadBannerView call
 * methods on the views found under those ids without checking them for null.
 */
public class FranceTank4 extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content view must be set before any findViewById call, including the one inside
    // loadBannerView below.
    setContentView(R.layout.francetank4);

    // The completion callback is empty, so no later step waits for Google SDK initialization to
    // finish.
    com.google.android.gms.ads.MobileAds.initialize(this, FranceTank4::onGoogleAdsInitialized);

    // Builds a one-entry test device list for later Google ad requests; it is applied before
    // loadBannerAd runs, because that runs only when the posted task executes.
    RequestConfiguration configuration =
            new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("ABC-DEF012345")).build();
    com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);

    // The Yandex banner is requested straight away, whatever happens later to the Google banner.
    loadBannerView();

    adContainer = findViewById(R.id.adContainer);
    // post defers loadBannerAd to the UI queue, usually after layout, so getWidth in
    // computeBannerSize can see a real width; adContainer must be assigned first or post throws.
    adContainer.post(this::loadBannerAd);


    ImageView image1 = findViewById(R.id.france_tank4_image1);
    ImageView image2 = findViewById(R.id.france_tank4_image2);
    ImageView image3 = findViewById(R.id.france_tank4_image3);
    ImageView image4 = findViewById(R.id.france_tank4_image4);
    ImageView image5 = findViewById(R.id.france_tank4_image5);
    ImageView image6 = findViewById(R.id.france_tank4_image6);

    // Each of the six chains passes one URL, the same placeholder drawable to both b and g, and
    // its own ImageView; the chains differ only in URL and target.
    t_2.p(this)
            .k("https://pp.userapi.com/c847018/v847018626/1f4b72/aKst5QgF0nI.jpg")
            .b(R.drawable.france_tank_placeholder)
            .g(R.drawable.france_tank_placeholder)
            .d(image1);

    t_2.p(this)
            .k("https://pp.userapi.com/c847018/v847018626/1f4b7b/woEwehbzNQA.jpg")
            .b(R.drawable.france_tank_placeholder)
            .g(R.drawable.france_tank_placeholder)
            .d(image2);

    t_2.p(this)
            .k("https://pp.userapi.com/c847018/v847018626/1f4b84/K9iUjfqTD1o.jpg")
            .b(R.drawable.france_tank_placeholder)
            .g(R.drawable.france_tank_placeholder)
            .d(image3);

    t_2.p(this)
            .k("https://pp.userapi.com/c847018/v847018626/1f4b8d/VBVq7kyBqF4.jpg")
            .b(R.drawable.france_tank_placeholder)
            .g(R.drawable.france_tank_placeholder)
            .d(image4);

    t_2.p(this)
            .k("https://pp.userapi.com/c849532/v849532626/17fcc2/HEq9Vgistq8.jpg")
            .b(R.drawable.france_tank_placeholder)
            .g(R.drawable.france_tank_placeholder)
            .d(image5);

    t_2.p(this)
            .k("https://pp.userapi.com/c849532/v849532626/17fccb/dbNP07-s0V0.jpg")
            .b(R.drawable.france_tank_placeholder)
            .g(R.drawable.france_tank_placeholder)
            .d(image6);

  }
  // --- If the Mobile Ads SDK wants to do anything on initialization, do it here. ---
  private static void onGoogleAdsInitialized(InitializationStatus initializationStatus) {
    // Initialization completed.
  }

  /**
   * Empty completion callback handed to the Yandex MobileAds.initialize in loadBannerView.
   */
  private static void onYandexSdkInitialized() {
    // Initialization completed.
  }
  // --- Google Mobile Ads SDK ---------------------------------------------------------------

  private FrameLayout adContainer;

  /**
   * Turns the container width from pixels into dp and asks the Google SDK for an anchored adaptive
   * banner of that width in the current orientation; for example, a 1080-pixel container at
   * density 2.75 gives 1080 / 2.75 = 392.7, cut to 392 dp.
   */
  private AdSize computeBannerSize() {
    // Determine the screen width (less decorations) to use for the ad width.
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    // getMetrics fills in the density and the pixel width that are used below.
    display.getMetrics(outMetrics);

    float scale = outMetrics.density;
    float adWidthPixels = adContainer.getWidth();
    // If the ad hasn't been laid out, default to the full screen width.
    if (adWidthPixels == 0) {
      // For example, a 1440-pixel-wide screen at density 3.5 gives 1440 / 3.5 = 411.4 here, which
      // becomes 411 dp.
      adWidthPixels = outMetrics.widthPixels;
    }
    // The cast truncates rather than rounds, so the requested width never exceeds the measured
    // space.
    int adWidth = (int) (adWidthPixels / scale);
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
  }

  /**
   * Stays null until the posted loadBannerAd runs, so the lifecycle overrides check it before use.
   */
  private AdView adView;

  /**
   * Creates a new Google AdView on each call and makes it the container's only child.
   */
  private void loadBannerAd() {
    adView = new AdView(this);
    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    // Clearing the container first keeps it to a single banner if this method runs more than once.
    adContainer.removeAllViews();
    adContainer.addView(adView);
    // The listener is attached before loadAd so that a failure of this request reaches it.
    adView.setAdListener(new AdListener() {
      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The fallback repeats the whole Yandex setup, SDK initialization included, on the same
        // bannerAdView.
        loadBannerView(); // Если гугл не смог загрузить рекламу загружаем рекламу с Яндекс
      }
    });
    AdSize adSize = computeBannerSize();
    // The size must be set before loadAd, because the SDK takes the banner size from the view when
    // the request is made.
    adView.setAdSize(adSize);
    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
    adView.loadAd(adRequest);
  }
  // --- Yandex Mobile Ads SDK ---------------------------------------------------------------

  public void loadBannerView() {
    // Initialization runs again on every call, and bannerAdView is looked up each time rather than
    // kept in a field.
    MobileAds.initialize(this, FranceTank4::onYandexSdkInitialized);
    BannerAdView bannerAdView = findViewById(R.id.bannerAdView);
    // For the size set below, a 411 dp wide screen gives 411 by 60, and an 800 dp wide screen
    // gives 728 by 60.
    bannerAdView.setAdUnitId("R-M-000000-0");
    // At most 728 by 60, narrowed to the screen width.
    bannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
    AdRequest adRequest = new AdRequest.Builder().build();
    // All callbacks are empty, so a failed Yandex load ends there with no further fallback and no
    // event is recorded.
    bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
      @Override
      public void onAdLoaded() {
        // Реклама успешно загружена и отображается в приложении.
      }

      @Override
      public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
        // Произошла ошибка при загрузке.
      }

      @Override
      public void onAdClicked() {
        // Реклама нажата и переведет пользователя на сайт.
      }

      @Override
      public void onLeftApplication() {
        // Пользователь нажал на рекламу и перешел из приложения.
      }

      @Override
      public void onReturnedToApplication() {
        // Пользователь вернулся в приложение.
      }

      @Override
      public void onImpression(@Nullable ImpressionData impressionData) {
        // Пользователь увидел рекламу.
      }
    });
    // The listener was attached above, before this call, so events from this request are delivered
    // to it.
    bannerAdView.loadAd(adRequest);
  }

  /**
   * Releases the Google AdView before the activity's own teardown; the Yandex banner view is not
   * touched here.
   */
  @Override
  public void onDestroy() {
    if (adView != null) {

      adView.destroy();
    }
    super.onDestroy();
  }
  /**
   * The Google banner is paused before super.onPause, while onResume resumes it after
   * super.onResume, so it runs only while the activity is fully active.
   */
  @Override
  public void onPause() {
    if (adView != null) {
      adView.pause();
    }
    super.onPause();
  }
  @Override
  public void onResume() {
    super.onResume();
    if (adView != null) {
      adView.resume();
    }
  }
}
