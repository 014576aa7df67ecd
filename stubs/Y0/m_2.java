// Stand-in for Google Mobile Ads' FullScreenContentCallback under its obfuscated name Y0.m_2 (the SDK can't be had here): callbacks of a shown ad, empty unless
// overridden (c(b_2) is the show failure); no ad is ever shown.
package Y0;

public abstract class m_2 {

    public void a() {
    }

    public void b() {
    }

    public void c(b_2 error) {
    }

    public void d() {
    }

    public void e() {
    }
}
