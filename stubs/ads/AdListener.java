// Stand-in for an ad SDK's banner listener under the name ads.AdListener (the SDK can't be had here): every callback is empty until a caller overrides it.
package ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdFailedToLoad(RewardedAdLoadError error) {
    }

    public void e(RewardedAdLoadError error) {
    }

    public void onAdClosed() {
    }
}
