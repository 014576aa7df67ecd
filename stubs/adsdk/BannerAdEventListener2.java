// Stand-in for an ad SDK's banner listener under the name adsdk.BannerAdEventListener2 (the SDK can't be had here): every callback is empty until a caller overrides it.
package adsdk;

public abstract class BannerAdEventListener2 {

    public void onAdFailedToLoad(RewardedAdLoadError error) {
    }
}
