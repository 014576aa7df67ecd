/*
 * Fills two image views from remote JPEG addresses through Picasso and shows two banners: a Yandex
 * Mobile Ads banner in the adView view and a GoogleAdView inside the ad_container frame. onCreate
 * loads the Yandex banner immediately and posts loadAdaptiveBanner to the container, so
 * computeAdSize works from a width the container can report. When the Google banner fails, its
 * listener reruns loadYandexBanner on the same Yandex view. onPause, onResume and onDestroy reach
 * the Google banner through the nullable adView field.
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

public class UssrKV8 extends AppCompatActivity 
{
	/**
	 * Null until the posted call creates the banner, so each lifecycle method checks it.
	 */
	@Nullable
	private GoogleAdView adView;
	/**
	 * Assigned before the post; computeAdSize reads its width.
	 */
	private FrameLayout adContainer;
	
	/**
	 * A 1080-pixel container at density 3.0 gives 360 for GoogleAdSize.forWidth; the cast
	 * truncates any fraction.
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
		// Sets the layout that every findViewById below searches.
		setContentView(R.layout.activity_ussr_ke8);
		
		// Google SDK setup with an empty callback; the test-device configuration follows.
		com.google.android.gms.ads.MobileAds.initialize(this,
			initializationStatus -> onGoogleAdsInitialized(initializationStatus));
		
		GoogleRequestConfiguration configuration = new GoogleRequestConfiguration.Builder()
			.setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
			.build();
		com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
		
		// Needs no measured view, since its width comes from the configuration.
		loadYandexBanner();
		
		UssrKV8 activity = this;
		adContainer = findViewById(R.id.ad_container);
		// Deferred to a later pass of the UI thread so the container is attached and can report
		// its width.
		adContainer.post(() -> activity.loadAdaptiveBanner());
		
		ImageView img1 = findViewById(R.id.ussr_kv8_img1);
        ImageView img2 = findViewById(R.id.ussr_kv8_img2);
        
       
        String image1 = "https://sun9-8.userapi.com/impg/We5M-zh-VQzK-B5dA3QBOGIhO4V5-FSPl5KSdg/xGR3C5hjlGo.jpg?size=1000x750&quality=95&sign=dd361baca55586a865306fc4f4946641&type=album";
        String image2 = "https://sun9-79.userapi.com/impg/kpFH1bHpZIySpAohebcuFQqbR3eGaoSSt7loLw/GXZRMmut74w.jpg?size=1000x750&quality=95&sign=768d4f35dad4f0e07563b68fb9c071f2&type=album";
       
        // Loads each address into its numbered view, with the launcher background as placeholder
        // and error image.
        Picasso.with(this).load(image1).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img1);
        Picasso.with(this).load(image2).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img2);
       
	}
	
	private static void onGoogleAdsInitialized(InitializationStatus initializationStatus) 
	{
		
	}
	
	/**
	 * Attaches the banner before sizing it, then loads it.
	 */
	private void loadAdaptiveBanner() 
	{
		adView = new GoogleAdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Clearing first leaves at most one Google banner after a repeated call.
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
	 * Initializes the Yandex SDK on each call and sizes the banner to min(728, screenWidthDp) by
	 * 60; a 900 dp screen gets 728 by 60.
	 */
	public void loadYandexBanner()
	{
		MobileAds.initialize(this, 
			UssrKV8::onSdkInitialized);
		
		BannerAdView mBannerAdView = findViewById(R.id.adView);

        mBannerAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60, narrowed to the screen width.
        mBannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        AdRequest adRequest = new AdRequest.Builder().build();

        // All callbacks are empty, so this banner's events are ignored.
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
		// Released before super.onDestroy.
		if (adView != null) 
		{
			adView.destroy();
		}
	
		super.onDestroy();
    }

    @Override
    public void onPause() 
	{
		// Paused before super.onPause; resumed after super.onResume.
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
