// Stand-in for Google Mobile Ads' InitializationStatus (the SDK can't be had here): the empty status MobileAds.initialize hands its callback. Callers take
// it under several names (d1.b_2, d1.InitializationStatus and the alias names below), so it is all of them.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus extends d1.b_2, d1.InitializationStatus,
        adinit.InitializationListener, adinit.InitializationStatus,
        adsinit.AdsInitStatus, adsinit.InitializationListener,
        googleadsinit.InitializationListener,
        initialization.InitializationListener, initialization.InitializationStatus {
}
