/*
 * Crawls the app breadth-first from the main menu. Each screen is opened, every view with a click
 * listener is tapped, and the explicit intents those taps start join the queue. A reached set
 * skips screens already opened, and at the end it must equal the manifest's activities without the
 * splash screen. Both are TreeSets, so a failing comparison lists names in sorted order. The tall
 * screen lets lists lay out more rows, so more cards are found and tapped.
 */
package syvirex.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.TreeSet;
import java.util.Set;

import syvirex.tank.Hungary.CommonHungary;
import syvirex.tank.Recycler.MainRecycler;

/**
 * Taps through the app as a user would: every menu, list and card, from the main menu on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NavigationTest {

    /**
     * Every screen the manifest declares, but the launcher, opens, with all its resources and
     * views, from the main menu through taps; each tap (with the full-screen ad it then tries)
     * runs without failing, and each view that can be tapped shows a word.
     */
    @Test
    public void everyScreenIsReachedByTapsFromTheMainMenu() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Set<String> declared = new TreeSet<>();
        for (ActivityInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            declared.add(info.name);
        }
        // Removed because the crawl starts at the main menu, not at the launcher screen.
        declared.remove(Splash.class.getName());

        Set<String> reached = new TreeSet<>();
        Deque<String> queue = new ArrayDeque<>();
        queue.add(MainRecycler.class.getName());
        while (!queue.isEmpty()) {
            String name = queue.poll();
            // add returns false for a name already opened, which ends cycles such as a screen that
            // leads back to its menu.
            if (!reached.add(name)) {
                continue;
            }
            ActivityController<? extends Activity> controller;
            try {
                // A screen that throws while opening is reported by name, with the original
                // exception kept as the cause.
                controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().visible();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                throw new AssertionError(name + " does not open", e);
            }
            Activity screen = controller.get();
            // Collected before any tap, depth-first from the decor view, so views that a tap adds
            // are not tapped.
            for (View view : clickable(screen.getWindow().getDecorView(), new ArrayDeque<>())) {
                assertTrue(name + " " + view + " shows no text", showsText(view));
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // Drains every intent the tap started; intents with no component, such as the rate
                // button's view intent, name no screen to queue.
                for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
                    if (next.getComponent() != null) {
                        queue.add(next.getComponent().getClassName());
                    }
                }
            }
            // Each screen is torn down before the next one is built.
            controller.pause().stop().destroy();
        }
        assertEquals(declared, reached);
    }

    /**
     * A click handler's switch starts nothing for an id it does not list.
     */
    @Test
    public void unlistedViewStartsNothing() {
        CommonHungary menu = Robolectric.buildActivity(CommonHungary.class).setup().get();
        // A bare View has no id set, so it matches no case in the switch.
        menu.onClick(new View(menu));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    /**
     * True if the view is visible and is either a TextView with non-empty text or a group with
     * such a descendant; a card holding an icon and a visible caption passes, while a lone
     * ImageView fails.
     */
    private static boolean showsText(View view) {
        // Checked at every level of the recursion, so text inside a hidden parent doesn't count.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsText(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks depth-first, parent before children, adding each view that has a click listener to
     * found, which is returned for chaining.
     */
    private static Deque<View> clickable(View view, Deque<View> found) {
        if (view.hasOnClickListeners()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickable(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
