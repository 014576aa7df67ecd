// Stand-in for an ad SDK's load error under the name adsbase.RewardedAdLoadError (the SDK can't be had here): it carries the code and message of a failed load.
package adsbase;

public class RewardedAdLoadError {

    public final int code;
    public final String message;

    public RewardedAdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
