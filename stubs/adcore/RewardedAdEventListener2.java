// Stand-in for an ad SDK's full-screen ad listener under the name adcore.RewardedAdEventListener2 (the SDK can't be had here): every callback is empty until a caller overrides it.
package adcore;

public abstract class RewardedAdEventListener2 extends adevents.RewardedAdEventListener2 {

    public void onAdFailedToShow(AdShowError error) {
    }
}
