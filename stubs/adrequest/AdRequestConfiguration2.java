// Stand-in for an ad SDK's ad request under the name adrequest.AdRequestConfiguration2 (the SDK can't be had here): it holds nothing, as no ad is ever requested.
package adrequest;

public class AdRequestConfiguration2 {

    public static class AdRequestBuilder {

        public AdRequestConfiguration2 build() {
            return new AdRequestConfiguration2();
        }
    }
}
