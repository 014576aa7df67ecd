/*
 * Checks a vehicle screen's ads under Robolectric by shadowing the ad classes, so calls are
 * recorded instead of running the library's own code. One shadow counts Yandex banner requests and
 * keeps the last size set, and it is active for every test. The other loads at once and fails on
 * show, and only the rewarded-ad test adds it. Its counters are static, so each test that reads a
 * count zeroes it first.
 */
package syvirex.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

import adrequests.AdRequestConfiguration2;
import adsbase.AdShowError;
import adsbase.RewardedAdEventListener2;
import rewardedads.RewardedAd2;
import rewardedads.RewardedAdLoadListener2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import syvirex.tank.USA.SAU_USA;
import syvirex.tank.USSR.Light.UssrT26;

/**
 * A vehicle screen's banners: when the Google banner fails to load, the screen asks its Yandex
 * banner for an ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsTest.YandexBannerRequests.class)
public class AdsTest {

    /** Counts the requests made to Yandex banner views and keeps the last size set. */
    @Implements(BannerAdView.class)
    public static class YandexBannerRequests extends ShadowViewGroup {
        /**
         * Static because the activity creates the view, so the test can't reach the shadow
         * instance; the value outlives a single test.
         */
        static int asked;
        static BannerAdSize size;

        @Implementation
        protected void setAdSize(BannerAdSize adSize) {
            // Only the latest size is kept, so a screen that sets it twice leaves the later one
            // here.
            size = adSize;
        }

        @Implementation
        protected void loadAd(AdRequest request) {
            asked++;
        }
    }

    /** A rewarded ad that loads at once and whose show fails before it returns. */
    @Implements(RewardedAd2.class)
    public static class RewardedAdFailingToShow {
        static int shown;
        private RewardedAdEventListener2 listener;

        @Implementation
        protected static void load(Context context, String adUnitId, AdRequestConfiguration2 request,
                RewardedAdLoadListener2 loadListener) {
            // The listener is called before load returns, so the screen's request completes within
            // the same call.
            loadListener.onAdLoaded(new RewardedAd2());
        }

        @Implementation
        protected void setAdEventListener(RewardedAdEventListener2 eventListener) {
            listener = eventListener;
        }

        @Implementation
        protected void show(Activity activity) {
            shown++;
            if (listener != null) {
                // Fired inside show itself, so the failure reaches the screen before the tap that
                // showed the ad has finished.
                listener.onAdFailedToShow(new AdShowError());
            }
        }
    }

    @Test
    public void googleBannerFailureLoadsTheYandexBanner() {
        YandexBannerRequests.asked = 0;
        ActivityController<UssrT26> controller = Robolectric.buildActivity(UssrT26.class).create();
        // onCreate asks Yandex once; the Google banner loads once the container is laid out.
        assertEquals(1, YandexBannerRequests.asked);

        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the layout pass and the Google banner's failed load, whose handler asks
        // Yandex once more: 1 + 1 = 2.
        assertEquals(2, YandexBannerRequests.asked);
    }

    @Test
    public void yandexBannerIsNoWiderThanTheScreen() {
        UssrT26 activity = Robolectric.buildActivity(UssrT26.class).create().get();
        int screenWidthDp = activity.getResources().getConfiguration().screenWidthDp;
        // If the check fails, the message gives both widths in dp; size holds the value the screen
        // set during onCreate.
        assertTrue(YandexBannerRequests.size.getWidth(activity) + " dp on a " + screenWidthDp + " dp screen",
                YandexBannerRequests.size.getWidth(activity) <= screenWidthDp);
    }

    @Test
    @Config(shadows = RewardedAdFailingToShow.class)
    public void rewardedAdThatFailsToShowIsNotShownAgain() {
        RewardedAdFailingToShow.shown = 0;
        SAU_USA activity = Robolectric.buildActivity(SAU_USA.class).setup().get();
        // Two taps on the same card: the first shows the ad and sees it fail, and the second must
        // not show it again, so the count stays at 1.
        activity.findViewById(R.id.cardViewM7).performClick();
        activity.findViewById(R.id.cardViewM7).performClick();
        assertEquals(1, RewardedAdFailingToShow.shown);
    }
}
