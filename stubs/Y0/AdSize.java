// Stand-in for Google Mobile Ads' AdSize under the name Y0.AdSize (the SDK can't be had here): it holds the width asked for.
package Y0;

import android.content.Context;

public class AdSize {

    public final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize a(Context context, int width) {
        return new AdSize(width);
    }
}
