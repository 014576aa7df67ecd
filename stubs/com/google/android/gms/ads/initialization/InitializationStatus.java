// Stand-in for Google Mobile Ads' InitializationStatus (the SDK can't be had here): the empty status MobileAds.initialize hands its callback.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
