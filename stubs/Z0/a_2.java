// Stand-in for Google Mobile Ads' AdManagerAdRequest under its obfuscated name Z0.a_2 (the SDK can't be had here): it holds nothing, as no ad is ever requested.
package Z0;

import Y0.g_2;

public class a_2 extends g_2 {

    public static class a_3 {

        public Z0.a_2 g() {
            return new Z0.a_2();
        }
    }
}
