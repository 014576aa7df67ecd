// Stand-in for Google Mobile Ads' AdRequest under its obfuscated name Y0.g_2 (the SDK can't be had here): it holds nothing, as no ad is ever requested.
package Y0;

public class g_2 {

    public static class a_2 {

        public g_2 g() {
            return new g_2();
        }
    }
}
