// Stand-in for an ad SDK's ad request under the name ads.AdLoadRequest (the SDK can't be had here): it holds nothing, as no ad is ever requested.
package ads;

public class AdLoadRequest {

    public static class Builder {

        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
