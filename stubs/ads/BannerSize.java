// Stand-in for an ad SDK's banner size under the name ads.BannerSize (the SDK can't be had here): it holds the width asked for.
package ads;

import android.content.Context;

public class BannerSize {

    public final int width;

    private BannerSize(int width) {
        this.width = width;
    }

    public static BannerSize forWidth(Context context, int width) {
        return new BannerSize(width);
    }
}
