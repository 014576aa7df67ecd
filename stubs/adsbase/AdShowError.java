// Stand-in for an ad SDK's show error under the name adsbase.AdShowError (the SDK can't be had here): never created, since no ad is ever shown.
package adsbase;

public class AdShowError {
}
