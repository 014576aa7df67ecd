// Stand-in for Yandex Mobile Ads' BannerAdSize (the SDK can't be had here): just the width and height asked for, in dp.
// A sticky size asks for a width only; its height is left to the ad (0 here).
package com.yandex.mobile.ads.banner;

import android.content.Context;

public class BannerAdSize {

    private final int width;
    private final int height;

    private BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static BannerAdSize fixedSize(Context context, int width, int height) {
        return new BannerAdSize(width, height);
    }

    public int getWidth(Context context) {
        return width;
    }

    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize(width, 0);
    }
}
