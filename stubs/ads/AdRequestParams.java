// Stand-in for an ad SDK's ad request under the name ads.AdRequestParams (the SDK can't be had here): it holds nothing, as no ad is ever requested.
package ads;

public class AdRequestParams {

    public static class Builder {

        public AdRequestParams build() {
            return new AdRequestParams();
        }
    }
}
