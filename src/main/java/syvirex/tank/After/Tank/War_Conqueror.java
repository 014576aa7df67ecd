/*
 * Activity that hands three image views to t_2 call chains and shows a banner ad through two
 * providers. onCreate loads a Yandex banner from the layout at once, then posts setupBannerAd,
 * which builds an AdMob adaptive banner sized to the measured container. If that AdMob load fails,
 * loadBannerView runs again. bannerAdView is filled only by the posted setup, so the pause, resume
 * and destroy overrides all check it for null.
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

public class War_Conqueror extends AppCompatActivity {
	/**
	 * Parent of the AdMob banner; must be assigned before setupBannerAd runs, since both it and
	 * computeAdSize read it.
	 */
	private FrameLayout bannerContainer;
	private AdView bannerAdView;
	private void setupBannerAd() {
		bannerAdView = new AdView(this);


		bannerAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Emptying the container before adding keeps exactly one AdMob banner in it on a repeated
		// setup.
		bannerContainer.removeAllViews();
		bannerContainer.addView(bannerAdView);
		bannerAdView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				// Falls back to the Yandex banner.
				loadBannerView();
			}
		});


		AdSize adSize = computeAdSize();
		// The adaptive size has to be on the view before loadAd is called.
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

		// Zero means the container is not measured yet; the screen width then stands in, e.g. 720
		// px at density 2.0 gives 360 dp.
		float adWidthPixels = bannerContainer.getWidth();
		if (adWidthPixels == 0)
			adWidthPixels = widthPixels;

		int adWidth = (int) (adWidthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	public void loadBannerView() {
		// The Yandex SDK initialisation is started again on each call, including each AdMob
		// failure.
		MobileAds.initialize(this, War_Conqueror::onInitialized);

		// Taken from the inflated conqueror layout, so setContentView must already have run.
		BannerAdView adView = findViewById(R.id.adView);

		// Указание идентификатора рекламного блока.
		adView.setAdUnitId("R-M-0000000-0");

		// Задание размера ad view.
		adView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

		// Создание объекта таргетирования рекламы и составления запроса на показ рекламы.
		AdRequest adRequest = new AdRequest.Builder()
			.build();

		// Fixed size is min(728, screenWidthDp) by 60: a 411 dp wide screen gets 411 by 60, a 1024
		// dp one is capped at 728 by 60.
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
		setContentView(R.layout.conqueror);
		// AdMob initialisation starts first; its completion callback is empty, so no later step
		// waits for it.
		com.google.android.gms.ads.MobileAds.initialize(this, War_Conqueror::onInitializationComplete);

		List<String> testDeviceIds = Collections.singletonList("ABC-DEF012345");
		RequestConfiguration configuration = new RequestConfiguration.Builder()
			.setTestDeviceIds(testDeviceIds)
			.build();
		com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);

		// The Yandex banner is requested before the AdMob banner even exists.
		loadBannerView();

		bannerContainer = findViewById(R.id.ad_view_container);
		// Deferred with post so the layout pass has given the container a width.
		bannerContainer.post(this::setupBannerAd);

		ImageView prev = findViewById(R.id.conqueror_prev_img);
		ImageView hull = findViewById(R.id.conqueror_hull_img);
		ImageView turret = findViewById(R.id.conqueror_turret_img);


		// Chain order per view: activity, a distinct image address, the carousel drawable twice,
		// then the target view.
		t_2.p(War_Conqueror.this)
			.k("https://pp.userapi.com/c850136/v850136497/146b33/b-HwoNFNsQk.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(prev);

		t_2.p(War_Conqueror.this)
			.k("https://pp.userapi.com/c850136/v850136497/146b2a/zjupl-696Qc.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(hull);

		t_2.p(War_Conqueror.this)
			.k("https://pp.userapi.com/c850136/v850136497/146b3c/vRdV2o-goic.jpg")
			.b(R.drawable.carousel)
			.g(R.drawable.carousel)
			.d(turret);
	}

	private static void onInitializationComplete(InitializationStatus initializationStatus) {

	}

	@Override
	public void onDestroy() {
		// The banner is destroyed before the activity's own teardown; the null check covers an
		// activity closed before the posted setup ran.
		if (bannerAdView != null) {
			bannerAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Paused ahead of super.onPause and resumed after super.onResume, so the banner follows
		// the activity's state change.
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
