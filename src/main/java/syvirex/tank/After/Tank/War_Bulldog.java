/*
 * Activity whose screen pairs four image views, each handed to a t_2 call chain, with two banner
 * ad paths. A Yandex banner taken from the layout loads at once in onCreate and again whenever the
 * AdMob load fails. An AdMob adaptive banner is built in code once the container's first layout
 * pass has run. bannerContainer and bannerAdView are the state shared by onCreate, setupBannerAd,
 * computeAdSize and the lifecycle overrides, and bannerAdView stays null until the posted setup
 * runs.
 */
package syvirex.tank.After.Tank;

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

import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;
import java.util.List;

import s2.t_2;
import syvirex.tank.R;
import com.google.android.gms.ads.initialization.InitializationStatus;

public class War_Bulldog extends AppCompatActivity {
	private FrameLayout bannerContainer;
	/**
	 * Null until setupBannerAd runs after layout, which is why each lifecycle override tests it
	 * first.
	 */
	private AdView bannerAdView;

	/**
	 * Runs from the container's message queue rather than directly in onCreate, so the width it
	 * sizes against is usually measured by then.
	 */
	private void setupBannerAd() {
		bannerAdView = new AdView(this);


		bannerAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Clearing first keeps the container at one banner if this setup ever runs again.
		bannerContainer.removeAllViews();
		bannerContainer.addView(bannerAdView);
		// A failed AdMob load calls loadBannerView, so the Yandex banner gets another load request
		// after the one made in onCreate.
		bannerAdView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				// Falls back to the Yandex banner.
				loadBannerView();
			}
		});


		AdSize adSize = computeAdSize();
		bannerAdView.setAdSize(adSize);

		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		bannerAdView.loadAd(adRequest);
	}

	private AdSize computeAdSize() {
		// Определнив ширину экрана в dp.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// getWidth is 0 while the container has not been laid out, so the full screen width in
		// pixels stands in then.
		float adWidthPixels = bannerContainer.getWidth();
		if (adWidthPixels == 0)
			adWidthPixels = widthPixels;

		// Adaptive sizes take dp, and the cast truncates: 1080 px at density 2.75 gives 392.7, so
		// 392 dp.
		int adWidth = (int) (adWidthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}


	public void loadBannerView() {
		MobileAds.initialize(this, War_Bulldog::onInitialized);

		BannerAdView adView = findViewById(R.id.adView);

		// Указание идентификатора рекламного блока.
		adView.setAdUnitId("R-M-0000000-0");

		// Задание размера ad view.
		adView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

		// Создание объекта таргетирования рекламы и составления запроса на показ рекламы.
		AdRequest adRequest = new AdRequest.Builder()
			.build();

		// Every callback is empty, so the Yandex banner's load results, clicks and impressions
		// start no further work here.
		adView.setBannerAdEventListener(new BannerAdEventListener() {
			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdFailedToLoad(AdRequestError adRequestError) {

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
			public void onImpression(ImpressionData impressionData) {

			}
		});

		// Загрузка объекта AdRequest.
		adView.loadAd(adRequest);
	}

	private static void onInitialized() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bulldog);
		com.google.android.gms.ads.MobileAds.initialize(this, War_Bulldog::onInitializationComplete);

		// Set before the posted setupBannerAd issues its request, so that request already uses
		// this configuration.
		List<String> testDeviceIds = Collections.singletonList("ABC-DEF012345");
		RequestConfiguration configuration = new RequestConfiguration.Builder()
			.setTestDeviceIds(testDeviceIds)
			.build();
		com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);

		loadBannerView();

		bannerContainer = findViewById(R.id.ad_view_container);
		// post delays setupBannerAd until after the current layout pass, giving computeAdSize a
		// measured container.
		bannerContainer.post(this::setupBannerAd);

		ImageView prev = findViewById(R.id.bulldog_prev_img);
		ImageView underHull = findViewById(R.id.bulldog_under_hull_img);
		ImageView hull = findViewById(R.id.bulldog_hull_img);
		ImageView turret = findViewById(R.id.bulldog_turret_img);


		// Each chain receives the activity, a distinct image address, the carousel drawable twice
		// and last its image view.
		t_2.p(War_Bulldog.this)
			.k("https://pp.userapi.com/c849320/v849320941/199b1a/Oca9xBQ313Q.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(prev);

		t_2.p(War_Bulldog.this)
			.k("https://pp.userapi.com/c849320/v849320941/199b23/kPrNTXOdFdI.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(underHull);

		t_2.p(War_Bulldog.this)
			.k("https://pp.userapi.com/c849320/v849320941/199b2c/kTVpFkXv-ro.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(hull);

		t_2.p(War_Bulldog.this)
			.k("https://pp.userapi.com/c849320/v849320941/199b35/LZbnAIBg1L4.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(turret);
	}

	private static void onInitializationComplete(InitializationStatus initializationStatus) {

	}

	@Override
	public void onDestroy() {
		// Released before super.onDestroy, while the activity still exists; skipped when the
		// posted setup never ran.
		if (bannerAdView != null) {
			bannerAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (bannerAdView != null) {
			bannerAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumed only after super.onResume; on the first resume the posted setup has usually not
		// run, so the guard skips it.
		if (bannerAdView != null) {
			bannerAdView.resume();
		}
	}
}
