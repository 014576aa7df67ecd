// Stand-in for an ad SDK's banner size under the name googleads.GoogleAdSize (the SDK can't be had here): it holds the width asked for.
package googleads;

import android.content.Context;

public class GoogleAdSize {

    public final int width;

    private GoogleAdSize(int width) {
        this.width = width;
    }

    public static GoogleAdSize forWidth(Context context, int width) {
        return new GoogleAdSize(width);
    }
}
