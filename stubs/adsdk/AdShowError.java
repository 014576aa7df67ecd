// Stand-in for an ad SDK's show error under the name adsdk.AdShowError (the SDK can't be had here): never created, since no ad is ever shown.
package adsdk;

public class AdShowError {
}
