// Stand-in for Google Mobile Ads' InitializationStatus under its obfuscated name d1.b_2 (the SDK can't be had here): an empty status type.
package d1;

public interface b_2 {
}
