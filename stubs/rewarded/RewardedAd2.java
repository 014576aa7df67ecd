// Stand-in for an ad SDK's full-screen ad under the name rewarded.RewardedAd2 (the SDK can't be had here): every load reports "no ad here", so show is never reached with an ad.
package rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adrequest.AdRequestConfiguration2;
import ads.RewardedAdEventListener2;
import ads.RewardedAdLoadError;

public class RewardedAd2 {

    private RewardedAdEventListener2 eventListener;

    public static void load(Context context, String adUnitId, AdRequestConfiguration2 request, RewardedAdLoadListener2 listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onRewardedAdFailedToLoad(new RewardedAdLoadError(3, "No ad is served here.")));
    }

    public void show(Activity activity) {
    }

    public void setEventListener(RewardedAdEventListener2 listener) {
        this.eventListener = listener;
    }
}
