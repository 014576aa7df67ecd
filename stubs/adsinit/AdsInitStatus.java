// Stand-in for an ad SDK's start-up status under the name adsinit.AdsInitStatus (the SDK can't be had here): an empty type that start-up callbacks take.
package adsinit;

public interface AdsInitStatus {
}
