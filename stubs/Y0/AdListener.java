// Stand-in for Google Mobile Ads' AdListener under the name Y0.AdListener (the SDK can't be had here): e(LoadAdError) is the load failure, empty unless overridden.
package Y0;

public abstract class AdListener {

    public void e(LoadAdError error) {
    }
}
