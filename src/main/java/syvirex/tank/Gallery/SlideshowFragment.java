/*
 * Full-screen dialog that pages through the image list passed in its arguments and shows an "n of
 * total" counter. From the current page the user can set the image as wallpaper or share it.
 * onCreateView starts the ad loads, reads the arguments into the static images list, attaches the
 * pager adapter and two page listeners, and jumps to the starting page. One listener keeps the
 * counter and currentImageUrl, which both buttons read, in step with the page; the other calls
 * showAdThenNext on every page index divisible by 20. Each ad reloads 40 seconds after it is
 * dismissed, provided the fragment is still added.
 */
package syvirex.tank.Gallery;

import ads.AdListener;
import ads.AdShowError;
import ads.RewardedAdEventListener2;
import ads.RewardedAdLoadError;

import adrequest.AdRequestConfiguration2;

import com.google.android.gms.ads.initialization.InitializationStatus;

import fullscreen.RewardedAd2;
import fullscreen.RewardedAdLoadListener2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import model.ImageItem;
import syvirex.tank.R;

public class SlideshowFragment extends DialogFragment{
    private final String TAG = SlideshowFragment.class.getSimpleName();

    private ViewPager viewPager;
    private TextView pageCounter;
    /**
     * Static, so it is shared by every instance and by the pager adapter. Each onCreateView
     * replaces it with the list from the arguments.
     */
    private static ArrayList images;
    private int position = 0;
    TextView shareButton;
    TextView downloadButton;
    /**
     * URL of the page on screen, set by updatePageInfo, and the download and share buttons act on
     * it.
     */
    String currentImageUrl = "";
    final int initialFlag = 1;
    /**
     * The loaded AdMob ad, or null when none has loaded yet, the load failed, or the last ad was
     * dismissed or failed to show. While it is null, showAdThenNext falls back to Yandex.
     */
    private RewardedAd2 admobInterstitialAd;
    /**
     * Set by the loader's success callback and cleared after the ad is dismissed.
     */
    private InterstitialAd yandexInterstitialAd = null;
    private InterstitialAdLoader yandexInterstitialLoader = null;

    /**
     * Starts a load only when no ad is held, so a ready ad is never replaced. The result arrives
     * later on the listener.
     */
    private void loadAdmobInterstitial() {
        if (admobInterstitialAd == null) {
            AdRequestConfiguration2 adRequest =
                    new AdRequestConfiguration2.AdRequestBuilder().build();
            RewardedAd2.load(requireActivity(), "ca-app-pub-0000000000000000/0000000002", adRequest, new RewardedAdLoadListener2() {
                @Override
                public void onAdLoaded(@NonNull Object o) {
                    // The listener hands the ad over as an Object, so it is cast back to
                    // RewardedAd2.
                    onRewardedAdLoaded((RewardedAd2) o);
                }

                @Override
                public void onAdFailedToLoad(@NonNull RewardedAdLoadError adError) {
                    admobInterstitialAd = null;
                }

                public void onRewardedAdLoaded(RewardedAd2 interstitialAd2) {
                    admobInterstitialAd = interstitialAd2;
                }
            });
        }
    }

    /**
     * Inflates a fresh page for each position and uses the view itself as the key object. That is
     * why isViewFromObject compares by identity and destroyItem removes that same view.
     */
    public class SlideshowPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        @Override
        public int getCount() {
            // Reads the static list at call time, so it sees the list set by the latest
            // onCreateView.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            LayoutInflater inflater = (LayoutInflater) requireActivity().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.image_fullscreen_preview, container, false);

            ImageView imageViewPreview = view.findViewById(R.id.image_preview);

            ImageItem image = (ImageItem) images.get(position);

            com.bumptech.glide.Glide.with(requireActivity()).
                    load(image.getUrl()).
                    diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).into(imageViewPreview);
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updatePageInfo(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {}
    };
    /**
     * Turns the zero-based index into counter text, so index 4 of 12 images shows "5 of 12". It
     * also records that image's URL for the buttons.
     */
    private void updatePageInfo(int position) {
        pageCounter.setText((position + 1) + " of " + images.size());
        ImageItem image = (ImageItem) images.get(position);
        currentImageUrl = image.getUrl();
    }

    private static void onGoogleAdsInitialized(InitializationStatus initializationStatus) {

    }

    /**
     * downloadImage fetches the bitmap and sets it as the wallpaper.
     */
    private void onDownloadClick(View view) {
        Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
        downloadButton.startAnimation(myAnim);
        downloadImage(currentImageUrl);
    }

    private void onShareClick(View view){
        Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
        shareButton.startAnimation(myAnim);
        shareImage(currentImageUrl);
    }

    /**
     * Does nothing until setupYandexInterstitial has created the loader. A loaded ad reaches
     * yandexInterstitialAd through the loader's listener.
     */
    private void requestYandexInterstitial() {
        if (yandexInterstitialLoader != null) {
            final AdRequestConfiguration adRequestConfiguration =
                            new AdRequestConfiguration.Builder("R-M-0000000-2")
                            .build();
            yandexInterstitialLoader.loadAd(adRequestConfiguration);
        }
    }

    /**
     * The caller must set the "images" and "position" arguments before the fragment is shown,
     * because onCreateView reads them with no fallback.
     */
    static SlideshowFragment newInstance() {
        SlideshowFragment f = new SlideshowFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL combined with a no-title full-screen theme makes the dialog cover the whole
        // screen.
        int style = DialogFragment.STYLE_NORMAL, theme = 0;
        theme = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
        setStyle(style, theme);
    }

    /**
     * Moves without animation. At index 0 the pager reports no page change, so this direct
     * updatePageInfo call is what fills the counter and currentImageUrl for the first page. It
     * passes the field, which onCreateView has set to the same value.
     */
    private void setPage(int position) {
        viewPager.setCurrentItem(position, false);
        updatePageInfo(this.position);
    }

    private void downloadImage(String url) {
        Toast.makeText(requireActivity().getApplicationContext(), "Download...", Toast.LENGTH_SHORT).show();
        // Picasso keeps only a weak reference to a Target, which is why the target lives in a
        // final field until the bitmap arrives.
        Picasso.with(requireActivity().getApplicationContext()).load(url).into(wallpaperTarget);
    }

    /**
     * Saves a PNG copy of the loaded bitmap, sets the bitmap as the device wallpaper and reports
     * the result in a toast. Load failures show nothing.
     */
    private final Target wallpaperTarget = new Target() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            // The saved copy's URI is only logged, and the wallpaper is set from the in-memory
            // bitmap.
            Uri tmpSaveUri = saveBitmapToFile(bitmap);
            Log.d("URI:", String.valueOf(tmpSaveUri));
            WallpaperManager wpm = WallpaperManager.getInstance(requireActivity().getApplicationContext());

            try {
                wpm.setBitmap(bitmap);
                Toast.makeText(requireActivity().getApplicationContext(), "Ok wallpaper set!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(requireActivity().getApplicationContext(), "Error wallpaper set!", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeholder) {
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }
    };

    /**
     * Prefers the AdMob ad and falls back to the Yandex interstitial only when no AdMob ad is
     * held. The listener is attached before show so that dismissal and failure are both seen.
     */
    private void showAdThenNext() {

        if (admobInterstitialAd != null) {
            admobInterstitialAd.setEventListener(new RewardedAdEventListener2() {
                @Override
                public void onAdShown() {
                    // Called when the ad is shown.
                }

                @Override
                public void onAdDismissed() {
                    // Schedules a reload after 40000 ms (40 s) and clears the field. Until that
                    // reload, pages that trigger an ad use the Yandex one.
                    new Handler(Looper.getMainLooper()).postDelayed(this::reloadAdmobInterstitial, 40000);
                    admobInterstitialAd = null;
                }
                @Override
                public void onAdFailedToShow(@NonNull AdShowError adError) {
                    // No reload is scheduled on this path, so the field stays null until
                    // loadAdmobInterstitial is called again.
                    admobInterstitialAd = null;
                }

                @Override
                public void onAdClicked() {
                    // Called when the ad is clicked.
                }

                @Override
                public void onAdImpression() {
                    // Called when the ad generated an impression.
                }

                private void reloadAdmobInterstitial() {
                    // The fragment may have closed during the 40 s delay, and
                    // loadAdmobInterstitial calls requireActivity, which throws when the fragment
                    // is not attached.
                    if (SlideshowFragment.this.isAdded()) {
                        loadAdmobInterstitial();
                    }
                }
            });
            admobInterstitialAd.show(requireActivity());
        } else {
            showYandexInterstitial();
        }
    }

    private void showYandexInterstitial() {
        // If no Yandex ad has loaded either, nothing is shown.
        if (yandexInterstitialAd != null) {
            yandexInterstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {
                    // Called when ad is shown.
                }

                @Override
                public void onAdFailedToShow(@NonNull final AdError adError) {
                }

                @Override
                public void onAdDismissed() {
                    // Called when ad is dismissed.

                    new Handler(Looper.getMainLooper()).postDelayed(this::reloadYandexInterstitial, 40000);

                    // After the 40 s reload is scheduled, the listener is detached and the
                    // reference dropped. showYandexInterstitial then does nothing until a new ad
                    // loads.
                    if (yandexInterstitialAd != null) {
                        yandexInterstitialAd.setAdEventListener(null);
                        yandexInterstitialAd = null;
                    }
                }

                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                }

                @Override
                public void onAdImpression(@Nullable final ImpressionData impressionData) {
                    // Called when an impression is recorded for an ad.
                }

                private void reloadYandexInterstitial() {
                    if (SlideshowFragment.this.isAdded()) {
                        // setupYandexInterstitial calls requireContext, so it runs only while the
                        // fragment is attached.
                        setupYandexInterstitial();
                    }
                }
            });
            yandexInterstitialAd.show(requireActivity());
        }
    }

    /**
     * Each call builds a new loader and requests one ad. On success the ad replaces
     * yandexInterstitialAd; on failure the field keeps its previous value.
     */
    public void setupYandexInterstitial() {
        // Creating an ad loader.
        yandexInterstitialLoader = new InterstitialAdLoader(requireContext());
        // Setting an ad loader listener.
        yandexInterstitialLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                yandexInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError adRequestError) {
                // Ads failed to load.
            }
        });

        requestYandexInterstitial();
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into a new MediaStore image entry. It then opens a
     * chooser to send that entry's content URI.
     */
    private final Target shareTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            Uri uri = null;

            // On Q and later the primary external volume is named explicitly, while older versions
            // use the fixed external URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            ContentResolver cr = requireContext().getContentResolver();
            // Inserting empty values creates the entry whose URI is both written to below and
            // shared.
            Uri url = cr.insert(uri, new ContentValues());

            try {
                ParcelFileDescriptor pdf = cr.openFileDescriptor(url, "w", null);

                try {
                    FileDescriptor fdi = pdf.getFileDescriptor();
                    FileOutputStream fos = new FileOutputStream(fdi);
                    BufferedOutputStream bos = new BufferedOutputStream(fos);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                    bos.flush();
                    bos.close();
                } catch (Throwable e0) {
                    if (pdf != null) {
                        try {
                            pdf.close();
                        } catch (Throwable e1) {
                            e0.addSuppressed(e1);
                        }
                    }
                    throw e0;
                }
                pdf.close();
            } catch (IOException e) {
                // A write failure is only logged, and the share intent below is still sent with
                // the inserted URI.
                Log.e(TAG, "Error saving bitmap", e);
            }

            Intent i = new Intent();

            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_STREAM, url);
            // Lets the receiving app read the content URI without holding storage permission of
            // its own.
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            i.setType("image/jpeg");
            Intent shareIntent = Intent.createChooser(i, "Share with");

            startActivity(shareIntent);
        }

        @Override
        public void onPrepareLoad(Drawable placeholder) {
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }
    };

    public void shareImage(String url) {
        // Loads the current image into shareTarget, which is a field for the same weak-reference
        // reason as wallpaperTarget.
        Picasso.with(getContext()).load(url).into(shareTarget);
    }

    /**
     * Writes the bitmap as a PNG under the app's external Pictures directory, with the current
     * time in milliseconds in the file name. Returns a file URI, or null if writing fails. PNG is
     * lossless, so the quality value 90 has no effect.
     */
    public Uri saveBitmapToFile(Bitmap bitmap) {
        Uri imageUri = null;
        try {
            File cachePath = new File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream stream = new FileOutputStream(cachePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.close();
            imageUri = Uri.fromFile(cachePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imageUri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_slideshow, container, false);
        // Ads are set up first: the Google SDK is initialized and both an AdMob and a Yandex ad
        // start loading before the views are bound.
        MobileAds.initialize(requireContext(), SlideshowFragment::onGoogleAdsInitialized);
        setupYandexInterstitial();
        loadAdmobInterstitial();
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        pageCounter = (TextView) v.findViewById(R.id.counter);
        shareButton = (TextView) v.findViewById(R.id.shareButton);
        downloadButton = (TextView) v.findViewById(R.id.downloadButton);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Fires on indices 0, 20, 40 and so on, which includes every return to the first
                // page.
                if(position%20 == 0)showAdThenNext();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                loadAdmobInterstitial();
            }
        };

        // A result other than 0 (PERMISSION_GRANTED) requests storage write access with request
        // code 1.
        int permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] permissions={android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if(permissionCheck !=0){
            androidx.core.app.ActivityCompat.requestPermissions(requireActivity(), permissions, 1);
        }

        // Replaces the static list with the one from these arguments, so the pager adapter sees
        // it.
        images = (ArrayList) getArguments().getSerializable("images");
        position = getArguments().getInt("position");
        Log.e(TAG, "position: " + position);
        Log.e(TAG, "images size: " + images.size());

        SlideshowPagerAdapter adapter = new SlideshowPagerAdapter();
        viewPager.setAdapter(adapter);
        // Keeps the counter and currentImageUrl current. It is added before setPage, so a jump to
        // a nonzero start reaches both listeners, and a start at a multiple of 20 can show an ad
        // at once.
        viewPager.addOnPageChangeListener(pageChangeListener);
        setPage(position);

        // The buttons act on currentImageUrl, which setPage has already filled by this point.
        downloadButton.setOnClickListener(this::onDownloadClick);
        shareButton.setOnClickListener(this::onShareClick);

        return v;
    }
}
