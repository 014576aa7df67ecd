// Stand-in for an ad SDK's ad request under the name ads.AdRequestConfig (the SDK can't be had here): it holds nothing, as no ad is ever requested.
package ads;

public class AdRequestConfig {

    public static class Builder {

        public AdRequestConfig build() {
            return new AdRequestConfig();
        }
    }
}
