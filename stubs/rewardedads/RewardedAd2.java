// Stand-in for an ad SDK's full-screen ad under the name rewardedads.RewardedAd2 (the SDK can't be had here): every load reports "no ad here", so show is never reached with an ad.
package rewardedads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adrequests.AdRequestConfiguration2;
import adsbase.RewardedAdEventListener2;
import adsbase.RewardedAdLoadError;

public class RewardedAd2 {

    private RewardedAdEventListener2 eventListener;

    public static void load(Context context, String adUnitId, AdRequestConfiguration2 request, RewardedAdLoadListener2 listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new RewardedAdLoadError(3, "No ad is served here.")));
    }

    public void show(Activity activity) {
    }

    public void setAdEventListener(RewardedAdEventListener2 listener) {
        this.eventListener = listener;
    }
}
