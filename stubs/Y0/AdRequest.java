// Stand-in for Google Mobile Ads' AdRequest under the name Y0.AdRequest (the SDK can't be had here): it holds nothing, as no ad is ever requested.
package Y0;

public class AdRequest {

    public static class Builder {

        public AdRequest g() {
            return new AdRequest();
        }
    }
}
