/*
 * Activity that hands six image views to t_2 call chains and shows a banner through two ad
 * providers. The Yandex banner from the layout is loaded directly in onCreate. The AdMob adaptive
 * banner is built by setupBannerAd, posted to the container so it runs after the layout pass. Any
 * AdMob load failure calls loadBannerView once more. bannerContainer and bannerAdView carry state
 * between onCreate, the posted setup and the lifecycle overrides, and bannerAdView is null until
 * the setup runs.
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

public class War_IS_7 extends AppCompatActivity {
	/**
	 * FrameLayout that receives the AdMob banner; set in onCreate just before the setup is posted.
	 */
	private FrameLayout bannerContainer;
	/**
	 * Stays null until setupBannerAd runs, so each lifecycle override guards against that.
	 */
	private AdView bannerAdView;

	/**
	 * Called from the container's queue, after layout, so the width used for sizing is normally
	 * real.
	 */
	private void setupBannerAd() {
		bannerAdView = new AdView(this);


		bannerAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Clearing first means a repeated setup replaces the banner instead of stacking a second
		// one.
		bannerContainer.removeAllViews();
		bannerContainer.addView(bannerAdView);
		// Failure routes to loadBannerView, adding a Yandex load request after the one from
		// onCreate.
		bannerAdView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				// Falls back to the Yandex banner.
				loadBannerView();
			}
		});


		// The adaptive size is fixed on the view before loadAd.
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

		// An unmeasured container reports 0, and the full screen width is used instead.
		float adWidthPixels = bannerContainer.getWidth();
		if (adWidthPixels == 0)
			adWidthPixels = widthPixels;

		// Truncated dp width: 1080 px at density 2.625 is 411.43, so 411 dp is passed on.
		int adWidth = (int) (adWidthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	public void loadBannerView() {
		MobileAds.initialize(this, War_IS_7::onInitialized);

		// Comes from the is_7 layout, so it exists only after setContentView in onCreate.
		BannerAdView adView = findViewById(R.id.adView);

		// Указание идентификатора рекламного блока.
		adView.setAdUnitId("R-M-0000000-0");

		// Задание размера ad view.
		adView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

		// Создание объекта таргетирования рекламы и составления запроса на показ рекламы.
		AdRequest adRequest = new AdRequest.Builder()
			.build();

		// Every callback body is empty, so Yandex load results, clicks and impressions trigger
		// nothing further.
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
		setContentView(R.layout.is_7);
		// AdMob initialisation begins before its first request, which the posted setupBannerAd
		// makes later.
		com.google.android.gms.ads.MobileAds.initialize(this, War_IS_7::onInitializationComplete);

		List<String> testDeviceIds = Collections.singletonList("ABC-DEF012345");
		RequestConfiguration configuration = new RequestConfiguration.Builder()
			.setTestDeviceIds(testDeviceIds)
			.build();
		com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);

		// The Yandex banner is requested before the AdMob banner exists.
		loadBannerView();

		bannerContainer = findViewById(R.id.ad_view_container);
		// post defers setupBannerAd past the layout pass so computeAdSize can read a measured
		// width.
		bannerContainer.post(this::setupBannerAd);

		// All six ids are looked up in the is_7 layout set above.
		ImageView prev = findViewById(R.id.is_7_prev_img);
		ImageView hull = findViewById(R.id.is_7_hull_img);
		ImageView turret = findViewById(R.id.is_7_turret_img);
		ImageView turret1 = findViewById(R.id.is_7_turret1_img);
		ImageView cast = findViewById(R.id.is_7_cast_img);
		ImageView pareniq = findViewById(R.id.is_7_pareniq_img);


		// Each of the six chains passes the activity, a distinct image address, the carousel
		// drawable twice, then its view.
		t_2.p(War_IS_7.this)
			.k("https://pp.userapi.com/c850032/v850032912/186289/XyaIrUB7UJY.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(prev);

		t_2.p(War_IS_7.this)
			.k("https://pp.userapi.com/c850032/v850032912/186292/mt7-WFUJVbc.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(hull);

		t_2.p(War_IS_7.this)
			.k("https://pp.userapi.com/c850032/v850032912/18629b/x5Z1dICAnc4.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(turret);

		t_2.p(War_IS_7.this)
			.k("https://pp.userapi.com/c850032/v850032912/1862a4/tQsOl85O29M.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(turret1);

		t_2.p(War_IS_7.this)
			.k("https://pp.userapi.com/c850032/v850032912/1862ad/TWg4d6qvnBA.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(cast);

		t_2.p(War_IS_7.this)
			.k("https://pp.userapi.com/c850032/v850032912/1862b6/TpDQcAjT7Y8.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(pareniq);
	}

	private static void onInitializationComplete(InitializationStatus initializationStatus) {

	}

	@Override
	public void onDestroy() {
		// Destroyed before super.onDestroy; skipped when the activity closes before the posted
		// setup ran.
		if (bannerAdView != null) {
			bannerAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Paused before the activity's own pause and resumed after its own resume.
		if (bannerAdView != null) {
			bannerAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// On the first resume the posted setup has usually not run, so the null check skips the
		// call.
		if (bannerAdView != null) {
			bannerAdView.resume();
		}
	}
}
