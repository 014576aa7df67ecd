// Stand-in for an ad SDK's full-screen ad load listener under the name rewardedads.RewardedAdLoadListener2 (the SDK can't be had here): every callback is empty until a caller overrides it.
package rewardedads;

import adsbase.RewardedAdLoadError;

public abstract class RewardedAdLoadListener2 {

    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(RewardedAdLoadError error) {
    }
}
