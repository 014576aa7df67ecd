// Stand-in for an ad SDK's full-screen ad load listener under the name fullscreen.RewardedAdLoadListener2 (the SDK can't be had here): every callback is empty until a caller overrides it.
package fullscreen;

public abstract class RewardedAdLoadListener2 {

    // Callers override either onAdLoaded; neither is ever called, as no ad loads here.
    public void onAdLoaded(Object ad) {
    }

    public void onAdLoaded(RewardedAd2 ad) {
    }

    public void onAdFailedToLoad(ads.RewardedAdLoadError error) {
    }

    public void onAdFailedToLoad(adsdk.RewardedAdLoadError error) {
    }
}
