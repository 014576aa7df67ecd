/*
 * Fills four image views from remote JPEG addresses through Picasso and shows two banners: a
 * Yandex Mobile Ads banner in the adView view and a GoogleAdView inside the ad_container frame.
 * The Yandex banner is requested in onCreate, while the Google banner waits for a post on its
 * container so computeAdSize can read a real width. A Google load failure calls loadYandexBanner,
 * requesting once more into the same Yandex view. Lifecycle callbacks pause, resume and destroy
 * the Google banner through the shared nullable adView field.
 */
package syvirex.tank.USSR.Heavy;

import googleads.GoogleAdRequest;
import googleads.GoogleAdSize;
import googleads.GoogleAdView;
import googleads.GoogleAdListener;
import googleads.GoogleRequestConfiguration;
import googleads.RewardedAdLoadError;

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

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.squareup.picasso.Picasso;
import syvirex.tank.R;

public class UssrKV3 extends AppCompatActivity 
{
	/**
	 * Null until the posted loadAdaptiveBanner creates the banner, so the lifecycle methods check
	 * it.
	 */
	@Nullable
	private GoogleAdView adView;
	/**
	 * Read by computeAdSize and filled by loadAdaptiveBanner; assigned in onCreate before the
	 * post.
	 */
	private FrameLayout adContainer;
	
	/**
	 * A 1440-pixel container at density 3.5 gives 411.4, cast to 411 for GoogleAdSize.forWidth; a
	 * zero width falls back to the screen.
	 */
	private GoogleAdSize computeAdSize()
	{
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float adWidthPixels = adContainer.getWidth();

		// Container not laid out yet: use the full screen width
		if (adWidthPixels == 0f)
		{
			adWidthPixels = outMetrics.widthPixels;
		}

		int adWidth = (int) (adWidthPixels / density);

		return GoogleAdSize.forWidth(this, adWidth);
	}
	
	@Override
	protected void onCreate(Bundle s)
	{
		super.onCreate(s);
		// Must come before the findViewById calls, which search this layout.
		setContentView(R.layout.activity_ussr_ke3);
		
		// Google SDK setup with an empty callback, followed by the test-device configuration.
		com.google.android.gms.ads.MobileAds.initialize(this,
			initializationStatus -> onGoogleAdsInitialized(initializationStatus));
		
		GoogleRequestConfiguration configuration = new GoogleRequestConfiguration.Builder()
			.setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
			.build();
		com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
		
		// Loaded at once because its size depends only on the configured screen width.
		loadYandexBanner();
		
		UssrKV3 activity = this;
		adContainer = findViewById(R.id.ad_container);
		// Posting defers the Google banner until after the container is attached, so its width can
		// be measured.
		adContainer.post(() -> activity.loadAdaptiveBanner());
		
		ImageView img1 = findViewById(R.id.ussr_kv3_img1);
        ImageView img2 = findViewById(R.id.ussr_kv3_img2);
        ImageView img3 = findViewById(R.id.ussr_kv3_img3);
        ImageView img4 = findViewById(R.id.ussr_kv3_img4);

       
        String image1 = "https://sun9-31.userapi.com/c857324/v857324911/1c05a0/io-Hc_uob_s.jpg";
        String image2 = "https://sun9-33.userapi.com/c857324/v857324911/1c05a9/oRnzwSKmUZY.jpg";
        String image3 = "https://sun9-47.userapi.com/c857324/v857324911/1c05b2/BVGavpYSp_U.jpg";
        String image4 = "https://sun9-51.userapi.com/c857324/v857324911/1c05bb/spjWND0k7sQ.jpg";
  
        // Each load pairs an address with its numbered view, using the launcher background while
        // loading and on error.
        Picasso.with(this).load(image1).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img1);
        Picasso.with(this).load(image2).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img2);
        Picasso.with(this).load(image3).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img3);
        Picasso.with(this).load(image4).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img4);
       
	}
	
	private static void onGoogleAdsInitialized(InitializationStatus initializationStatus) 
	{
		
	}
	
	/**
	 * Attaches the new banner, then sizes it from the container and loads it, in that order.
	 */
	private void loadAdaptiveBanner() 
	{
		adView = new GoogleAdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Clearing first keeps a repeated call from leaving two banners in the container.
		adContainer.removeAllViews();
		adContainer.addView(adView);

		// Fall back to the Yandex banner when the Google banner fails to load
		adView.setAdListener(new GoogleAdListener() 
		{
			@Override
			public void onAdFailedToLoad(@NonNull RewardedAdLoadError loadAdError) 
			{
				loadYandexBanner();
			}
		});

		GoogleAdSize adSize = computeAdSize();
		adView.setAdSize(adSize);

		GoogleAdRequest adRequest = new GoogleAdRequest.Builder().build();

		adView.loadAd(adRequest);
	}
	
	private static void onSdkInitialized() 
	{
		
	}
	
	/**
	 * Initializes the Yandex SDK each time, then sizes the banner to min(728, screenWidthDp) by
	 * 60; a 400 dp screen gives 400 by 60.
	 */
	public void loadYandexBanner()
	{
		MobileAds.initialize(this, 
			UssrKV3::onSdkInitialized);
		
		BannerAdView mBannerAdView = findViewById(R.id.adView);

        mBannerAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60, narrowed to the screen width.
        mBannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Every callback is empty, so no outcome of this banner is handled.
        mBannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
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
            public void onImpression(@Nullable ImpressionData impressionData) {
            }
        });
        mBannerAdView.loadAd(adRequest);
	}
	
	@Override
    public void onDestroy() 
	{
		// The Google banner is destroyed before super.onDestroy.
		if (adView != null) 
		{
			adView.destroy();
		}
	
		super.onDestroy();
    }

    @Override
    public void onPause() 
	{
		// Pause comes before super.onPause; onResume resumes only after super.onResume.
		if (adView != null) 
		{
			adView.pause();
		}
	
		super.onPause();
    }

    @Override
    public void onResume() 
	{
		super.onResume();
		
		if (adView != null) 
		{
			adView.resume();
		}
	}
	
}
