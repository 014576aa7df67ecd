// Stand-in for an ad SDK's load error under the name ads.RewardedAdLoadError (the SDK can't be had here): it carries the code and message of a failed load.
package ads;

public class RewardedAdLoadError {

    public final int code;
    public final String message;

    public RewardedAdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
