/*
 * Checks how vehicle screens fill their ImageViews, with TestPictures serving the fetches and
 * recording each address asked for along with the bitmap it returned. Screens are only created,
 * never shown, so the placeholder checks see the state right after onCreate and await covers the
 * loads. The second test passes true to install and expects every load to end on the error
 * drawable.
 */
package syvirex.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import syvirex.tank.USSR.Light.UssrT26;

/**
 * Photos are loaded by their addresses, with the placeholder shown until they come and the error
 * drawable left when they fail.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {

    @Test
    public void vehicleScreenShowsPlaceholdersThenItsPhotos() throws Exception {
        TestPictures pictures = TestPictures.install(RuntimeEnvironment.getApplication(), false);
        Activity screen = Robolectric.buildActivity(UssrT26.class).create().get();
        ImageView[] photos = new ImageView[6];
        for (int i = 0; i < photos.length; i++) {
            // Six views at consecutive ids from the given start; each must show the no_image
            // drawable before any load has finished.
            photos[i] = screen.findViewById(2131298022 + i);
            assertEquals(R.drawable.no_image, shadowOf(photos[i].getDrawable()).getCreatedFromResId());
        }

        // Done only when exactly six addresses were asked and every view shows a bitmap that was
        // actually served, not a placeholder.
        TestPictures.await(() -> pictures.asked.size() == 6
                && Arrays.stream(photos).allMatch(photo -> photo.getDrawable() instanceof BitmapDrawable
                        && pictures.asked.containsValue(((BitmapDrawable) photo.getDrawable()).getBitmap())));
        // The addresses asked for must be exactly these six, no more and no fewer, whatever the
        // order of loading.
        assertEquals(new HashSet<>(Arrays.asList(
                "https://pp.userapi.com/c845324/v845324396/1e159c/lFaHrJOPuEQ.jpg",
                "https://pp.userapi.com/c845324/v845324396/1e15a5/OCipMRPEcGU.jpg",
                "https://pp.userapi.com/c845324/v845324396/1e15ae/JOUQuBSF1i8.jpg",
                "https://pp.userapi.com/c845324/v845324396/1e15b7/F3YY4FCDDZk.jpg",
                "https://pp.userapi.com/c845324/v845324396/1e15c0/eMKgxmdLjJQ.jpg",
                "https://pp.userapi.com/c845324/v845324396/1e15c9/x1F_w9L4ys4.jpg")), pictures.asked.keySet());
        // The first address goes to the first photo view.
        assertSame(pictures.asked.get("https://pp.userapi.com/c845324/v845324396/1e159c/lFaHrJOPuEQ.jpg"),
                ((BitmapDrawable) photos[0].getDrawable()).getBitmap());
    }

    @Test
    public void bestShowsElevenPlaceholdersAndErrorsWhenLoadsFail() throws Exception {
        TestPictures pictures = TestPictures.install(RuntimeEnvironment.getApplication(), true);
        Best best = Robolectric.buildActivity(Best.class).create().get();
        ImageView[] pictureViews = new ImageView[11];
        for (int i = 0; i < pictureViews.length; i++) {
            // Ids picture1 to picture11 are looked up by name, so i = 0 gives picture1 and i = 10
            // gives picture11.
            pictureViews[i] = best.findViewById(best.getResources().getIdentifier("picture" + (i + 1), "id", best.getPackageName()));
            assertEquals(R.drawable.loading, shadowOf(pictureViews[i].getDrawable()).getCreatedFromResId());
        }
        // Every view must end on the error drawable, and all eleven addresses must have been
        // asked, so no load was skipped.
        TestPictures.await(() -> pictures.asked.size() == 11 && Arrays.stream(pictureViews).allMatch(
                view -> shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.error));
    }
}
