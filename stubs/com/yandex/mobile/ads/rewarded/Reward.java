// Stand-in for Yandex Mobile Ads' Reward (the SDK can't be had here): the reward of a watched ad, never granted here.
package com.yandex.mobile.ads.rewarded;

public interface Reward {
}
