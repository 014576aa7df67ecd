// Stand-in for an ad SDK's ad request under the name adsdk.AdLoadRequest (the SDK can't be had here): it holds nothing, as no ad is ever requested.
package adsdk;

public class AdLoadRequest {

    public static class Builder {

        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
