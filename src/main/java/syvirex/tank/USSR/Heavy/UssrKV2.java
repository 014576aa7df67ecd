/*
 * Fills eight image views from remote JPEG addresses through Picasso and shows two banners: a
 * Yandex Mobile Ads banner in the adView view and a GoogleAdView inside the ad_container frame.
 * onCreate requests the Yandex banner immediately and posts loadAdaptiveBanner to the container so
 * that computeAdSize can size the Google banner from the container's width. If the Google banner
 * fails to load, its listener calls loadYandexBanner, which requests again into the same Yandex
 * view with a fresh listener. The nullable adView field links the banner to onPause, onResume and
 * onDestroy, which act on it only after the posted call has created it.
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

public class UssrKV2 extends AppCompatActivity 
{
	/**
	 * Stays null until the posted loadAdaptiveBanner runs; the first onResume can come before
	 * that, which is why every lifecycle method tests it.
	 */
	@Nullable
	private GoogleAdView adView;
	/**
	 * Must be assigned before the post below, since the posted call and computeAdSize both read
	 * it.
	 */
	private FrameLayout adContainer;
	
	/**
	 * Width in pixels divided by screen density gives density-independent units; a 720-pixel
	 * container at density 2.0 gives 360 for GoogleAdSize.forWidth.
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

		// The cast truncates, so 392.7 becomes 392 and the banner's width never exceeds the
		// measured pixels.
		int adWidth = (int) (adWidthPixels / density);

		return GoogleAdSize.forWidth(this, adWidth);
	}
	
	@Override
	protected void onCreate(Bundle s)
	{
		super.onCreate(s);
		// Sets the layout before any findViewById call, which would find nothing without it.
		setContentView(R.layout.activity_ussr_ke2);
		
		// Google SDK setup starts here with an empty callback; the posted banner request does not
		// wait for it.
		com.google.android.gms.ads.MobileAds.initialize(this,
			initializationStatus -> onGoogleAdsInitialized(initializationStatus));
		
		// Registers one test device identifier for all later Google requests from this process.
		GoogleRequestConfiguration configuration = new GoogleRequestConfiguration.Builder()
			.setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
			.build();
		com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
		
		// The Yandex banner needs no measured view, because its width comes from the
		// configuration, so it loads right away.
		loadYandexBanner();
		
		UssrKV2 activity = this;
		adContainer = findViewById(R.id.ad_container);
		// Posted to the container so the Google banner is built on a later pass of the UI thread,
		// once the view is attached and can report a width.
		adContainer.post(() -> activity.loadAdaptiveBanner());
		
		ImageView img1 = findViewById(R.id.ussr_kv2_img1);
        ImageView img2 = findViewById(R.id.ussr_kv2_img2);
        ImageView img3 = findViewById(R.id.ussr_kv2_img3);
        ImageView img4 = findViewById(R.id.ussr_kv2_img4);
        ImageView img5 = findViewById(R.id.ussr_kv2_img5);
        ImageView img6 = findViewById(R.id.ussr_kv2_img6);
        ImageView img7 = findViewById(R.id.ussr_kv2_img7);
        ImageView img8 = findViewById(R.id.ussr_kv2_img8);

       
        String image1 = "https://pp.userapi.com/c851324/v851324227/f26c8/yA7Ze2SG4kw.jpg";
        String image2 = "https://pp.userapi.com/c851324/v851324227/f26d1/lOe0qxzANMs.jpg";
        String image3 = "https://pp.userapi.com/c851324/v851324227/f26da/kv-vYnPmjV4.jpg";
        String image4 = "https://pp.userapi.com/c851324/v851324227/f26e3/MZNxpgepWbg.jpg";
        String image5 = "https://pp.userapi.com/c851324/v851324227/f26ec/gwQyx-lKqaA.jpg";
        String image6 = "https://pp.userapi.com/c851324/v851324227/f26f5/qbomTXnhByk.jpg";
        String image7 = "https://pp.userapi.com/c851324/v851324227/f26fe/zhwKYIWRvuE.jpg";
        String image8 = "https://pp.userapi.com/c851324/v851324227/f2707/e7clmrmRMoo.jpg";
        
        // Each of the eight calls loads one address into its numbered view, with the launcher
        // background as placeholder and as error image.
        Picasso.with(this).load(image1).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img1);
        Picasso.with(this).load(image2).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img2);
        Picasso.with(this).load(image3).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img3);
        Picasso.with(this).load(image4).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img4);
        Picasso.with(this).load(image5).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img5);
        Picasso.with(this).load(image6).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img6);
        Picasso.with(this).load(image7).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img7);
        Picasso.with(this).load(image8).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img8);
        
	}
	
	private static void onGoogleAdsInitialized(InitializationStatus initializationStatus) 
	{
		
	}
	
	/**
	 * Creates a new Google banner, swaps it into the container, sizes it from that container and
	 * starts the load.
	 */
	private void loadAdaptiveBanner() 
	{
		adView = new GoogleAdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Removing old children first keeps at most one Google banner in the container if this
		// runs again.
		adContainer.removeAllViews();
		adContainer.addView(adView);

		// Fall back to the Yandex banner when the Google banner fails to load
		adView.setAdListener(new GoogleAdListener() 
		{
			@Override
			public void onAdFailedToLoad(@NonNull RewardedAdLoadError loadAdError) 
			{
				// The fallback requests into the same Yandex view that onCreate already filled, so
				// repeated Google failures re-request it each time.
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
	 * Calls Yandex initialization on every call, then sizes the banner to min(728, screenWidthDp)
	 * by 60; a 360 dp phone gets 360 by 60 and a 1024 dp tablet 728 by 60.
	 */
	public void loadYandexBanner()
	{
		MobileAds.initialize(this, 
			UssrKV2::onSdkInitialized);
		
		BannerAdView mBannerAdView = findViewById(R.id.adView);

        mBannerAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60, narrowed to the screen width.
        mBannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        AdRequest adRequest = new AdRequest.Builder().build();

        // All six callbacks are empty, so the Yandex banner's results are not acted on.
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
		// Releases the Google banner before super.onDestroy tears down the activity.
		if (adView != null) 
		{
			adView.destroy();
		}
	
		super.onDestroy();
    }

    @Override
    public void onPause() 
	{
		// Pausing comes before super.onPause, matching onResume where resume follows
		// super.onResume.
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
