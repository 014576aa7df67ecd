/*
 * Activity that hands three image views to t_2 call chains and manages one banner area through two
 * ad providers. onCreate loads the layout's Yandex banner at once, then posts setupBannerAd so the
 * AdMob banner is built only after the container is laid out. A failed AdMob load calls
 * loadBannerView again. bannerAdView is created only by that posted setup, so every lifecycle
 * override checks it for null.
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

public class War_IS_6 extends AppCompatActivity {
	/**
	 * Read by setupBannerAd and computeAdSize, so it is looked up before their post is queued.
	 */
	private FrameLayout bannerContainer;
	private AdView bannerAdView;

	private void setupBannerAd() {
		bannerAdView = new AdView(this);


		bannerAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// removeAllViews keeps the container at one AdMob banner if this method runs more than
		// once.
		bannerContainer.removeAllViews();
		bannerContainer.addView(bannerAdView);
		// On failure the Yandex path is requested again, in addition to its load from onCreate.
		bannerAdView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				// Falls back to the Yandex banner.
				loadBannerView();
			}
		});


		// computeAdSize must run here, after layout, to get the container's real width.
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

		float adWidthPixels = bannerContainer.getWidth();
		// Before layout getWidth returns 0; the screen width then stands in so the dp width is
		// never 0.
		if (adWidthPixels == 0)
			adWidthPixels = widthPixels;

		int adWidth = (int) (adWidthPixels / density);

		// The SDK picks the height for this dp width in the current orientation.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	public void loadBannerView() {
		// Initialisation is started on each call; its callback is empty, so loading does not wait
		// for it.
		MobileAds.initialize(this, War_IS_6::onInitialized);

		BannerAdView adView = findViewById(R.id.adView);

		// Указание идентификатора рекламного блока.
		adView.setAdUnitId("R-M-0000000-0");

		// Задание размера ad view.
		adView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

		// Создание объекта таргетирования рекламы и составления запроса на показ рекламы.
		AdRequest adRequest = new AdRequest.Builder()
			.build();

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
		// Must come before every findViewById below, which look ids up in the is_6 layout.
		setContentView(R.layout.is_6);
		com.google.android.gms.ads.MobileAds.initialize(this, War_IS_6::onInitializationComplete);

		List<String> testDeviceIds = Collections.singletonList("ABC-DEF012345");
		RequestConfiguration configuration = new RequestConfiguration.Builder()
			.setTestDeviceIds(testDeviceIds)
			.build();
		// Set before the posted AdMob request, so that request carries the test device list.
		com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);

		loadBannerView();

		bannerContainer = findViewById(R.id.ad_view_container);
		// Queued rather than called, so the container has a width when the banner is sized.
		bannerContainer.post(this::setupBannerAd);

		ImageView prev = findViewById(R.id.is_6_prev_img);
		ImageView hull = findViewById(R.id.is_6_hull_img);
		ImageView turret = findViewById(R.id.is_6_turret_img);


		// Each chain gets the activity, a distinct image address, the carousel drawable twice and
		// then its view.
		t_2.p(War_IS_6.this)
			.k("https://pp.userapi.com/c852128/v852128234/11d500/fDlqJ6mwVXU.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(prev);

		t_2.p(War_IS_6.this)
			.k("https://pp.userapi.com/c852128/v852128234/11d509/Nr3-1JFECNc.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(hull);

		t_2.p(War_IS_6.this)
			.k("https://pp.userapi.com/c852128/v852128234/11d512/x7jyofx7U_c.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(turret);
	}

	private static void onInitializationComplete(InitializationStatus initializationStatus) {

	}

	@Override
	public void onDestroy() {
		// Released before the activity's own teardown; the guard covers an activity closed before
		// setup ran.
		if (bannerAdView != null) {
			bannerAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Paused before super.onPause, the mirror of resuming after super.onResume below.
		if (bannerAdView != null) {
			bannerAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bannerAdView != null) {
			bannerAdView.resume();
		}
	}
}
