// Stand-in for Yandex Mobile Ads' InitializationListener (the SDK can't be had here): the callback MobileAds.initialize runs.
package com.yandex.mobile.ads.common;

public interface InitializationListener {

    void onInitializationCompleted();
}
