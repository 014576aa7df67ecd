// Stand-in for an ad SDK's ad request under the name ads.GoogleAdRequest (the SDK can't be had here): it holds nothing, as no ad is ever requested.
package ads;

public class GoogleAdRequest {

    public static class Builder {

        public GoogleAdRequest build() {
            return new GoogleAdRequest();
        }

        // build under the short name some callers use.
        public GoogleAdRequest g() {
            return new GoogleAdRequest();
        }
    }
}
