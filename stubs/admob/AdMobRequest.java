// Stand-in for an ad SDK's ad request under the name admob.AdMobRequest (the SDK can't be had here): it holds nothing, as no ad is ever requested.
package admob;

public class AdMobRequest {

    public static class Builder {

        public AdMobRequest build() {
            return new AdMobRequest();
        }
    }
}
