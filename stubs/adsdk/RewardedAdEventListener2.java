// Stand-in for an ad SDK's full-screen ad listener under the name adsdk.RewardedAdEventListener2 (the SDK can't be had here): every callback is empty until a caller overrides it.
package adsdk;

public abstract class RewardedAdEventListener2 {

    public void onAdShown() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdShowError error) {
    }

    public void onAdClicked() {
    }

    public void onLeftApplication() {
    }
}
