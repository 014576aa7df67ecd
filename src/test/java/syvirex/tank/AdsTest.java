package syvirex.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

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
        static int asked;
        static BannerAdSize size;

        @Implementation
        protected void setAdSize(BannerAdSize adSize) {
            size = adSize;
        }

        @Implementation
        protected void loadAd(AdRequest request) {
            asked++;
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
        assertEquals(2, YandexBannerRequests.asked);
    }

    @Test
    public void yandexBannerIsNoWiderThanTheScreen() {
        UssrT26 activity = Robolectric.buildActivity(UssrT26.class).create().get();
        int screenWidthDp = activity.getResources().getConfiguration().screenWidthDp;
        assertTrue(YandexBannerRequests.size.getWidth(activity) + " dp on a " + screenWidthDp + " dp screen",
                YandexBannerRequests.size.getWidth(activity) <= screenWidthDp);
    }
}
