// Shared by the Google Mobile Ads stand-ins (the SDK can't be had here): every ad load ends in this one failure, posted to the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.BiFunction;
import java.util.function.Consumer;

public final class NoAds {

    public static final int CODE = 3;
    public static final String MESSAGE = "No ad is served here: Google Mobile Ads is not part of this build.";

    private NoAds() {
    }

    public static <E> void report(Consumer<E> onFailure, BiFunction<Integer, String, E> error) {
        final E e = error.apply(CODE, MESSAGE);
        new Handler(Looper.getMainLooper()).post(() -> onFailure.accept(e));
    }
}
