/*
 * Checks the main menu on a 2000dp-tall screen, so all ten rows have view holders at once. Three
 * parallel arrays give, for row i, the screen it opens, its icon and its title. They must keep the
 * same length and order as the menu. Each click is checked by taking the next started intent from
 * the Robolectric shadow, which also removes it, so one click's intent never counts for the next.
 */
package syvirex.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import syvirex.tank.After.After_War;
import syvirex.tank.England.CommonEngland;
import syvirex.tank.France.CommonFrance;
import syvirex.tank.Gallery.Gallery;
import syvirex.tank.Germany.CommonGermany;
import syvirex.tank.Hungary.CommonHungary;
import syvirex.tank.Italy.CommonItaly;
import syvirex.tank.Recycler.MainRecycler;
import syvirex.tank.USA.CommonUSA;
import syvirex.tank.USSR.CommonUSSR;

/**
 * The main menu: its ten rows in order, what each row and button opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainMenuTest {

    /**
     * Index i here is adapter position i; CommonUSSR is row 0 and Gallery is row 9.
     */
    private static final Class<?>[] SCREENS = {CommonUSSR.class, CommonGermany.class, CommonUSA.class,
            CommonEngland.class, CommonFrance.class, CommonItaly.class, CommonHungary.class,
            After_War.class, Best.class, Gallery.class};
    private static final int[] ICONS = {R.drawable.ussr, R.drawable.germany, R.drawable.usa,
            R.drawable.brittan, R.drawable.france, R.drawable.italy, R.drawable.hungary,
            R.drawable.after, R.drawable.cup, R.drawable.photo};
    /**
     * String resource ids, resolved with getString before they are compared with the row's shown
     * text.
     */
    private static final int[] TITLES = {R.string.menu1, R.string.menu2, R.string.menu3,
            R.string.menu4, R.string.menu5, R.string.menu6, R.string.menu7, R.string.after_war,
            R.string.best_tanks, R.string.gallery};

    private MainRecycler menu;

    @Before
    public void openMenu() {
        menu = Robolectric.buildActivity(MainRecycler.class).setup().visible().get();
        // Idling finishes the layout work posted while the activity became visible, before any
        // holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsShowTheirIconsAndTitlesAndOpenTheirSections() {
        RecyclerView list = menu.findViewById(R.id.recyclerView);
        // Asserted apart from the arrays, so a row added to the menu without matching entries
        // still fails here.
        assertEquals(10, list.getAdapter().getItemCount());
        for (int i = 0; i < SCREENS.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            ImageView icon = row.findViewById(R.id.icon);
            // getCreatedFromResId tells which drawable resource the icon was created from, so a
            // wrong flag fails even at the same size.
            assertEquals(ICONS[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(menu.getString(TITLES[i]), ((TextView) row.findViewById(R.id.title)).getText().toString());
            row.performClick();
            // Rows start their sections with explicit intents, so the started component's class
            // name is compared with SCREENS[i].
            assertEquals(SCREENS[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void buttonsRateDescribeAndOpenGoogle() {
        menu.findViewById(R.id.rate_button).performClick();
        Intent rate = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate button opens the store page for this package with a view intent, not an
        // activity of the app.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=syvirex.tank"), rate.getData());

        menu.findViewById(R.id.description_button).performClick();
        assertEquals(Description.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.google_button).performClick();
        assertEquals(Google.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // Nothing is left in the queue, so the three buttons started exactly three activities.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
