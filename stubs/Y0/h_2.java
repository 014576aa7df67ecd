// Stand-in for Google Mobile Ads' AdSize under its obfuscated name Y0.h_2 (the SDK can't be had here): it holds the width asked for.
package Y0;

import android.content.Context;

public class h_2 {

    public final int width;

    private h_2(int width) {
        this.width = width;
    }

    public static h_2 a(Context context, int width) {
        return new h_2(width);
    }
}
