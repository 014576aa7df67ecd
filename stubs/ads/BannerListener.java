// Stand-in for an ad SDK's banner listener under the name ads.BannerListener (the SDK can't be had here): every callback is empty until a caller overrides it.
package ads;

public abstract class BannerListener {

    public void onLoadFailed(RewardedAdLoadError error) {
    }

    public void onAdFailedToLoad(RewardedAdLoadError error) {
    }
}
