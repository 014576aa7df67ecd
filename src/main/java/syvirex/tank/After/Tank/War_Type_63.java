/*
 * Shows a screen with two remote images and two ad banners: an AdMob adaptive banner placed in
 * banner_container and a fixed-size Yandex banner in the adView view. onCreate configures AdMob
 * and requests the Yandex banner at once. It then posts initAdBanner so the AdMob banner is built
 * after the container can be measured. An AdMob load failure runs loadBannerAd again, and the
 * lifecycle overrides pause, resume and destroy the AdMob view once it exists.
 */
package syvirex.tank.After.Tank;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;

import java.util.Collections;

import com.google.android.gms.ads.initialization.InitializationStatus;
import s2.t_2;
import syvirex.tank.R;

public class War_Type_63 extends AppCompatActivity {

  /**
   * Assigned in onCreate before initAdBanner is posted; getSize reads its width, so it must be set
   * first.
   */
  private FrameLayout bannerContainer;
  /**
   * Stays null until the posted initAdBanner runs, which is why every lifecycle override checks
   * it.
   */
  private AdView adView;


  // Adaptive banner width in dp; uses the screen width while the container is not yet measured
  private AdSize getSize(){
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);

    float wiDpi = metrics.density;

    float adWidth = bannerContainer.getWidth();
    if(adWidth == 0) {
      adWidth = metrics.widthPixels;
    }

    // Pixels become dp and are truncated: a 1080 px container at density 2.625 gives 411 dp.
    int adWidtDp = (int) (adWidth / wiDpi);
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidtDp);
  }
  /**
   * Empty completion callbacks passed to the two SDK initialize calls; their results are ignored.
   */
  private static void onSdkInitialized() {
  }
  private static void onInitializationComplete(InitializationStatus initializationListener) {
  }
  private void initAdBanner() {
    adView = new AdView(this);
    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

    // Clearing first leaves this AdView as the container's only child.
    bannerContainer.removeAllViews();
    bannerContainer.addView(adView);

    // If the AdMob banner fails to load, fall back to the Yandex banner
    AdListener mListener = new AdListener() {
      @Override
      public void onAdFailedToLoad(LoadAdError i) {
        loadBannerAd();
      }
    };
    adView.setAdListener(mListener);

    // Sizing happens here, after the post, so getSize can use the measured container width.
    AdSize adSize = getSize();
    adView.setAdSize(adSize);

    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
  }
  public void loadBannerAd() {
    // Runs on every call, so each AdMob failure initializes the Yandex SDK again and sends a new
    // request on the same adView.
    com.yandex.mobile.ads.common.MobileAds.initialize(this, War_Type_63::onSdkInitialized);
    BannerAdView mAdView = findViewById(R.id.adView);

    mAdView.setAdUnitId("R-M-XXXXXXX-X");
    // Width is the screen width in dp capped at 728, and height is 60: a 411 dp phone gets 411x60
    // and an 800 dp tablet gets 728x60.
    mAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

    final com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();
    // Every event is ignored, so a Yandex load failure leads to no retry or further fallback.
    mAdView.setBannerAdEventListener(new BannerAdEventListener() {
      @Override
      public void onAdLoaded() {

      }

      @Override
      public void onAdFailedToLoad(com.yandex.mobile.ads.common.AdRequestError adRequestError) {

      }

      @Override
      public void onAdClicked() {

      }

      @Override
      public void onLeftApplication() {

      }

      @Override
      public void onReturnedToApplication() {

      }

      @Override
      public void onImpression(com.yandex.mobile.ads.common.ImpressionData impressionData) {

      }
    });
    mAdView.loadAd(adRequest);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.war_type_63);

    MobileAds.initialize(this, War_Type_63::onInitializationComplete);
    RequestConfiguration configuration = new RequestConfiguration.Builder()
            .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
            .build();
    MobileAds.setRequestConfiguration(configuration);

    // The Yandex banner is requested whatever AdMob does; loadBannerAd never touches
    // bannerContainer, so calling it before the assignment below works.
    loadBannerAd();
    bannerContainer = findViewById(R.id.banner_container);
    // Queues initAdBanner on the UI thread to run after onCreate returns, when the container has
    // usually been measured.
    bannerContainer.post(War_Type_63.this::initAdBanner);




    ImageView War1 = findViewById(R.id.war_type_63_war1);
    ImageView War2 = findViewById(R.id.war_type_63_war2);



    t_2.p(this).k("https://pp.userapi.com/c854020/v854020497/43649/-4KyPdf4bWc.jpg").b(R.drawable.vkphoto).g(R.drawable.vkphoto).d(War1);
    t_2.p(this).k("https://pp.userapi.com/c854020/v854020497/43652/rk0SMm2l_dE.jpg").b(R.drawable.vkphoto).g(R.drawable.vkphoto).d(War2);

  }
  @Override
  public void onDestroy() {
    // The null check covers an activity destroyed before the posted initAdBanner ran.
    if (adView != null) {
      adView.destroy();
    }
    super.onDestroy();
  }
  @Override
  public void onPause() {
    // pause() runs before super.onPause and resume() after super.onResume, mirroring each other.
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
