/*
 * Shows a two-column grid of images listed in a bundled JSON asset, with banner ads around it.
 * onCreate initializes Google Mobile Ads and starts a Yandex banner at once. It also posts the
 * Google banner load to the ad container so that load runs after layout, and a failed Google load
 * falls back to the Yandex banner. The images list is created once and shared by reference with
 * ImageAdapter, so loadJson fills it in place and then notifies the adapter. A tap on a grid item
 * opens SlideshowFragment with the whole list and the tapped index.
 */
package syvirex.tank.Gallery;

import ads.AdListener;
import ads.AdSize;
import ads.AdView;
import ads.BannerRequest;
import ads.RequestConfiguration;
import ads.RewardedAdLoadError;

import com.google.android.gms.ads.initialization.InitializationStatus;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.ImageItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import syvirex.tank.R;

public class Gallery extends AppCompatActivity {
    private final String TAG = Gallery.class.getSimpleName();
    private ProgressDialog progressDialog;
    /**
     * Raw list of ImageItem objects, and the same instance is handed to ImageAdapter and to the
     * slideshow arguments. Reassigning it after onCreate would leave the adapter showing the old
     * list.
     */
    private ArrayList images;
    private ImageAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Assigned only when the posted loadGoogleBanner runs, so it is null before that, which is why
     * the lifecycle methods check it.
     */
    private AdView adView;
    private FrameLayout adContainer;

    /**
     * Returns an adaptive banner size for the container width in dp. If the container has not been
     * laid out yet (width 0), it uses the full screen width instead. For example, 1080 px at
     * density 2.625 gives 411 dp after truncation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view
        return AdSize.getAdaptiveBannerSize(this, adWidth);
    }

    private static void onYandexAdsInitialized() {

    }

    private static void onGoogleAdsInitialized(InitializationStatus initializationStatus) {

    }

    /**
     * Clears the ad container, puts a new AdView in it and starts loading. It runs from a post on
     * the container so getAdSize can read a measured width.
     */
    private void loadGoogleBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // The listener is attached before loadAd, so a load failure is always seen.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull RewardedAdLoadError adError) {
                // Falls back to the Yandex banner in R.id.banner_ads, requesting it again even
                // though onCreate already did.
                loadYandexBanner();
            }
        });

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        BannerRequest adRequest = new BannerRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Fills images from the tank.json asset on the main thread, so the progress dialog is shown
     * and hidden within this one call. Each array element needs a name string, a url object
     * holding a large string, and a timestamp string. The large URL is the one displayed.
     */
    private void loadJson() {

        progressDialog.setMessage("Downloading json...");
        progressDialog.show();

        try {
            InputStream is = getAssets().open("tank.json");
            // The buffer is sized from available() and filled by a single read.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();

            String json = new String(buffer, StandardCharsets.UTF_8);

            JSONArray array = new JSONArray(json);
            // Clearing first makes a reload replace the list instead of appending to it.
            images.clear();
            for (int i = 0; i<array.length();i++) {
                JSONObject object = array.getJSONObject(i);
                ImageItem item = new ImageItem();
                item.setName(object.getString("name"));
                JSONObject url = object.getJSONObject("url");

                item.setUrl(url.getString("large"));
                item.setTimestamp(object.getString("timestamp"));
                images.add(item);
            }

            adapter.notifyDataSetChanged();
        } catch (IOException | JSONException ex) {
            // On bad JSON or a missing key, the error is only logged and the items added before
            // the failure stay in the list.
            Log.e(TAG, "Json parsing error: " + ex.getMessage());
        }

        // Runs on both the success and the error path, so the grid shows whatever was parsed, even
        // a partial list.
        adapter.notifyDataSetChanged();
        progressDialog.hide();
    }

    /**
     * Loads a Yandex banner of at most 728x60, narrowed to the screen width, into R.id.banner_ads. It is called from onCreate and
     * again when the Google banner fails. None of the event callbacks act on anything.
     */
    public void loadYandexBanner() {
        // Initializes the Yandex SDK on every call, including the fallback call from the Google
        // banner listener.
        MobileAds.initialize(this, Gallery::onYandexAdsInitialized);

        BannerAdView mBannerAdView = findViewById(R.id.banner_ads);
        mBannerAdView.setAdUnitId("R-M-0000000-1");
        // For example, a 411 dp-wide screen gives a 411x60 banner and a 900 dp one gives 728x60.
        mBannerAdView.setAdSize(BannerAdSize.fixedSize(this, Math.min(728, getResources().getConfiguration().screenWidthDp), 60));

        AdRequest adRequest = new AdRequest.Builder().build();
        BannerAdEventListener bannerEventListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // The ad was loaded successfully.
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                // Ad failed to load with AdRequestError.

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
            public void onImpression(@Nullable ImpressionData bannerImpressionData) {
                // Called when an impression is recorded for an ad.
            }
        };
        mBannerAdView.setBannerAdEventListener(bannerEventListener);
        mBannerAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        Toast.makeText(this,getString(R.string.load_ads),Toast.LENGTH_LONG).show();
        // Initialization and the test-device configuration come before any Google request, since
        // the first request is only made later by the posted loadGoogleBanner.
        com.google.android.gms.ads.MobileAds.initialize(this, Gallery::onGoogleAdsInitialized);
        List testDeviceIds = Collections.singletonList("ABC-DEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        loadYandexBanner();
        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers loadGoogleBanner until the container has been attached and measured, so
        // getAdSize can see its real width.
        adContainer.post(this::loadGoogleBanner);
        recyclerView = findViewById(R.id.recycler_view);

        progressDialog = new ProgressDialog(this);
        images = new ArrayList<>();
        adapter = new ImageAdapter(getApplicationContext(), images);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Taps are mapped to adapter positions by ImageAdapter.RecyclerTouchListener, and long
        // presses do nothing.
        recyclerView.addOnItemTouchListener(new ImageAdapter.RecyclerTouchListener(getApplicationContext(), recyclerView, new ImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            Bundle bundle = new Bundle();
            // The whole list goes into the fragment arguments together with the tapped index.
            // SlideshowFragment reads them back as "images" and "position".
            bundle.putSerializable("images",images);
            bundle.putInt("position",position);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            SlideshowFragment newFragment = SlideshowFragment.newInstance();
            newFragment.setArguments(bundle);
            newFragment.show(ft, "slideshow");
            }
            @Override
            public void onItemLongClick(View view, int position) {}
        }));
        // Runs last, after the adapter is attached, so the notify inside loadJson reaches the
        // grid.
        loadJson();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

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
