// Stand-in for Yandex Mobile Ads' ImpressionData (the SDK can't be had here): impression details, never produced here.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
