// Stand-in for an ad SDK's request configuration under the name ads.AdRequestConfiguration (the SDK can't be had here): the test device ids are not kept, as no ad is ever requested.
package ads;

import java.util.List;

public class AdRequestConfiguration extends com.google.android.gms.ads.RequestConfiguration {

    public static class Builder {

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration();
        }
    }
}
