// Stand-in for Google Mobile Ads' LoadAdError under its obfuscated name Y0.n_2 (the SDK can't be had here): the error every load reports.
package Y0;

public class n_2 extends com.google.android.gms.ads.LoadAdError {

    public n_2(int code, String message) {
        super(code, message);
    }
}
