// Stand-in for Google Mobile Ads' AdError under its obfuscated name Y0.b_2 (the SDK can't be had here): it carries the code and message of a failure.
package Y0;

import com.google.android.gms.ads.AdError;

public class b_2 extends AdError {

    public b_2(int code, String message) {
        super(code, message);
    }
}
