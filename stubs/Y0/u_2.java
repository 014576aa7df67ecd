// Stand-in for Google Mobile Ads' RequestConfiguration under its obfuscated name Y0.u_2 (the SDK can't be had here): the test device ids (b) are not kept, as no
// ad is ever requested.
package Y0;

import com.google.android.gms.ads.RequestConfiguration;

import java.util.List;

public class u_2 extends RequestConfiguration {

    public static class a_2 {

        public a_2 b(List<String> testDeviceIds) {
            return this;
        }

        public u_2 a() {
            return new u_2();
        }
    }
}
