// Stand-in for an ad SDK's banner size under the name admob.AdSize (the SDK can't be had here): it holds the width asked for.
package admob;

import android.content.Context;

public class AdSize {

    public final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getAdaptiveSize(Context context, int width) {
        return new AdSize(width);
    }
}
