/*
 * Activity that hands four image views to t_2 call chains and runs a two-provider banner. The
 * Yandex banner declared in the layout is loaded straight from onCreate. The AdMob banner is
 * created in code by setupBannerAd, posted to the container so it runs after layout. A failed
 * AdMob load falls back into loadBannerView. The two fields are shared between onCreate, the
 * posted setup and the lifecycle overrides, with bannerAdView null until that setup runs.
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

public class War_IS_4 extends AppCompatActivity {
	private FrameLayout bannerContainer;
	/**
	 * Assigned only inside setupBannerAd; pause, resume and destroy treat null as no banner yet.
	 */
	private AdView bannerAdView;

	/**
	 * Must run after bannerContainer is assigned, which onCreate ensures by posting this only
	 * after the lookup.
	 */
	private void setupBannerAd() {
		bannerAdView = new AdView(this);


		bannerAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		bannerContainer.removeAllViews();
		bannerContainer.addView(bannerAdView);
		// The listener is attached before loadAd, so a failure on this request always reaches
		// loadBannerView.
		bannerAdView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				// Falls back to the Yandex banner.
				loadBannerView();
			}
		});


		// The size comes from the container's dp width and is fixed before the request is made.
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

		// A container not laid out yet reports 0, so the screen width is used instead.
		float adWidthPixels = bannerContainer.getWidth();
		if (adWidthPixels == 0)
			adWidthPixels = widthPixels;

		// Pixel width over density, truncated: 1440 px at density 3.5 is 411.43, giving 411 dp.
		int adWidth = (int) (adWidthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	public void loadBannerView() {
		MobileAds.initialize(this, War_IS_4::onInitialized);

		// This banner lives in the is_4 layout, unlike the AdMob view, which is added to the
		// container in code.
		BannerAdView adView = findViewById(R.id.adView);

		// Указание идентификатора рекламного блока.
		adView.setAdUnitId("R-M-0000000-0");

		// Задание размера ad view.
		adView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

		// Создание объекта таргетирования рекламы и составления запроса на показ рекламы.
		AdRequest adRequest = new AdRequest.Builder()
			.build();

		// All six callbacks are empty, so nothing reacts to how the Yandex load turns out.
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
		setContentView(R.layout.is_4);
		com.google.android.gms.ads.MobileAds.initialize(this, War_IS_4::onInitializationComplete);

		// Applied before any AdMob request; the first request is only made later by the posted
		// setupBannerAd.
		List<String> testDeviceIds = Collections.singletonList("ABC-DEF012345");
		RequestConfiguration configuration = new RequestConfiguration.Builder()
			.setTestDeviceIds(testDeviceIds)
			.build();
		com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);

		// The Yandex banner starts loading here, ahead of the AdMob banner.
		loadBannerView();

		bannerContainer = findViewById(R.id.ad_view_container);
		// post runs setupBannerAd after the layout pass so computeAdSize can read a measured
		// width.
		bannerContainer.post(this::setupBannerAd);

		ImageView prev = findViewById(R.id.is_4_prev_img);
		ImageView underHull = findViewById(R.id.is_4_under_hull_img);
		ImageView hull = findViewById(R.id.is_4_hull_img);
		ImageView turret = findViewById(R.id.is_4_turret_img);


		// Each view's chain passes the activity, its own image address and the carousel drawable
		// twice before the view.
		t_2.p(War_IS_4.this)
			.k("https://pp.userapi.com/c844724/v844724234/20d5fd/cQhGVyzefNw.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(prev);

		t_2.p(War_IS_4.this)
			.k("https://pp.userapi.com/c844724/v844724234/20d606/25FzK0b2TzQ.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(underHull);

		t_2.p(War_IS_4.this)
			.k("https://pp.userapi.com/c844724/v844724234/20d60f/Bhj59_a9j5U.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(hull);

		t_2.p(War_IS_4.this)
			.k("https://pp.userapi.com/c844724/v844724234/20d618/IXEXkdbaEzU.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(turret);
	}

	private static void onInitializationComplete(InitializationStatus initializationStatus) {

	}

	@Override
	public void onDestroy() {
		// The banner is destroyed before super.onDestroy; skipped if the activity ends before the
		// posted setup ran.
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
		// The activity resumes before the banner; on the first resume the posted setup usually has
		// not run yet, so nothing happens.
		if (bannerAdView != null) {
			bannerAdView.resume();
		}
	}
}
