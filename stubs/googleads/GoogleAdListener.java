// Stand-in for an ad SDK's banner listener under the name googleads.GoogleAdListener (the SDK can't be had here): every callback is empty until a caller overrides it.
package googleads;

public abstract class GoogleAdListener {

    public void onAdFailedToLoad(RewardedAdLoadError error) {
    }
}
