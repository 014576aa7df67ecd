// Stand-in for an ad SDK's full-screen ad under the name fullscreen.RewardedAd2 (the SDK can't be had here): every load reports "no ad here", so show is never reached with an ad.
package fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adrequest.AdRequestConfiguration2;

public class RewardedAd2 {

    private ads.RewardedAdEventListener2 eventListener;
    private adsdk.RewardedAdEventListener2 adEventListener;

    public static void load(Context context, String adUnitId, AdRequestConfiguration2 request, RewardedAdLoadListener2 listener) {
        if (listener == null) {
            return;
        }
        // Callers override different ones of these failure callbacks; each is told once.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdFailedToLoad(new ads.RewardedAdLoadError(3, "No ad is served here."));
            listener.onAdFailedToLoad(new adsdk.RewardedAdLoadError(3, "No ad is served here."));
        });
    }

    public void show(Activity activity) {
    }

    public void setEventListener(ads.RewardedAdEventListener2 listener) {
        this.eventListener = listener;
    }

    public void setAdEventListener(adsdk.RewardedAdEventListener2 listener) {
        this.adEventListener = listener;
    }
}
