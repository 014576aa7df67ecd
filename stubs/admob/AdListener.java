// Stand-in for an ad SDK's banner listener under the name admob.AdListener (the SDK can't be had here): every callback is empty until a caller overrides it.
package admob;

public abstract class AdListener {

    public void onAdFailedToLoad(RewardedAdLoadError error) {
    }
}
