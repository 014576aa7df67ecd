// Stand-in for an ad SDK's banner size under the name adsdk.BannerSize (the SDK can't be had here): it holds the width asked for.
package adsdk;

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
