// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback under its obfuscated name k1.b_2 (the SDK can't be had here): a(n_2) is the load failure, b the
// load, all empty unless overridden. b is there twice, as b(a_2) and as b(Object), the erased shape some callers override.
package k1;

import Y0.n_2;

public abstract class b_2 {

    public void a(n_2 error) {
    }

    public void b(a_2 ad) {
    }

    public void b(Object ad) {
    }
}
