/*
 * Checks through clicks and Robolectric's record of started intents that the France menu opens the
 * right screen for each card, and that the British tank list opens a Tetrarch screen showing its
 * name.
 */
package syvirex.tank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import syvirex.tank.England.Tank.Tetrarch;
import syvirex.tank.England.Tank_Britain;
import syvirex.tank.France.CommonFrance;
import syvirex.tank.France.FranceTank2;
import syvirex.tank.France.FranceTank3;
import syvirex.tank.France.FranceTank4;
import syvirex.tank.France.FranceTank5;
import syvirex.tank.France.FranceTank6;
import syvirex.tank.France.FranceTank7;
import syvirex.tank.France.PolandTank1;
import syvirex.tank.France.PolandTank2;
import syvirex.tank.History.History_France;

/**
 * The France menu and the British vehicles that had no screen of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class NationMenusTest {

    @Test
    public void franceMenuOpensHistoryAndEachVehicle() {
        CommonFrance menu = Robolectric.buildActivity(CommonFrance.class).setup().get();
        // ids[i] must open screens[i]; both arrays follow the order of the ids CommonFrance
        // registers.
        int[] ids = {R.id.historyFrance, R.id.franceCard2, R.id.franceCard3, R.id.franceCard4,
                R.id.franceCard5, R.id.franceCard6, R.id.franceCard7, R.id.polandCard1, R.id.polandCard2};
        Class<?>[] screens = {History_France.class, FranceTank2.class, FranceTank3.class, FranceTank4.class,
                FranceTank5.class, FranceTank6.class, FranceTank7.class, PolandTank1.class, PolandTank2.class};
        for (int i = 0; i < ids.length; i++) {
            menu.findViewById(ids[i]).performClick();
            // Each click is read off at once, as getNextStartedActivity removes the intent it
            // returns.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void britishTankListOpensTetrarch() {
        Tank_Britain list = Robolectric.buildActivity(Tank_Britain.class).setup().get();
        list.findViewById(R.id.tetrarch).performClick();
        // Tetrarch is built from the very intent the list started, so anything that intent carries
        // reaches the screen.
        Activity tetrarch = Robolectric.buildActivity(Tetrarch.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ViewGroup content = tetrarch.findViewById(android.R.id.content);
        // The content frame's first child must be a TextView reading the vehicle name, the
        // layout's root view.
        assertEquals("Tetrarch", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
