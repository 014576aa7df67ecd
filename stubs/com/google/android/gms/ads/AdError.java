// Stand-in for Google Mobile Ads' AdError (the SDK can't be had here): it carries the code and message of a failure.
package com.google.android.gms.ads;

public class AdError {

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
