// Stand-in for an ad SDK's ad request under the name adsdk.AdRequest2 (the SDK can't be had here): it holds nothing, as no ad is ever requested.
package adsdk;

public class AdRequest2 {

    public static class Builder2 {

        public AdRequest2 build() {
            return new AdRequest2();
        }
    }
}
