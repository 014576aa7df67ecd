/*
 * Fills six image views from remote JPEG addresses through Picasso and shows two banners: a Yandex
 * Mobile Ads banner in the adView view and a GoogleAdView inside the ad_container frame. onCreate
 * requests the Yandex banner at once and posts loadAdaptiveBanner to the container, so the Google
 * banner is sized by computeAdSize only after the container is attached. A failed Google load
 * calls loadYandexBanner again, which requests a new ad into the same Yandex view. The adView
 * field is shared with the lifecycle callbacks, which pause, resume and destroy it only once it
 * exists.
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

public class UssrKV1C extends AppCompatActivity 
{
	/**
	 * Null from onCreate until the posted loadAdaptiveBanner runs, so each lifecycle method checks
	 * it first; an onResume arriving before that posted call skips the banner.
	 */
	@Nullable
	private GoogleAdView adView;
	/**
	 * Assigned in onCreate before the post that uses it; computeAdSize reads its width and
	 * loadAdaptiveBanner replaces its children.
	 */
	private FrameLayout adContainer;
	
	/**
	 * Converts the container width from pixels to density-independent units for
	 * GoogleAdSize.forWidth; a 1080-pixel container at density 2.75 gives 392.7, cast down to 392.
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
		// Has to run before every findViewById below, because those lookups search this layout.
		setContentView(R.layout.activity_ussr_ke1c);
		
		// Starts Google SDK setup with an empty callback; the test-device configuration is set
		// right after, before the posted banner request is built.
		com.google.android.gms.ads.MobileAds.initialize(this,
			initializationStatus -> onGoogleAdsInitialized(initializationStatus));
		
		GoogleRequestConfiguration configuration = new GoogleRequestConfiguration.Builder()
			.setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
			.build();
		com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
		
		// Requested without waiting for layout, since its width comes from the configuration's
		// screen width, not from a measured view.
		loadYandexBanner();
		
		UssrKV1C activity = this;
		adContainer = findViewById(R.id.ad_container);
		// Posting defers the Google banner to a later pass of the UI thread after the container is
		// attached, so computeAdSize can read a measured width.
		adContainer.post(() -> activity.loadAdaptiveBanner());
		
		ImageView img1 = findViewById(R.id.ussr_kv1_c_img1);
        ImageView img2 = findViewById(R.id.ussr_kv1_c_img2);
        ImageView img3 = findViewById(R.id.ussr_kv1_c_img3);
        ImageView img4 = findViewById(R.id.ussr_kv1_c_img4);
        ImageView img5 = findViewById(R.id.ussr_kv1_c_img5);
        ImageView img6 = findViewById(R.id.ussr_kv1_c_img6);

        String image1 = "https://pp.userapi.com/c851432/v851432227/f6076/3_VuK9K-G8k.jpg";
        String image2 = "https://pp.userapi.com/c851432/v851432227/f607f/JXLKyhi_W2g.jpg";
        String image3 = "https://pp.userapi.com/c851432/v851432227/f6088/DIkVNCctRAU.jpg";
        String image4 = "https://pp.userapi.com/c851432/v851432227/f6091/rRkUJj55qw8.jpg";
        String image5 = "https://pp.userapi.com/c851432/v851432227/f609a/7yNbRPPiKw4.jpg";
        String image6 = "https://pp.userapi.com/c851432/v851432227/f60a3/dlwoyd_8OqE.jpg";

        // Each call pairs one address with the image view of the same number, showing the launcher
        // background while loading and again if the download fails.
        Picasso.with(this).load(image1).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img1);
        Picasso.with(this).load(image2).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img2);
        Picasso.with(this).load(image3).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img3);
        Picasso.with(this).load(image4).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img4);
        Picasso.with(this).load(image5).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img5);
        Picasso.with(this).load(image6).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(img6);
		
	}
	
	private static void onGoogleAdsInitialized(InitializationStatus initializationStatus) 
	{
		
	}
	
	/**
	 * Attaches the banner before sizing it and sets the size before loadAd, so the request goes
	 * out with the width of the container it sits in.
	 */
	private void loadAdaptiveBanner() 
	{
		adView = new GoogleAdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Clearing first means a repeated call replaces the old banner instead of adding a second
		// one.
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
	 * Initializes the Yandex SDK on every call, then requests a banner into the adView view; a 411
	 * dp screen gives min(728, 411) = 411, so 411 by 60, and an 800 dp screen gives 728 by 60.
	 */
	public void loadYandexBanner()
	{
		MobileAds.initialize(this, 
			UssrKV1C::onSdkInitialized);
		
		BannerAdView mBannerAdView = findViewById(R.id.adView);

        mBannerAdView.setAdUnitId("R-M-0000000-0");
        // At most 728 by 60, narrowed to the screen width.
        mBannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Every callback is empty, so load results, clicks and impressions of this banner trigger
        // nothing further.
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
		// The Google banner is released before the activity's own teardown in super.onDestroy.
		if (adView != null) 
		{
			adView.destroy();
		}
	
		super.onDestroy();
    }

    @Override
    public void onPause() 
	{
		// Pauses before super.onPause, while onResume resumes only after super.onResume.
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
