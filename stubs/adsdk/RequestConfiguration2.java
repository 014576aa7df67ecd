// Stand-in for an ad SDK's request configuration under the name adsdk.RequestConfiguration2 (the SDK can't be had here): the test device ids are not kept, as no ad is ever requested.
package adsdk;

import java.util.List;

public class RequestConfiguration2 extends com.google.android.gms.ads.RequestConfiguration {

    public static class Builder2 {

        public Builder2 setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration2 build() {
            return new RequestConfiguration2();
        }
    }
}
