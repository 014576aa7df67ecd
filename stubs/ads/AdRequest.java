// Stand-in for an ad SDK's ad request under the name ads.AdRequest (the SDK can't be had here): it holds nothing, as no ad is ever requested.
package ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
