// Stand-in for an ad SDK's ad request under the name googleads.GoogleAdRequest (the SDK can't be had here): it holds nothing, as no ad is ever requested.
package googleads;

public class GoogleAdRequest {

    public static class Builder {

        public GoogleAdRequest build() {
            return new GoogleAdRequest();
        }
    }
}
