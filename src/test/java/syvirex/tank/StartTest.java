/*
 * Checks the app's start in Robolectric. The first test finds the launcher from the manifest and
 * moves the main looper's clock to just before and just after the 4 s mark. It asserts that the
 * splash starts MainRecycler only then and is finishing. It then opens that menu, prints its
 * visible texts and draws its window into a PNG. The second test destroys the splash after 1 s and
 * checks that no activity is ever started.
 */
package syvirex.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import syvirex.tank.Recycler.MainRecycler;

/**
 * The start, as the README's start command runs it: the manifest's launcher opens the main menu
 * after 4 s. It prints that screen's texts and writes its picture to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensMainMenuAfterFourSeconds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The host knows no media by itself: let it play raw/logo for Splash.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The launcher comes from the manifest's launch intent, so the test follows whatever
        // activity the manifest declares, not a class named here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Read before setup(), so the wait below counts from just before onCreate.
        long created = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // Its animation has run part of the time already; the host's clock also moved a few ms
        // before onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 3999 - SystemClock.uptimeMillis()));
        // At 3999 ms after creation nothing may have started yet.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // This brings the clock to about 4099 ms; for example, if setup took 3 ms, the first wait
        // is 3996 ms and this one ends at 4099.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainRecycler.class.getName(), next.getComponent().getClassName());
        // Back from the menu must not return to the spent splash screen.
        assertTrue(splash.isFinishing());

        // visible() attaches the window, so the decor view gets a layout size for the bitmap
        // below.
        Activity menu = Robolectric.buildActivity(MainRecycler.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = menu.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen: " + menu.getClass().getName() + "\nTexts: " + texts);

        // NATIVE graphics mode makes draw() put real pixels into this bitmap.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must exist for the
        // write to succeed.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    @Test
    public void leavingSplashEarlyOpensNothing() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Destroyed at 1 s, then the clock runs 4 s more, past the 4 s mark.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
