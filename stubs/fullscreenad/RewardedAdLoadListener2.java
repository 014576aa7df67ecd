// Stand-in for an ad SDK's full-screen ad load listener under the name fullscreenad.RewardedAdLoadListener2 (the SDK can't be had here): every callback is empty until a caller overrides it.
package fullscreenad;

public abstract class RewardedAdLoadListener2 {

    // Callers override either onAdLoaded; neither is ever called, as no ad loads here.
    public void onAdLoaded(Object ad) {
    }

    public void onAdLoaded(RewardedAd2 ad) {
    }

    public void onAdFailedToLoad(adevents.RewardedAdLoadError error) {
    }

    public void onAdFailedToLoad(adcore.RewardedAdLoadError error) {
    }
}
