// Stand-in for Google Mobile Ads' AdListener under its obfuscated name Y0.d_2 (the SDK can't be had here): e(n_2) is the load failure, empty unless overridden.
package Y0;

public abstract class d_2 {

    public void e(n_2 error) {
    }
}
