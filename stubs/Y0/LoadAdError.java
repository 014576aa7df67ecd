// Stand-in for Google Mobile Ads' LoadAdError under the name Y0.LoadAdError (the SDK can't be had here): the error every load reports.
package Y0;

public class LoadAdError extends n_2 {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
