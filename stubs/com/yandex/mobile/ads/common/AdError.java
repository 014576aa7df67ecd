// Stand-in for Yandex Mobile Ads' AdError (the SDK can't be had here): the error of a failed show, which never happens here.
package com.yandex.mobile.ads.common;

public class AdError {
}
