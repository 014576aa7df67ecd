/*
 * Shows the bt7 screen, with six remote images and two banner ads. onCreate sets the layout,
 * initializes the Google Mobile Ads SDK and requests a Yandex banner immediately. It then posts
 * loadBannerAd to the ad container, so the Google banner is sized after layout. A failed Google
 * load calls loadYandexBanner again through the AdListener. The adView field is shared with the
 * pause, resume and destroy callbacks, which touch it only once it is non-null.
 */
package syvirex.tank.USSR.Light;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Collections;

import s2.t_2;
import syvirex.tank.R;

public class UssrBT7 extends AppCompatActivity {

    /**
     * Null until the runnable posted in onCreate calls loadBannerAd, so every lifecycle method
     * guards against null before using it.
     */
    private AdView adView;
    /**
     * The FrameLayout with id ad_container4. It is set in onCreate before the post, and
     * computeAdSize reads its width.
     */
    private FrameLayout adContainer;

    /**
     * Converts the container width from pixels to dp, falling back to the display width while the
     * container still measures 0, and asks for an anchored adaptive banner of that width. For
     * example, 720 px at density 2.0 gives 360 dp; any fraction is dropped by the int cast.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // If the container hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Runs after layout through the posted runnable. Removing all views first leaves only this
     * AdView in the container if the method runs again.
     */
    private void loadBannerAd() {
        // Create an AdView and put it into the FrameLayout container.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // On a failed Google load the Yandex banner is requested again. That repeats the SDK
        // initialization and the load already done in onCreate, on the same R.id.banner view.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loadYandexBanner();
            }
        });
        // The size is set on the view before loadAd, after the unit id and listener.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Starts Yandex SDK initialization with an empty callback and loads R.id.banner right away
     * without waiting for that callback. It relies on setContentView having run so the banner view
     * can be found.
     */
    public void loadYandexBanner() {
        MobileAds.initialize(this, UssrBT7::onYandexSdkInitialized);

        final BannerAdView mBannerAdView = findViewById(R.id.banner);
        mBannerAdView.setAdUnitId("R-M-XXXXXXX-X");
        // The width is 728 dp or the screen width in dp, whichever is smaller, and the height is
        // fixed at 60. For example, a 411 dp screen gets 411 by 60, and an 800 dp screen gets 728
        // by 60.
        mBannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));
        final com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();

        // Every callback here is empty, so Yandex load results, clicks and impressions have no
        // effect on this activity.
        mBannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(final AdRequestError error) {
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
        mBannerAdView.loadAd(adRequest);

    }

    /**
     * Empty completion callback given to the Yandex SDK initialize call.
     */
    private static void onYandexSdkInitialized() {

    }

    /**
     * Empty completion callback given to the Google SDK initialize call in onCreate.
     */
    private static void onGmsInitialized(final InitializationStatus initializationStatus) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImageView imageView01;
        ImageView imageView02;
        ImageView imageView03;
        ImageView imageView04;
        ImageView imageView05;
        ImageView imageView06;
        super.onCreate(savedInstanceState);
        // Has to run before any findViewById call, including the one inside loadYandexBanner.
        setContentView(R.layout.bt7);

        com.google.android.gms.ads.MobileAds.initialize(this, UssrBT7::onGmsInitialized);

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABC-DEF012345"))
                .build();
        // The single test device id is registered before the posted loadBannerAd sends its Google
        // request.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);
        loadYandexBanner();

        adContainer = findViewById(R.id.ad_container4);
        // Deferring loadBannerAd to a post lets the container be measured first, so computeAdSize
        // normally reads a real width.
        adContainer.post(() -> loadBannerAd());
        imageView01 = findViewById(R.id.ussr_bt7_image_view01);
        imageView02 = findViewById(R.id.ussr_bt7_image_view02);
        imageView03 = findViewById(R.id.ussr_bt7_image_view03);
        imageView04 = findViewById(R.id.ussr_bt7_image_view04);
        imageView05 = findViewById(R.id.ussr_bt7_image_view05);
        imageView06 = findViewById(R.id.ussr_bt7_image_view06);
        String url01 = "https://pp.userapi.com/c855336/v855336143/1a52c/908eIZkmorI.jpg";
        String url02 = "https://pp.userapi.com/c850636/v850636143/f11ad/GbRWy8QBsj8.jpg";
        String url03 = "https://pp.userapi.com/c851128/v851128143/f3f6d/gvoHiN2vFNc.jpg";
        String url04 = "https://pp.userapi.com/c845521/v845521243/1dc169/otHhTlBIOq8.jpg";
        String url05 = "https://pp.userapi.com/c853428/v853428143/1aa21/azYKVivLdjc.jpg";
        String url06 = "https://pp.userapi.com/c847216/v847216243/1d497a/EiI-MaJm6F4.jpg";
        // Six image views, each with its own URL, and every call passes R.drawable.no_image twice.
        t_2.p(this).k(url01).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView01);
        t_2.p(this).k(url02).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView02);
        t_2.p(this).k(url03).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView03);
        t_2.p(this).k(url04).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView04);
        t_2.p(this).k(url05).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView05);
        t_2.p(this).k(url06).b(R.drawable.no_image).g(R.drawable.no_image).d(imageView06);

    }

    /**
     * Destroys the Google banner if the posted load ever created it, then lets the superclass
     * finish teardown.
     */
    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses the banner before the superclass call, while onResume resumes it after the superclass
     * call.
     */
    @Override
    public void onPause() {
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
