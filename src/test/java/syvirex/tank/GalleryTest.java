/*
 * Drives the gallery under Robolectric on a 2000dp-tall screen, so the grid lays out many cells at
 * once. Setup reads assets/tank.json itself, and the grid, the slideshow and the saved files are
 * compared with those entries. Taps go through tapCell, which sends touch events and returns the
 * slideshow fragment's view. Picture fetches are served by TestPictures. For share, a test
 * provider registered under the "media" authority takes the app's insert and hands it a temp file
 * to write.
 */
package syvirex.tank;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import syvirex.tank.Gallery.Gallery;

/**
 * The gallery grid from assets/tank.json, and the slideshow a tap opens: its counter, download
 * (a PNG copy and the wallpaper) and share (a JPEG in MediaStore and a chooser).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GalleryTest {

    private Application app;
    private Gallery gallery;
    /**
     * Parsed from the same asset the app reads, so counts and addresses need no copy in the test;
     * each entry's url object holds the address in its "large" field.
     */
    private JSONArray entries;

    @Before
    public void openGallery() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, since the download and share tests write pictures.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try (InputStream in = app.getAssets().open("tank.json")) {
            entries = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // setup runs create through resume, visible attaches the window so the grid lays out, and
        // idling the main looper finishes the work posted during that.
        gallery = Robolectric.buildActivity(Gallery.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridHasACellPerEntryInTwoColumnsLoadingItsUrl() throws Exception {
        RecyclerView grid = gallery.findViewById(R.id.recycler_view);
        assertEquals(entries.length(), grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (int i = 0; i < entries.length(); i++) {
            // findViewHolderForAdapterPosition returns null for a position with no laid-out cell,
            // so this loop relies on the tall screen fitting every entry.
            View thumbnail = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.thumbnail);
            // Glide keeps the request, which names its address, on the view it loads into.
            String request = String.valueOf(thumbnail.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
            assertTrue(request.contains("[model=" + entries.getJSONObject(i).getJSONObject("url").getString("large")));
        }
    }

    @Test
    public void tapOpensSlideshowWhoseCounterFollowsThePages() {
        View slideshow = tapCell(1);
        TextView counter = slideshow.findViewById(R.id.counter);
        // Tapping position 1 opens the second picture, and the counter is one-based, so it reads
        // "2 of N" for N entries.
        assertEquals("2 of " + entries.length(), counter.getText().toString());
        ((ViewPager) slideshow.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Paging back to item 0 updates the same counter view to "1 of N" without reopening the
        // slideshow.
        assertEquals("1 of " + entries.length(), counter.getText().toString());
    }

    @Test
    public void downloadSavesAPngAndSetsTheWallpaper() throws Exception {
        // pictures.asked maps each address to the bitmap served for it, which is later compared
        // with what was saved.
        TestPictures pictures = TestPictures.install(app, false);
        tapCell(0).findViewById(R.id.downloadButton).performClick();
        // The wait polls for the success toast before the file and the wallpaper are checked.
        TestPictures.await(() -> "Ok wallpaper set!".equals(ShadowToast.getTextOfLatestToast()));

        Bitmap served = (Bitmap) pictures.asked.get(entries.getJSONObject(0).getJSONObject("url").getString("large"));
        File[] saved = gallery.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file: one download writes one picture into the app's pictures directory.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        // PNG is lossless, so the decoded file must match the served bitmap pixel for pixel under
        // sameAs.
        assertTrue(served.sameAs(BitmapFactory.decodeFile(saved[0].getPath())));
        // The shadow WallpaperManager keeps the bitmap last set for the system wallpaper, which
        // must be the same picture.
        assertTrue(served.sameAs(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
    }

    @Test
    public void shareWritesAJpegToMediaStoreAndOffersIt() throws Exception {
        TestPictures.install(app, false);
        // MediaStore content URIs use the "media" authority, so the app's insert and open reach
        // this provider instead of a real store.
        MediaStoreFiles media = Robolectric.setupContentProvider(MediaStoreFiles.class, "media");
        tapCell(0).findViewById(R.id.shareButton).performClick();
        // First the provider must have handed out a file and the app must have written bytes to
        // it; only then is the chooser awaited.
        TestPictures.await(() -> media.written != null && media.written.length() > 0);
        TestPictures.await(() -> shadowOf(gallery).peekNextStartedActivity() != null);

        byte[] jpeg = Files.readAllBytes(media.written.toPath());
        // FF D8 is the JPEG start-of-image marker, so the shared file is a JPEG rather than the
        // PNG the download makes.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, new byte[] {jpeg[0], jpeg[1]});
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The sent stream must be the URI that insert returned, the one with id 1 appended, so the
        // shared item is the entry just written.
        assertEquals(media.inserted, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Taps the grid cell at a position as a finger would, and returns the slideshow it opens. */
    private View tapCell(int position) {
        RecyclerView grid = gallery.findViewById(R.id.recycler_view);
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the grid, the cell's parent, so x and y are the
        // cell's centre in the grid's own coordinates.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The events go to the grid instead of calling performClick on the cell, so they pass
        // through any touch handling the grid has; the up comes 50 ms after the down.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the work the tap posted, including the fragment transaction, before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Throws if no fragment carries the "slideshow" tag; getView is null until that fragment
        // has created its view.
        View slideshow = gallery.getSupportFragmentManager().findFragmentByTag("slideshow").getView();
        assertNotNull(slideshow);
        return slideshow;
    }

    /** The test's MediaStore: each new entry is a file that the app may write. */
    public static class MediaStoreFiles extends ContentProvider {
        Uri inserted;
        File written;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert returns the same URI, with id 1 appended, which the share test compares
            // with the sent stream.
            inserted = ContentUris.withAppendedId(uri, 1);
            return inserted;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                // Each open makes a new temp file and remembers it, so the test reads back what
                // the app wrote; the ".jpg" suffix is only part of the name.
                written = File.createTempFile("media", ".jpg");
            } catch (java.io.IOException e) {
                // openFile may throw only FileNotFoundException, so the IOException is rethrown as
                // one, keeping its message.
                throw new FileNotFoundException(e.getMessage());
            }
            // Opened in the mode the caller asked for; a "w" mode gives a writable descriptor.
            return ParcelFileDescriptor.open(written, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The tests rely only on insert and openFile; the other operations report nothing.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
