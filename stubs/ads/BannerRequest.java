// Stand-in for an ad SDK's banner request under the name ads.BannerRequest (the SDK can't be had here): it holds nothing, as no ad is ever requested.
package ads;

public class BannerRequest {

    public static class Builder {

        public BannerRequest build() {
            return new BannerRequest();
        }
    }
}
