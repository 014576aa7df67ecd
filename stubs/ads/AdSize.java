// Stand-in for an ad SDK's banner size under the name ads.AdSize (the SDK can't be had here): it holds the width asked for.
package ads;

import android.content.Context;

public class AdSize {

    public final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize a(Context context, int width) {
        return new AdSize(width);
    }

    public static AdSize adaptiveForWidth(Context context, int width) {
        return new AdSize(width);
    }

    public static AdSize forWidth(Context context, int width) {
        return new AdSize(width);
    }

    public static AdSize getAdaptiveBannerSize(Context context, int width) {
        return new AdSize(width);
    }

    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
