/*
 * Shows a screen with five remote images and two ad banners: an AdMob adaptive banner inside
 * banner_container and a fixed-size Yandex banner in the adView view. onCreate sets up AdMob,
 * requests the Yandex banner right away, then posts initAdBanner so the AdMob view is sized
 * against the laid-out container. If the AdMob request fails, the listener calls loadBannerAd
 * again. The pause, resume and destroy overrides forward to the AdMob view only after it has been
 * created.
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

public class War_Vickers_MK1 extends AppCompatActivity {

  /**
   * Must be assigned before initAdBanner runs, because both initAdBanner and getSize dereference
   * it.
   */
  private FrameLayout bannerContainer;
  /**
   * Null from creation until the posted initAdBanner executes; the lifecycle overrides rely on
   * that null check.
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

    // Division by density converts pixels to dp and the cast truncates: 720 px at density 2.0
    // gives 360 dp, and 1080 px at 2.625 gives 411 dp.
    int adWidtDp = (int) (adWidth / wiDpi);
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidtDp);
  }
  /**
   * Neither callback does anything; they only satisfy the initialize signatures, so SDK readiness
   * is never checked.
   */
  private static void onSdkInitialized() {
  }
  private static void onInitializationComplete(InitializationStatus initializationListener) {
  }
  private void initAdBanner() {
    adView = new AdView(this);
    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

    // Removing earlier children keeps a single AdView in the container.
    bannerContainer.removeAllViews();
    bannerContainer.addView(adView);

    // If the AdMob banner fails to load, fall back to the Yandex banner
    AdListener mListener = new AdListener() {
      @Override
      public void onAdFailedToLoad(LoadAdError i) {
        // May fire more than once over the activity's life, and each time repeats Yandex setup and
        // loading.
        loadBannerAd();
      }
    };
    adView.setAdListener(mListener);

    // Computed after the view is attached, so the container width is preferred over the screen
    // width when available.
    AdSize adSize = getSize();
    adView.setAdSize(adSize);

    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
  }
  public void loadBannerAd() {
    // Initializing inside this method means both the onCreate call and any AdMob fallback re-run
    // Yandex initialization.
    com.yandex.mobile.ads.common.MobileAds.initialize(this, War_Vickers_MK1::onSdkInitialized);
    BannerAdView mAdView = findViewById(R.id.adView);

    mAdView.setAdUnitId("R-M-XXXXXXX-X");
    // Capped width: min(728, screenWidthDp), for example 360 dp stays 360x60 while 1024 dp becomes
    // 728x60.
    mAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

    final com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();
    // All six callbacks are empty, so load results, clicks and impressions from Yandex have no
    // effect here.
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
    setContentView(R.layout.war_vickers_mk1);

    // Starts AdMob and then registers the test device list as the request configuration.
    MobileAds.initialize(this, War_Vickers_MK1::onInitializationComplete);
    RequestConfiguration configuration = new RequestConfiguration.Builder()
            .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
            .build();
    MobileAds.setRequestConfiguration(configuration);

    // Called before bannerContainer is assigned, which is fine because the Yandex path uses only
    // R.id.adView.
    loadBannerAd();
    bannerContainer = findViewById(R.id.banner_container);
    // The posted runnable runs after onCreate finishes, giving the container a chance to get its
    // measured width.
    bannerContainer.post(War_Vickers_MK1.this::initAdBanner);



    ImageView War1 = findViewById(R.id.war_vickers_mk1_war1);
    ImageView War2 = findViewById(R.id.war_vickers_mk1_war2);
    ImageView War3 = findViewById(R.id.war_vickers_mk1_war3);
    ImageView War4 = findViewById(R.id.war_vickers_mk1_war4);
    ImageView War5 = findViewById(R.id.war_vickers_mk1_war5);

    t_2.p(this).k("https://pp.userapi.com/c850336/v850336497/1432bc/Y4uF-8xOopM.jpg").b(R.drawable.vkphoto).g(R.drawable.vkphoto).d(War1);
    t_2.p(this).k("https://pp.userapi.com/c850336/v850336497/1432c5/lh5q6eqTetk.jpg").b(R.drawable.vkphoto).g(R.drawable.vkphoto).d(War2);
    t_2.p(this).k("https://pp.userapi.com/c850336/v850336497/1432ce/zukj76hfHX8.jpg").b(R.drawable.vkphoto).g(R.drawable.vkphoto).d(War3);
    t_2.p(this).k("https://pp.userapi.com/c850336/v850336497/1432d7/5Lq8hszVxQM.jpg").b(R.drawable.vkphoto).g(R.drawable.vkphoto).d(War4);
    t_2.p(this).k("https://pp.userapi.com/c850336/v850336497/1432e9/_GJEFymNphM.jpg").b(R.drawable.vkphoto).g(R.drawable.vkphoto).d(War5);

  }
  @Override
  public void onDestroy() {
    // Skips destroy when the activity ends before initAdBanner ever ran.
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
