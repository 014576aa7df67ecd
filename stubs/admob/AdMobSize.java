// Stand-in for an ad SDK's banner size under the name admob.AdMobSize (the SDK can't be had here): it holds the width asked for.
package admob;

import android.content.Context;

public class AdMobSize {

    public final int width;

    private AdMobSize(int width) {
        this.width = width;
    }

    public static AdMobSize getAdaptiveSize(Context context, int width) {
        return new AdMobSize(width);
    }
}
