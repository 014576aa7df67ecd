// Stand-in for an ad SDK's banner listener under the name adsdk.AdEventListener (the SDK can't be had here): every callback is empty until a caller overrides it.
package adsdk;

public abstract class AdEventListener {

    public void onAdFailedToLoad(RewardedAdLoadError error) {
    }
}
