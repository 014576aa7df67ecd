// Stand-in for an ad SDK's banner size under the name adsdk.AdSize2 (the SDK can't be had here): it holds the width asked for.
package adsdk;

import android.content.Context;

public class AdSize2 {

    public final int width;

    private AdSize2(int width) {
        this.width = width;
    }

    public static AdSize2 stickySize(Context context, int width) {
        return new AdSize2(width);
    }
}
