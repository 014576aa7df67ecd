/*
 * Shows four remote images and two banners on one page. The Google Mobile Ads SDK is initialized
 * and given one test device ID first. The layout banner then starts through initAndLoadBanner, and
 * the code-built banner is loaded in a task posted to the ad container. The code-built banner is
 * sized from that container's width in dp, or from the screen width if the container is not yet
 * measured. Its load-failure listener calls initAndLoadBanner again. The activity's lifecycle
 * methods reach only the code-built banner stored in the field.
 */
package syvirex.tank.Germany.SU;

import ads.BannerListener;
import ads.BannerRequest;
import ads.BannerSize;
import ads.BannerView;
import ads.RewardedAdLoadError;
import ads.RequestSettings;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.squareup.picasso.Picasso;
import syvirex.tank.R;

public class Sturmgeschutz extends AppCompatActivity {

  private FrameLayout adContainer;
  /**
   * Remains null until the posted load runs, which is why each lifecycle method tests it.
   */
  private BannerView adView;

  /**
   * Returns a size built from the width in dp: pixel width divided by density, truncated; 1440 px
   * at density 3.5 yields 411 dp.
   */
  private BannerSize computeAdSize() {
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float widthPixels = outMetrics.density;
    // Reads 0 before the first layout pass, which triggers the screen-width fallback.
    float adWidthPixels = adContainer.getWidth();

    // If the ad hasn't been laid out, default to the full screen width
    if (adWidthPixels == 0) {
      adWidthPixels = outMetrics.widthPixels;
    }

    int adWidth = (int) (adWidthPixels / widthPixels);
    return BannerSize.forWidth(this, adWidth);
  }

  /**
   * Empty callbacks, so both banners are requested without waiting for either SDK to report
   * readiness.
   */
  private static void onSdkInitialized() {}

  private static void onAdMobInitialized(InitializationStatus listener) {}

  /**
   * Depends on adContainer being set, which is why onCreate posts it only after the lookup.
   */
  private void loadAdMobBanner() {
    adView = new BannerView(this);
    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

    // Keeps the container at one child by removing anything added earlier.
    adContainer.removeAllViews();
    adContainer.addView(adView);
    adView.setAdListener(new BannerListener() {
      @Override
      public void onLoadFailed(RewardedAdLoadError adError) {
        // The layout banner already had a request from onCreate; this repeats the SDK init and
        // loads that view again.
        initAndLoadBanner();  // fallback to Yandex banner
      }
    });

    // Taken once at load time; the banner is not resized if the container changes later.
    BannerSize adSize = computeAdSize();
    adView.setAdSize(adSize);
    BannerRequest adRequest = new BannerRequest.Builder().build();
    adView.loadAd(adRequest);
  }

  public void initAndLoadBanner() {
    MobileAds.initialize(this, Sturmgeschutz::onSdkInitialized);

    // Looked up anew on every call and never stored, so the lifecycle hooks below do not reach it.
    BannerAdView adView = findViewById(R.id.banner_ad_view);
    adView.setAdUnitId("R-M-0000000-0");
    // At most 728x60 dp, narrowed to the screen width; the other banner follows the
    // container.
    adView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
    AdRequest adRequest = new AdRequest.Builder()
            .build();
    adView.setBannerAdEventListener(new BannerAdEventListener() {
      @Override
      public void onAdLoaded() {
        // Called when an ad is loaded
      }

      @Override
      public void onAdFailedToLoad(AdRequestError adRequestError) {
        // Called when an ad request failed
      }

      @Override
      public void onAdClicked() {
        // Called when a click is recorded for an ad
      }

      @Override
      public void onLeftApplication() {
        // Called when the user is about to leave the application
      }

      @Override
      public void onReturnedToApplication() {
        // Called when the user returned to the application
      }

      @Override
      public void onImpression(ImpressionData impressionData) {
        // Called when an impression is recorded for an ad
      }
    });

    // Its listener ignores the result, so no retry or fallback follows a failed load here.
    adView.loadAd(adRequest);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sturmgeschutz);

    com.google.android.gms.ads.MobileAds.initialize(this, Sturmgeschutz::onAdMobInitialized);

    // Applies one test device ID before the code-built banner makes its request.
    com.google.android.gms.ads.MobileAds.setRequestConfiguration(new RequestSettings.Builder()
            .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
            .build());

    // Independent of adContainer, so it can start before the container lookup.
    initAndLoadBanner();

    adContainer = findViewById(R.id.ad_container);
    // Queued on the UI thread so the container is usually measured before the banner is sized.
    adContainer.post(this::loadAdMobBanner);

    ImageView img1 = findViewById(R.id.imageView4);
    ImageView img2 = findViewById(R.id.imageView5);
    ImageView img3 = findViewById(R.id.imageView6);
    ImageView img4 = findViewById(R.id.imageView7);
    // The placeholder is shown during the download and reused if the image fails to load.
    Picasso.with(this)
            .load("https://pp.userapi.com/c846323/v846323467/1e6fd8/mLleb0LTn8g.jpg")
            .placeholder(R.drawable.ph_loading)
            .error(R.drawable.ph_loading)
            .into(img1);
    Picasso.with(this)
            .load("https://pp.userapi.com/c846323/v846323467/1e6fe1/MkrssMK21gs.jpg")
            .placeholder(R.drawable.ph_loading)
            .error(R.drawable.ph_loading)
            .into(img2);
    Picasso.with(this)
            .load("https://pp.userapi.com/c846323/v846323467/1e6fea/_d0RbPG8f1I.jpg")
            .placeholder(R.drawable.ph_loading)
            .error(R.drawable.ph_loading)
            .into(img3);
    Picasso.with(this)
            .load("https://pp.userapi.com/c846323/v846323467/1e6ff3/r2FxNSkIyrc.jpg")
            .placeholder(R.drawable.ph_loading)
            .error(R.drawable.ph_loading)
            .into(img4);
  }

  @Override
  public void onDestroy() {
    // Skips the call if the activity is destroyed before the posted load has created the banner.
    if (adView != null) {
      adView.destroy();
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    // Paused ahead of the superclass call and resumed after it, mirroring the activity's own
    // state.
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
