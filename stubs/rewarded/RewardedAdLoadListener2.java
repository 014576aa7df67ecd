// Stand-in for an ad SDK's full-screen ad load listener under the name rewarded.RewardedAdLoadListener2 (the SDK can't be had here): every callback is empty until a caller overrides it.
package rewarded;

import ads.RewardedAdLoadError;

public abstract class RewardedAdLoadListener2 {

    public void onRewardedAdLoaded(RewardedAd2 ad) {
    }

    public void onRewardedAdFailedToLoad(RewardedAdLoadError error) {
    }
}
