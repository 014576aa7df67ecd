// Stand-in for Google Mobile Ads' RequestConfiguration under the name Y0.RequestConfiguration (the SDK can't be had here): the test device ids are not kept, as
// no ad is ever requested.
package Y0;

import java.util.List;

public class RequestConfiguration extends com.google.android.gms.ads.RequestConfiguration {

    public static class Builder {

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration a() {
            return new RequestConfiguration();
        }
    }
}
