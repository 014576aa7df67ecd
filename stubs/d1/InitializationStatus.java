// Stand-in for Google Mobile Ads' InitializationStatus under the name d1.InitializationStatus (the SDK can't be had here): an empty status type.
package d1;

public interface InitializationStatus {
}
